/*
 * Hosts the restore screen as Compose content shown in the language saved in restore preferences.
 * attachBaseContext applies that locale before onCreate runs. onCreate sets the content and back
 * handling and gives the view model a weak reference to this activity. onResume draws behind
 * transparent system bars, and onStart shows a one-time completion toast and restarts two event
 * timers.
 */
package com.elrino.restore.internal.ui.activity

import Ag.h_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import back.RestoreBackPressedCallback
import di.RestoreDependencies
import initializers.RestoreLazyInitializer
import prefs.RestorePreferences
import screen.RestoreContent
import tracking.EventTimeTracker
import viewmodel.RestoreViewModel
import java.lang.ref.WeakReference
import java.util.Locale

internal class RestoreActivity : ComponentActivity() {

    /**
     * Created on first access and cast to RestoreViewModel at each use.
     */
    private val viewModel by lazy(RestoreLazyInitializer(this, 6))

    // Applies the saved app language to the base context
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val currentLanguage =
                (RestoreDependencies.getInstance().preferences as RestorePreferences).languageCode.get()
            val locale =
                if (currentLanguage.contains("-")) {
                    val parts = currentLanguage.split("-")
                    Locale(parts[0], parts[1])
                } else {
                    Locale(currentLanguage)
                }
            // This also changes the process-wide default locale, not just this activity's
            // resources.
            Locale.setDefault(locale)
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(locale)
            val createConfigurationContext: Context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(createConfigurationContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    fun setupContent(savedInstanceState: Bundle?) {
        // super.onCreate runs here, so onCreate must call setupContent before using anything that
        // needs the created activity.
        super.onCreate(savedInstanceState)
        setContent { RestoreContent(this@RestoreActivity) }

        onBackPressedDispatcher.addCallback(RestoreBackPressedCallback(this, 5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupContent(savedInstanceState)
        // The activity is attached only while the view model is not yet initialized, and it is
        // held weakly so the view model does not keep a destroyed activity alive.
        if (!(viewModel as RestoreViewModel).isInitialized()) {
            (viewModel as RestoreViewModel).activityHolder.attach(WeakReference(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Draws edge to edge behind transparent system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.C()
        controller.x(2)
        (controller.b as h_2).J(true)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    override fun onStart() {
        super.onStart()

        val restoreViewModel = viewModel as RestoreViewModel
        // The toast shows only when restore has completed and the report was not already shown;
        // the report is then marked as shown both in the flow and in the report_screen preference.
        if (restoreViewModel.uiState.value.isCompleted && !restoreViewModel.isReportShown.value) {
            val message = getString(2131952677)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            restoreViewModel.reportShownFlow.value = true
            restoreViewModel.preferences.putValue(true, "report_screen")
        }
        // Both timers restart on every onStart, so later durations count from the most recent
        // start.
        EventTimeTracker.getInstance().startTimes["generate_result"] = System.currentTimeMillis()
        EventTimeTracker.getInstance().startTimes["generate"] = System.currentTimeMillis()
    }
}
