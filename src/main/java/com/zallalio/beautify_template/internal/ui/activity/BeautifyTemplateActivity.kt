package com.zallalio.beautify_template.internal.ui.activity

import app.beautify.template.BeautifyTemplateAction
import ads.banner.NativeAdController
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import app.erase.BackPressedAction
import bars.Api26BarsController
import bars.Api30BarsController
import bars.Api35BarsController
import bars.LegacyBarsController
import app.beautify.BeautifyTemplateUiState
import app.beautify.BeautifyTemplateViewModel
import seldaro.BeautifyTemplateLambda
import callbacks.ActivityCallback
import com.zallalio.beautify_template.R
import content.ContentBlock
import app.config.FeatureConfigDelegate
import flows.ObservableValue
import host.ActivitySetup
import host.ContentActivity
import rewards.RewardProvider
import screen.ActivityContent
import states.AdState
import java.lang.ref.WeakReference
import java.util.Locale

class BeautifyTemplateActivity : ContentActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    val viewModel: BeautifyTemplateViewModel by lazy(BeautifyTemplateAction(this, 7))

    val messageController: NativeAdController? by lazy(BeautifyTemplateAction(this, 8))

    override fun attachBaseContext(context: Context?) {
        context?.let {
            val configProvider = RewardProvider.getInstance().config
            val primaryLang = (configProvider as FeatureConfigDelegate)
                .commonConfig
                .secondaryPrefValue
            // A tag such as "pt-BR" gives language "pt" and country "BR"; a tag without a dash
            // becomes a language-only locale.
            val locale = if (primaryLang.contains("-")) {
                val parts = primaryLang.split("-")
                Locale(parts[0], parts[1])
            } else {
                Locale(primaryLang)
            }
            // This changes the process-wide default locale as well, not just the context passed to
            // super.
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
        // super.onCreate runs here, so onCreate must call initContent before it touches viewModel
        // or messageController.
        super.onCreate(savedInstanceState)
        ActivitySetup.setUp(this, null, 3)
        ActivityContent.setContent(
            this,
            ContentBlock(
                -183881016,
                BeautifyTemplateLambda(this, 0),
                true
            )
        )

        onBackPressedDispatcher.addCallback(BackPressedAction(this, 4))
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        initContent(savedInstanceState)
        // A reward ad is requested only when a template cannot be generated yet. The weak
        // reference stops the manager from keeping the activity alive.
        viewModel.apply {
            if (!canGenerateTemplate()) {
                rewardAdManager.request(WeakReference(this@BeautifyTemplateActivity))
            }
        }
        messageController?.setState(AdState.READY)
    }

    override fun onResume() {
        super.onResume()
        val window = this@BeautifyTemplateActivity.window

        val decorView = window.decorView

        val insetsHandler = ActivityCallback(decorView)

        // This runs on every resume, so the system bars are hidden again each time the activity
        // comes back to the foreground.
        val controller = if (Build.VERSION.SDK_INT >= 35) {

            Api35BarsController(window, insetsHandler)
        }

        else if (Build.VERSION.SDK_INT >= 30) {

            Api30BarsController(window, insetsHandler)
        }

        else if (Build.VERSION.SDK_INT >= 26) {

            Api26BarsController(window, insetsHandler)
        }

        else {

            LegacyBarsController(window, insetsHandler)
        }

        controller.hideSystemBars()

        controller.setSystemBarsBehavior(2)

        controller.setLightStatusBars(true)

        val window2 = this@BeautifyTemplateActivity.window

        val decorView2 = window2.decorView

        val insetsHandler2 = ActivityCallback(decorView2)

        // A second controller on the same window also makes the navigation bar icons light.
        val controller2 = if (Build.VERSION.SDK_INT >= 35) {

            Api35BarsController(window2, insetsHandler2)
        }

        else if (Build.VERSION.SDK_INT >= 30) {

            Api30BarsController(window2, insetsHandler2)
        }

        else if (Build.VERSION.SDK_INT >= 26) {

            Api26BarsController(window2, insetsHandler2)
        }

        else {

            LegacyBarsController(window2, insetsHandler2)
        }

        controller2.setLightStatusBars(true)

        controller2.setLightNavigationBars(true)
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The error toast shows only when a report was clicked and the report screen state is
            // still false. Afterwards the state is set and also saved under "report_screen".
            if (((uiStateHolder.flow as ObservableValue).value as BeautifyTemplateUiState).isReportClicked && !reportScreenState.value) {
                val message = getString(R.string.beautify_toast_message_error)
                Toast.makeText(this@BeautifyTemplateActivity, message, Toast.LENGTH_SHORT)
                    .show()
                reportScreenFlow.updateState(null, true)
                savedStateHandle.save(true, "report_screen")
            }
        }
    }
}
