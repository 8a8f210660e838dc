package com.elrino.aisupercam

import adconfig.AdSdkConfig
import ads.remoteconfig.SettingsStore
import analytics2.AnalyticsHolder
import android.app.Application
import app.ads6.AdManager
import app.billing.BillingManager
import app.premium.PremiumViewModel
import app.billingconfig.BillingRemoteConfig
import app.config8.AppStartManager
import app.config8.VslTemplate4Config
import app.core.AppUtils
import app.language.model.Language
import app.onboarding2.LanguageConfig
import app.onboarding2.LayoutConfig
import app.onboarding2.NativeAdConfig
import app.onboarding2.OnboardingAdFullScreen
import app.onboarding2.OnboardingConfig
import app.onboarding2.OnboardingContentWithAd
import app.onboarding2.SplashConfig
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
        AppStartManager.vsl = startConfig()
        AppPrefs.instance = AppPrefs(this)
        SettingsStore.application = this
        BillingRemoteConfig.application = this
        // The paywall config's packages: the store products that the paywall lists and buys.
        BillingManager.getInstance().initBilling(this, PremiumViewModel.purchaseItems(this))
        AdManager.getInstance().application = this
        // The ad SDK's config: the app-open ad on return to the app, which AdsConsentManager sets up after consent (not over the splash).
        AdManager.getInstance().config = AdSdkConfig().apply { isAdResumeEnabled = true; resumeAdUnitId = "ca-app-pub-app-open-resume"; secondaryResumeAdUnitId = "ca-app-pub-app-open-resume-high"; application = this@App }
        ads.AppResumeManager.getInstance().disableResume(com.elrino.aisupercam.ui.splash.SplashActivity::class.java)
        // Adjust's session hooks: each activity's resume and pause (ActivityLifecycleListener mode 1).
        registerActivityLifecycleCallbacks(app.ads3.ActivityLifecycleListener(1))
        AnalyticsHolder.getAnalytics()
        AiServiceConfig.application = this
        // The enhance and expand features' facades (their view model factories read appContext).
        app.modules.AppServices.appContext = this
        app.modules.AppServices.actionConfig = analytics.FeatureHelper
        app.modules.AppServices.adsConfig = app.config.FeatureConfigDelegate()
        app.di.ServiceLocator.appContext = this
        app.di.ServiceLocator.actionConfig = analytics.FeatureHelper
        app.di.ServiceLocator.adsConfig = app.config.FeatureConfigDelegate()
        EditClothesLauncher.application = this
        com.facebook.appevents.l_2.init(clothesConfig()) // the hair/outfit screen's config (VslClothesConfig.init)
        app.config4.FittingSdkFacade.container = app.android.DependencyContainer(this)
        app.config4.FittingSdkFacade.config = sdkconfig.ConfigHolder()
        // The try-on's next and back open the hub through analytics.FeatureHelper (app.launcher.FeatureLauncher).
        sdk.FittingSdk.navigator = analytics.FeatureHelper
        app.config4.FittingSdkFacade.tracker = analytics.FeatureHelper
        // A photo picked on the picker goes on as a taken one: to the select-photo handler, the SDK's core component.
        photo.PhotoModule.loader = photoads.PhotoAdLoader { activity, path -> (AppUtils.getCoreKoinComponent() as navigation.SelectPhotoRouter).onImageSelected(activity, path) }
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

    /**
     * The first-open template's config that the app hands to AppStartManager: its ad slots (the tree
     * names no real ad unit ids, so each slot has its own name, which the ads stand-in loads) and the
     * language list shown when remote config gives none.
     */
    private fun startConfig(): VslTemplate4Config {
        fun units(slot: String, count: Int) = (1..count).map { "$slot-$it" }
        fun native(slot: String, count: Int = 2) = NativeAdConfig(units(slot, count))
        val languages = listOf("en-US" to "English", "fr" to "Français", "hi" to "हिन्दी", "es" to "Español", "de" to "Deutsch", "pt" to "Português")
        return VslTemplate4Config(
            SplashConfig(units("splash-banner", 1).toMutableList(), native("splash-native"), units("splash-inter", 5).toMutableList(), native("splash-native-full")),
            LanguageConfig(nativeAd1 = native("lfo1-native", 4), nativeAd2 = native("lfo2-native", 4), listLanguage = languages.map { (code, title) -> Language(code, title, null) }),
            OnboardingConfig(
                onboarding1 = OnboardingContentWithAd(R.layout.fragment_onboarding_1, emptyList(), native("ob1-native", 4)),
                onboarding2 = OnboardingAdFullScreen(R.layout.fragment_onboarding_2, native("ob2-native")),
                onboarding3 = LayoutConfig(R.layout.fragment_onboarding_3),
                onboarding4 = OnboardingAdFullScreen(R.layout.fragment_onboarding_4, native("ob4-native", 4)),
                onboarding5 = LayoutConfig(R.layout.fragment_onboarding_5),
                interstitialAd = units("ob-inter", 2).toMutableList(),
            ),
        )
    }

    /**
     * The hair/outfit feature's config: the layout's own icons, texts and fonts (every field null), the
     * host's dispatcher callbacks for its actions, and the clothes reward ad held in applinks.b_2.
     */
    private fun clothesConfig() = app.config5.ClothesConfigModel(
        app.config5.FontsConfigModel(), app.config5.IconsConfigModel(), app.config5.StringsConfigModel(),
        app.config5.StringsDialogConfigModel(), app.config5.PickPhotoConfigModel(),
        app.config5.ActionConfigModel(
            analytics.GenerateResultLogger(0), analytics.GenerateResultLogger(1), analytics.FeatureOpenAction(),
            analytics.BeautyFlowActions(2), app.di2.LazyFactory(17), analytics.BeautyFlowActions(3),
        ),
        app.config5.AdsConfigModel(
            getNumberGenFailureShowPopup = { 3 },
            rewardAdClothesReLoaded = { com.facebook.applinks.b_2.a },
            setNewAdsRewardClothes = { ad -> com.facebook.applinks.b_2.a = ad as admodel.AdInterstitial? },
            shouldLoadRewardHairAd = app.shortcut.di.ModuleLambda(0),
            shouldLoadRewardOutfitAd = app.shortcut.di.ModuleLambda(1),
        ),
        app.config.FeatureConfigDelegate(),
    )
}
