/*
 * Shows an ANR stack trace received in the "STACK_TRACE_EXTRA" intent extra, and ends the whole
 * process when the finish button is pressed. ANRStackTrace starts this activity with that extra.
 * The root view is padded by the system bar insets so the text stays clear of the bars once
 * edge-to-edge is enabled.
 */
package com.ixlaro.easyanr

import androidx.activity.enableEdgeToEdge
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import host.HostActivity
import androidx.core.view.ViewCompat
import kotlin.system.exitProcess

@Keep
class ANRDetailActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.easy_anr_activity_anr_detail)

        val view = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // 519 is the inset type mask
            val systemBars = insets.getInsets(519)
            // Padding replaces any padding set in the layout each time insets are dispatched.
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // Returns the insets without consuming them, so child views still receive them.
            insets
        }

        val intent = intent
        loadViews(intent)
    }

    private fun loadViews(intent: Intent) {
        // A missing extra yields null, which leaves the TextView empty.
        val stackTrace = intent.getStringExtra("STACK_TRACE_EXTRA")
        val anrStackTraceTv = findViewById<TextView>(R.id.anr_stack_trace_tv)
        anrStackTraceTv.text = stackTrace
        val finishBtn = findViewById<Button>(R.id.finish_btn)
        finishBtn.setOnClickListener { onFinishClicked(this) }
    }

    companion object {
        /**
         * Removes the task from recents before killing the process, so nothing is left for the
         * system to restore.
         */
        private fun onFinishClicked(activity: ANRDetailActivity) {
            /**
             * Destroys the current activity
             */
            activity.finishAndRemoveTask()
            /**
             * Force closes the app
             */
            exitProcess(0)
        }
    }
}
