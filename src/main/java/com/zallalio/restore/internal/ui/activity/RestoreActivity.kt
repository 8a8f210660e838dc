package com.zallalio.restore.internal.ui.activity

import E.ComponentActivity
import F.d_2
import I7.f
import Nd.a_2
import Wa.c_2
import analytics.EventTimer
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import b1.n_2
import app.erase.BackPressedAction
import app.config.FeatureConfigDelegate
import content.RestoreContent
import app.di2.InterstitialProvider
import java.lang.ref.WeakReference
import java.util.Locale
import app.restore.RestoreActionFactory
import restore.RestoreViewModel

public class RestoreActivity : ComponentActivity() {
    private val activityTrackerLazy = lazy(RestoreActionFactory(this, 0))

    override fun attachBaseContext(newBase: Context?) {
        // A null base context skips the locale override and is passed on unchanged.
        if (newBase != null) {
            val secondaryPrefValue = (InterstitialProvider.getInstance().config as FeatureConfigDelegate).preferences.getSecondaryPrefValue()
            // A value like "pt-BR" gives language pt and country BR. Any parts after the second
            // hyphen are dropped.
            val locale = if (secondaryPrefValue.contains("-")) {
                val split = secondaryPrefValue.split("-")
                Locale(split[0], split[1])
            } else {
                Locale(secondaryPrefValue)
            }
            // This changes the default locale for the whole process, not only this activity's
            // resources.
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
        // super.onCreate runs here, so initContent must be called only from onCreate and before
        // anything else.
        super.onCreate(savedInstanceState)
        d_2.a(this, n_2(16950428, RestoreContent(this, 0), true))
        onBackPressedDispatcher.b(BackPressedAction(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initContent(savedInstanceState)
        val inserted = (activityTrackerLazy.value as RestoreViewModel).hasFreeGenerations()
        // A reward ad is preloaded only when no free generations remain.
        if (!inserted) {
            val viewModel = activityTrackerLazy.value as RestoreViewModel
            viewModel.rewardAdUtils.loadAd(WeakReference(this))
        }
    }

    public override fun onResume() {
        super.onResume()
        f.I(window, false)
        val insetsController = c_2(window, window.decorView)
        insetsController.p()
        insetsController.n(2)
        (insetsController.b as a_2).u(true)
        // transparent system bars
        window.statusBarColor = 0
        window.navigationBarColor = 0
    }

    public override fun onStart() {
        super.onStart()
        val e = EventTimer.getInstance()
        // Both timers restart on every onStart, including when the activity returns from the
        // background.
        e.startTimes.put("generate_result", System.currentTimeMillis())
        val e2 = EventTimer.getInstance()
        e2.startTimes.put("generate", System.currentTimeMillis())
    }
}
