package com.elrino.aisupercam

import ads.remoteconfig.SettingsStore
import analytics2.AnalyticsHolder
import android.app.Application
import app.ads6.AdManager
import app.billing.BillingManager
import app.billingconfig.BillingRemoteConfig
import app.beautify2.TemplatePrefs
import app.navigation2.EditClothesLauncher
import app.pref.BeautyTemplatePreferences
import app.prefs2.AppPrefs
import app.sdk.RewardProvider
import com.elrino.aigenerate.AiServiceConfig
import settings.SettingsProvider

/**
 * The Application named in the manifest; the preference and config classes take it as their
 * context.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SettingsProvider.application = this
        AppPrefs.instance = AppPrefs(this)
        SettingsStore.application = this
        BillingRemoteConfig.application = this
        BillingManager.getInstance().initBilling(this, emptyList())
        AdManager.getInstance().application = this
        AnalyticsHolder.getAnalytics()
        AiServiceConfig.application = this
        EditClothesLauncher.application = this
        RewardProvider.init(this, BeautyTemplatePreferences(TemplatePrefs(this)))
    }
}
