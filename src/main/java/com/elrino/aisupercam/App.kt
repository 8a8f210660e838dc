package com.elrino.aisupercam

import ads.remoteconfig.SettingsStore
import analytics2.AnalyticsHolder
import android.app.Application
import app.ads6.AdManager
import app.billing.BillingManager
import app.billingconfig.BillingRemoteConfig
import app.core.AppUtils
import appconfig.AppModuleConfig
import configprovider.ConfigProvider
import tracking.TrackingConfig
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
        // Koin and the feature SDKs; the tree gives no per-feature config, so each is the default.
        AppUtils.initSdkModules(this, object : AppModuleConfig {
            override val features = object : AppModuleConfig.Features {
                override fun toolConfig() = null
                override fun exportConfig() = null
                override fun historyConfig() = null
                override fun templateConfig() = null
                override fun adsConfig() = null
                override fun layoutConfig() = null
            }
        }, object : ConfigProvider {
            override val app = this@App
        }, object : TrackingConfig {})
    }
}
