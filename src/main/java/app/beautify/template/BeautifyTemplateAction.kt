/*
 * Bundles the actions of the beautify template screen into one no-argument callable, chosen by the
 * type given at construction. Most types forward a fixed intent to the activity's view model
 * through handleIntent. Type 2 starts template generation with the current or fallback style. Type
 * 7 fetches the view model from the activity's store through a Koin factory on the root scope.
 */
package app.beautify.template

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import tracking.AnalyticsSolutionTimer as Analytics
import com.google.android.gms.internal.measurement.Y1_2 as ConnectivityChecker
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.beautify.CancelIntent as AppOpenManager
import app.beautify.BeautifyTemplateViewModel
import app.beautify.ShowAdsIntent as DismissIntent
import app.beautify.FallbackCoroutine
import app.beautify.GenerateIntent
import app.beautify.GenerateTemplateCoroutine
import app.beautify.StyleIntent as ReportIntent
import app.beautify.ResetIntent
import app.beautify.SaveIntent as RetryIntent
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent
import java.lang.ref.WeakReference

/**
 * Single callable whose action is picked by type. Types 0 to 7 each act on the activity's view
 * model; any other type only reads activity.viewModel and returns null.
 */
@OptIn(KoinInternalApi::class)
class BeautifyTemplateAction(
    val activity: BeautifyTemplateActivity,
    val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            activity.viewModel.handleIntent(AppOpenManager)
        }
        1 -> {
            activity.viewModel.handleIntent(RetryIntent)
        }
        2 -> {
            val viewModel = activity.viewModel
            // The style in the current UI state wins, and fallbackStyle is used only when that
            // style is null.
            val style = activity.viewModel.uiState.value.currentStyleModel ?: viewModel.fallbackStyle
            // The activity is held weakly so the generation coroutine does not keep it reachable.
            val weakActivity = WeakReference<Activity>(activity)
            // This type-0 callback launches TemplateCoroutine on the view model when it is invoked
            // with the generation result.
            val onComplete = BeautifyTemplateCallback(activity, 0)
            // When o() returns false, no style is saved and no timer starts; FallbackCoroutine is
            // launched instead.
            if (!ConnectivityChecker.o()) {
                viewModel.viewModelScope.launch(block = FallbackCoroutine(viewModel, null, 2))
            } else {
                // Remember the chosen style and time the generation.
                viewModel.selectedStyle = style
                Analytics.instance.timers().start("generate_result_time_to_solution")
                viewModel.viewModelScope.launch {
                    GenerateTemplateCoroutine(style, viewModel, weakActivity) { onComplete(it) }
                }
            }
            // Type 2 yields Unit, while the intent cases yield whatever handleIntent returns.
            Unit
        }
        3 -> {
            activity.viewModel.handleIntent(ResetIntent)
        }
        4 -> {
            activity.viewModel.handleIntent(ReportIntent)
        }
        5 -> {
            activity.viewModel.handleIntent(DismissIntent)
        }
        6 -> {
            activity.viewModel.handleIntent(GenerateIntent)
        }
        7 -> {
            // Looks up the view model in the activity's store with the shared factory under the default key.
            val factory = KoinViewModelFactory(BeautifyTemplateViewModel::class, KoinJavaComponent.getKoin().scopeRegistry.rootScope)
            val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            val modelClass = BeautifyTemplateViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key matches the one ViewModelProvider builds for a plain get of this class, so
            // it returns the same instance the activity would get, created through Koin on first
            // use.
            provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java]
        }
        else -> {
            // Any other type still reads viewModel before returning null.
            activity.viewModel
            null
        }
    }
}
