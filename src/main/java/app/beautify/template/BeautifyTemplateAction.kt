package app.beautify.template

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.beautify.AppOpenManager
import app.beautify.BeautifyTemplateViewModel
import app.beautify.DismissIntent
import app.beautify.FallbackCoroutine
import app.beautify.GenerateIntent
import app.beautify.GenerateTemplateCoroutine
import app.beautify.ReportIntent
import app.beautify.ResetIntent
import app.beautify.RetryIntent
import com.google.firebase.messaging.q_2
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import connectivity.ConnectivityChecker
import coroutinescope.CoroutineLauncher
import reward.RewardHolder
import java.lang.ref.WeakReference

/**
 * Single callable whose action is picked by type. Types 0 to 7 each act on the activity's view
 * model; any other type only reads activity.viewModel.value and returns null.
 */
class BeautifyTemplateAction(
    val activity: BeautifyTemplateActivity,
    val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            activity.viewModel.value.handleIntent(AppOpenManager)
        }
        1 -> {
            activity.viewModel.value.handleIntent(RetryIntent)
        }
        2 -> {
            val viewModel = activity.viewModel.value
            val style = activity.viewModel.value.stateHolder.state.value.style
            // The coroutine gets only a weak reference, so a running generation does not keep the
            // activity reachable.
            val weakActivity = WeakReference(activity)
            // When invoked, this type 0 callback launches TemplateCoroutine on the same view
            // model.
            val onComplete = BeautifyTemplateCallback(activity, 0)
            // When offline, the fallback coroutine runs, and neither the selected style nor the
            // timer is touched.
            if (!ConnectivityChecker.isConnected()) {
                CoroutineLauncher.launch(viewModel.viewModelScope, block = FallbackCoroutine(viewModel, null, 2))
            } else {
                // Remember the chosen style and time the generation.
                viewModel.selectedStyle = style
                Analytics.instance.timeTracker().start("generate_result_time_to_solution")
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    block = GenerateTemplateCoroutine(style, viewModel, weakActivity, onComplete, null)
                )
            }
            // Returns Unit whichever coroutine was launched.
            Unit
        }
        3 -> {
            activity.viewModel.value.handleIntent(ResetIntent)
        }
        4 -> {
            activity.viewModel.value.handleIntent(ReportIntent)
        }
        5 -> {
            activity.viewModel.value.handleIntent(DismissIntent)
        }
        6 -> {
            activity.viewModel.value.handleIntent(GenerateIntent)
        }
        7 -> {
            // Looks up the view model in the activity's store with the shared factory under the default key.
            val factory = RewardHolder.provider.value.factory
            val provider = q_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            val modelClass = BeautifyTemplateViewModel::class
            // qualifiedName is null for local and anonymous classes, so those are rejected before
            // any lookup.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key has the form "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the
            // qualified name, here ending in "app.beautify.BeautifyTemplateViewModel".
            provider.m(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
        }
        else -> {
            activity.viewModel.value
            null
        }
    }
}
