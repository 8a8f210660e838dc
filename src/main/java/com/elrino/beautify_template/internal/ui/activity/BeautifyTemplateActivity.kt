/*
 * Compose screen that shows beauty styles in the language stored in the SDK config and turns each
 * style pick into a generation run. attachBaseContext rebuilds the base context for that locale.
 * onCreate sets the content, starts view-model loading and resets the ad state. generateStyle
 * clears, runs or queues the style depending on the view model. onStart shows a one-time restore
 * toast, and onResume configures window controllers chosen by SDK level.
 */
package com.elrino.beautify_template.internal.ui.activity

import Ag.h_2

import D5.a_2

import H2.B0_2
import H2.C0_2
import H2.D0_2
import H2.E0_2

import adstate.AdState

import ads.AdController

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.viewModelScope

import com.elrino.beautify_template.R

import config.TemplateConfig

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.launch

import navigation.ActivityBackCallback

import style.BeautyStyle

import template.TemplateCallback
import template.TemplateInitializer

import templateanalytics.TemplateAnalytics

import templatesdk.TemplateSdk

import tracking.StyleTracking

import viewmodel.BeautifyTemplateViewModel
import viewmodel.GenerateRequested

class BeautifyTemplateActivity : ComponentActivity() {

    /**
     * Cast to BeautifyTemplateViewModel at each use; a value of any other type throws
     * ClassCastException.
     */
    @JvmField
    val styleLazy = lazy(TemplateInitializer(this, 6))

    /**
     * Read through a nullable cast, so a null value skips setState.
     */
    @JvmField
    val adLazy = lazy(TemplateInitializer(this, 7))

    companion object {
        const val defaultMode = 0
    }

    override fun attachBaseContext(newBase: Context?) {
        val newLocateA = newBase?.let {
            var localeA: Locale? = null
            val languageStr =
                (TemplateSdk.getInstance().config as TemplateConfig).languagePrefs.getLanguageCode()
            // Example: "pt-BR" splits into Locale("pt", "BR") and "en" becomes Locale("en"); any
            // parts after a second hyphen are dropped.
            if (languageStr.contains("-")) {
                languageStr.split("-").let {
                    localeA = Locale(it[0], it[1])
                }
            } else {
                localeA = Locale(languageStr)
            }
            localeA
        }
        super.attachBaseContext(localeHelper(newBase, locale = newLocateA))
    }

    private fun localeHelper(context: Context?, locale: Locale?): Context? {
        // A null context or locale returns the context untouched; otherwise the JVM default locale
        // changes for the whole process.
        if (context == null || locale == null) return context
        Locale.setDefault(locale)
        var configuration = context.resources.configuration
        // Copy so the shared resources configuration is not modified.
        configuration = Configuration(configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun initContent(savedInstanceState: Bundle?) {
        // super.onCreate is called here, so this must run once, from onCreate, before anything
        // else.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BeautifyTemplateContent(startProcess = { idStyle ->
                generateStyle(idStyle)
            })
        }
        onBackPressedDispatcher.addCallback(ActivityBackCallback(this, 10))
    }

    /**
     * The ad reset, analytics and tracking run for every mode, "None" included, before the branch.
     */
    fun generateStyle(mode: BeautyStyle) {
        (adLazy.value as AdController?)?.setState(AdState.DEFAULT)
        val analytics = TemplateAnalytics.events
        analytics.eventLogger().logEvent("generate")
        TemplateSdk.onGenerate()
        val style = mode.name
        StyleTracking.trackScreen("beauty_template")
        StyleTracking.trackStyle("", style, "beauty_template")
        val isEquals = mode.name == "None"
        val mViewModel = styleLazy.value as BeautifyTemplateViewModel
        if (isEquals) {
            mViewModel.clearStyle()
        } else {
            if (mViewModel.isReady()) {
                // Weak reference, since the launched coroutine lives in viewModelScope and can
                // outlive this activity.
                val reference = WeakReference(this)
                val onComplete = TemplateCallback(this, 0)
                mViewModel.selectedStyle = mode
                analytics.eventLogger().logEvent("generate_result_time_to_solution")
                mViewModel.viewModelScope.launch {
                    mViewModel.runGeneration(mode, reference, onComplete)
                }
            } else {
                // Not ready yet: the style is stored and GenerateRequested is sent instead of
                // running now.
                mViewModel.setPendingStyle(mode)
                mViewModel.sendEvent(GenerateRequested)
            }
        }
    }

    private fun initViewModel() {
        val mViewModel = styleLazy.value as BeautifyTemplateViewModel
        // Loading starts only when the view model is not ready.
        if (mViewModel.isReady().not()) {
            mViewModel.loader.load(WeakReference(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initContent(savedInstanceState)
        initViewModel()
        (adLazy.value as AdController?)?.setState(AdState.DEFAULT)
    }

    override fun onStart() {
        super.onStart()
        val mViewModel = styleLazy.value as BeautifyTemplateViewModel
        // The toast shows only when uiState asks for it and notified is false; setting
        // notifiedState and saving true under "report_screen" follow it.
        if (mViewModel.uiState.value.shouldNotify && !mViewModel.notified.value) {
            Toast.makeText(this, getString(R.string.premium_fragment_restored), Toast.LENGTH_SHORT).show()
            mViewModel.notifiedState.value = true
            mViewModel.savedState.save(true, "report_screen")
        }
    }

    override fun onResume() {
        super.onResume()
        // The insets controller implementation depends on the SDK level.
        val firstWindow = getWindow()
        val firstDecorView = getWindow().decorView
        val firstKeyboard = a_2(firstDecorView)
        val firstSdk = Build.VERSION.SDK_INT
        // Example: API 33 gets D0_2, API 28 gets C0_2, API 35 or higher gets E0_2 and anything
        // below 26 gets B0_2.
        val firstController: h_2 = if (firstSdk >= 35) {
            E0_2(firstWindow, firstKeyboard)
        } else if (firstSdk >= 30) {
            D0_2(firstWindow, firstKeyboard)
        } else if (firstSdk >= 26) {
            C0_2(firstWindow, firstKeyboard)
        } else {
            B0_2(firstWindow, firstKeyboard)
        }
        firstController.K()
        firstController.y(2)
        firstController.J(true)
        // A second controller is built the same way from the current window and receives its own
        // calls.
        val secondWindow = getWindow()
        val secondDecorView = getWindow().decorView
        val secondKeyboard = a_2(secondDecorView)
        val secondSdk = Build.VERSION.SDK_INT
        val secondController: h_2 = if (secondSdk >= 35) {
            E0_2(secondWindow, secondKeyboard)
        } else if (secondSdk >= 30) {
            D0_2(secondWindow, secondKeyboard)
        } else if (secondSdk >= 26) {
            C0_2(secondWindow, secondKeyboard)
        } else {
            B0_2(secondWindow, secondKeyboard)
        }
        secondController.J(true)
        secondController.I(true)
    }

}
