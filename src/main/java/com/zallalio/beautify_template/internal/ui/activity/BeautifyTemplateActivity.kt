/*
 * Hosts the beautify template screen as a Compose activity. Before creation it swaps the base
 * context's locale for one built from a stored language preference. onCreate sets up the content
 * and back handling, then uses the lazily built view model to preload a reward ad when a template
 * cannot be generated, and asks the optional ad controller for an ad. Each resume hides the system
 * bars, and each start may show a one-time error toast tied to the report state.
 */
package com.zallalio.beautify_template.internal.ui.activity

import app.beautify.template.BeautifyTemplateAction
import ads.banner.NativeAdController
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import app.erase.BackPressedAction
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ads.banner.ReadyState
import org.koin.java.KoinJavaComponent
import app.beautify.BeautifyTemplateUiState
import app.beautify.BeautifyTemplateViewModel
import seldaro.BeautifyTemplateLambda
import com.elrino.aisupercam.R
import app.config.FeatureConfigDelegate
import androidx.activity.ComponentActivity as ContentActivity
import java.lang.ref.WeakReference
import java.util.Locale

class BeautifyTemplateActivity : ContentActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Built on first access by casting the result of the action created with code 7, so the view
     * model does not exist until onCreate or onStart touches it.
     */
    @JvmField
    val viewModelLazy: Lazy<BeautifyTemplateViewModel> = lazy { BeautifyTemplateAction(this, 7)() as BeautifyTemplateViewModel }
    val viewModel: BeautifyTemplateViewModel by viewModelLazy

    @JvmField
    val messageControllerLazy: Lazy<NativeAdController?> = lazy { BeautifyTemplateAction(this, 8)() as NativeAdController? }
    /**
     * May be null, in which case onCreate skips the ad request.
     */
    val messageController: NativeAdController? by messageControllerLazy

    override fun attachBaseContext(context: Context?) {
        context?.let {
            val configProvider = KoinJavaComponent.get<FeatureConfigDelegate>(FeatureConfigDelegate::class.java)
            val primaryLang = configProvider.preferences.getSecondaryPrefValue()
            // A hyphenated value splits into language and country, so "pt-BR" gives Locale("pt",
            // "BR"); any parts after the second are ignored.
            val locale = if (primaryLang.contains("-")) {
                val parts = primaryLang.split("-")
                Locale(parts[0], parts[1])
            } else {
                Locale(primaryLang)
            }
            // The process-wide default locale also changes, not just this activity's resources.
            Locale.setDefault(locale)
            val configuration = Configuration(it.resources.configuration).apply {
                setLocale(locale)
            }
            super.attachBaseContext(it.createConfigurationContext(configuration))
        } ?: super.attachBaseContext(context)
    }

    fun initContent(
        savedInstanceState: Bundle?
    ) {
        // The framework's onCreate runs only here, so onCreate must call initContent before it
        // does anything else.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BeautifyTemplateLambda(this, 0).invoke(currentComposer, 0)
        }

        onBackPressedDispatcher.addCallback(BackPressedAction(this, 4))
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        initContent(savedInstanceState)
        viewModel.apply {
            if (!canGenerateTemplate()) {
                rewardAdUtils.preloadRewardAd(WeakReference(this@BeautifyTemplateActivity))
            }
        }
        messageController?.requestAd(ReadyState.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        val window = this@BeautifyTemplateActivity.window

        val decorView = window.decorView

        val controller = WindowCompat.getInsetsController(window, decorView)

        controller.hide(WindowInsetsCompat.Type.systemBars())

        controller.systemBarsBehavior = 2

        controller.isAppearanceLightStatusBars = true

        val window2 = this@BeautifyTemplateActivity.window

        val decorView2 = window2.decorView

        val controller2 = WindowCompat.getInsetsController(window2, decorView2)

        // The light appearance makes status and navigation bar icons dark.
        controller2.isAppearanceLightStatusBars = true

        controller2.isAppearanceLightNavigationBars = true
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The toast shows at most once per report, because the flag is set in the state flow
            // and in the saved state handle, so it holds after recreation.
            if (uiState.value.isReportClicked && !reportScreenState.value) {
                val message = getString(R.string.beautify_toast_message_error)
                Toast.makeText(this@BeautifyTemplateActivity, message, Toast.LENGTH_SHORT)
                    .show()
                _reportScreenState.value = true
                savedStateHandle["report_screen"] = true
            }
        }
    }
}
