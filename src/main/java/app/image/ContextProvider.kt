/*
 * Three small providers implement Kotlin function types, so each can be passed wherever a
 * no-argument lambda is expected and does its work only when invoked. One opens a private
 * SharedPreferences file. One returns the result of BillingUtils.setupRegistry. One builds a
 * square watermark bitmap from a drawable.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import analytics.FeatureHelper
import billing.ui.BillingUtils
import com.elrino.aisupercam.R
import com.zallalio.beauty_full.common.expand.internal.ui.widgets.VslTorveTixQBImageView

class ContextProvider3(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("fitting_pref", Context.MODE_PRIVATE)
    }
}

class ContextProvider2(private val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return BillingUtils.setupRegistry(context)
    }
}

/** Loads the watermark drawable and scales it to a sizeMask x sizeMask bitmap. */
class ContextProvider1(private val context: Context) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        val sizeMask = VslTorveTixQBImageView.watermarkMargin
        // If the drawable cannot be loaded, let yields null and invoke returns null.
        val watermarkBmp = FeatureHelper.loadBitmap(
            context, R.drawable.vsl_expand_out_set
        )
            ?.let { bitmap ->
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                val bitmapCopy = bitmap.copy(config, false)

                bitmapCopy.run {
                    val width = bitmapCopy.width.toFloat()
                    val height = bitmapCopy.height.toFloat()

                    val matrix = Matrix().apply {
                        // Width and height get separate factors, so the result comes out sizeMask
                        // by sizeMask whatever the aspect ratio; a 200x100 drawable with sizeMask
                        // 50 scales by 0.25 and 0.5.
                        postScale(sizeMask / width, sizeMask / height)
                    }
                    Bitmap.createBitmap(
                        this,
                        0,
                        0,
                        width.toInt(),
                        height.toInt(),
                        matrix,
                        true
                    )
                }
            }

        return watermarkBmp
    }
}
