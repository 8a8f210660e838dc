/*
 * Bundles unrelated callbacks in one class. type picks the case inside each method that has
 * several cases, and single-body methods ignore it. The cases read transport contexts from SQLite,
 * serialise a value to UTF-8 bytes, apply the sRGB transfer curves, look up executors, log a
 * failure and pad views by window insets.
 */
package app.transport

import G2.I0_2
import G2.w_2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity

import java.nio.charset.Charset

import app.transport.g_2

import va.O0

import x8.o

/**
 * Several small callbacks in one class; [type] selects which one runs.
 */
class FunctionAdapter(val type: Int) :
    g_2, Oa.a_2, n1.i_2, ma.c_2, OnFailureListener, w_2, H.b_2, z0.w_2, c8.e {

    /**
     * Returns its input unchanged.
     */
    override fun a(f: Float): Float {
        return f
    }

    override fun apply_2(input: Any?): Any? {
        when (type) {
            0 -> {
                val database: SQLiteDatabase = input as SQLiteDatabase
                // The join with events returns only contexts that have at least one event, and
                // distinct returns each of them once.
                val cursor: Cursor = database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
                val contexts: ArrayList<Any?> = ArrayList()
                try {
                    while (cursor.moveToNext()) {
                        val contextBuilder: V4.k_2 = f8.j_2.a()
                        contextBuilder.y(cursor.getString(1))
                        contextBuilder.d = p8.a_2.b(cursor.getInt(2))

                        // Column 3 may be NULL, and then it stays null instead of being
                        // Base64-decoded.
                        val extras: String? = cursor.getString(3)
                        contextBuilder.c = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)

                        contexts.add(contextBuilder.f())
                    }
                } finally {
                    // The finally block releases the cursor even if building a context throws.
                    cursor.close()
                }
                return contexts
            }

            else -> {
                return wa.a_2.a.f(input as O0).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun b(C: Double): Double {
        when (type) {
            // linear to sRGB
            2 -> {
                var absC = if (C < 0.0) -C else C
                val divisor: Double
                // Above the 0.0031308 knee the result is 1.055·C^(1/2.4) − 0.055, written as a
                // division by 0.9478673; below it the result is C·12.92. For example, 0.002 gives
                // 0.02584, and copySign turns −0.002 into −0.02584.
                if (absC >= 0.0031308049535603718) {
                    absC = Math.pow(absC, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                return Math.copySign(absC / divisor, C)
            }

            // sRGB to linear
            3 -> {
                val absC = if (C < 0.0) -C else C
                // Inverse curve: ((|C|+0.055)/1.055)^2.4 above 0.04045, else |C|/12.92, with the
                // sign restored. For example, 0.5 gives about 0.214.
                return Math.copySign(
                    if (absC >= 0.04045)
                        Math.pow(0.9478672985781991 * absC + 0.05213270142180095, 2.4)
                    else
                        absC * 0.07739938080495357, C
                )
            }

            else -> return C
        }
    }

    override fun c(container: o?): Any? {
        when (type) {
            // Types 5, 6 and 7 read the registrar's a, c and b fields in that order. Any other
            // type returns na.j_2.INSTANCE, and container is ignored.
            5 -> return ExecutorsRegistrar.a.get()
            6 -> return ExecutorsRegistrar.c.get()
            7 -> return ExecutorsRegistrar.b.get()
            else -> return na.j_2.INSTANCE
        }
    }

    override fun d(result: Oa.b_2) {
    }

    override fun g(result: Any?) {
        p6.b_2.g
    }

    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }


    override fun v(
        v: View,
        insets: I0_2
    ): I0_2 {
        when (type) {
            10 -> {
                VslPickPhotoActivity.defaultIndex

                val systemBars = insets.a.f(1)
                // setPadding takes left, top, right and bottom, so the insets' a to d fill those
                // sides in order. The incoming insets are returned unchanged.
                v.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d)
                return insets
            }

            else -> {
                val systemBars = insets.a.f(519)
                // Same padding with a different type mask, but I0_2.b is returned in place of the
                // incoming insets.
                v.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d)
                return I0_2.b
            }
        }
    }
}
