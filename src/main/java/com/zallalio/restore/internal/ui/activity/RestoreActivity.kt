/*
 * Hosts the restore screen in Compose after switching the context to a locale read from a stored
 * preference. onCreate sets content and back handling, then loads an ad through the view model's
 * rewardAdUtils when hasFreeGenerations reports none. onResume lays the window out behind the
 * system bars and hides the navigation bar, and onStart records start times for two event names in
 * EventTimer.
 */
package com.zallalio.restore.internal.ui.activity

import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import analytics.EventTimer
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.config.FeatureConfigDelegate
import content.RestoreContent
import app.di2.InterstitialProvider
import java.lang.ref.WeakReference
import java.util.Locale
import app.restore.RestoreActionFactory
import restore.RestoreViewModel

public class RestoreActivity : ComponentActivity() {
    /**
     * Built on first access by RestoreActionFactory with selector 0; vm reads the same instance.
     */
    val viewModelLazy: Lazy<RestoreViewModel> = lazy { RestoreActionFactory(this, 0)() as RestoreViewModel }
    val vm get() = viewModelLazy.value

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val secondaryPrefValue = (InterstitialProvider.getInstance().config as FeatureConfigDelegate).preferences.getSecondaryPrefValue()
            // "pt-BR" gives Locale("pt", "BR") and "en" gives Locale("en"); with more dashes only
            // the first two parts are used.
            val locale = if (secondaryPrefValue.contains("-")) {
                val split = secondaryPrefValue.split("-")
                Locale(split[0], split[1])
            } else {
                Locale(secondaryPrefValue)
            }
            // Changes the process-wide default too, not only this context.
            Locale.setDefault(locale)
            val resources = newBase.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    fun initContent(savedInstanceState: Bundle?) {
        // super.onCreate runs here, so onCreate must call this before anything else.
        super.onCreate(savedInstanceState)
        setContent { RestoreContent(this, 0)() }
        // Back presses run the factory's action 2 instead of the default finish.
        onBackPressedDispatcher.addCallback(this) { RestoreActionFactory(this@RestoreActivity, 2)() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initContent(savedInstanceState)
        val inserted = (viewModelLazy.value as RestoreViewModel).hasFreeGenerations()
        if (!inserted) {
            val viewModel = viewModelLazy.value as RestoreViewModel
            viewModel.rewardAdUtils.loadAd(WeakReference(this))
        }
    }

    public override fun onResume() {
        super.onResume()
        // Repeated on every resume so the bar setup is reapplied whenever the activity returns.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior = 2
        insetsController.isAppearanceLightStatusBars = true
        // transparent system bars
        window.statusBarColor = 0
        window.navigationBarColor = 0
    }

    public override fun onStart() {
        super.onStart()
        val e = EventTimer.getInstance()
        // Runs on every onStart, so each return records fresh start times.
        e.startTimes.put("generate_result", System.currentTimeMillis())
        val e2 = EventTimer.getInstance()
        e2.startTimes.put("generate", System.currentTimeMillis())
    }
}
