/*
 * Builds zero-argument callbacks for the edit activity, where the index fixed at construction
 * picks what invoke does. Indices 0, 1, 4 and any index not listed send an intent to the view
 * model, index 2 returns the screen's EnhanceEditViewModel, and index 3 returns null. Every index
 * except 5 and up is listed, so index 5 or higher sends RetryRequest.
 */
package app.enhance.edit

import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import app.modules.AppServices

    // Callbacks of the edit screen, selected by index
    class EnhanceEditLambda(val activity: EnhanceEditActivity, val index: Int) :
        Function0<Any?> {
        override fun invoke(): Any? {
            return when (index) {
                0 -> {
                    activity.viewModel.handleIntent(EnhanceEditIntent.ReportRequest, null)
                    Unit
                }
                1 -> {
                    activity.viewModel.handleIntent(EnhanceEditIntent.CompareRequest, null)
                    Unit
                }
                2 -> {
                    var vmHolder = AppServices.lazySecond.value
                    var factory = vmHolder.factory
                    var store = activity.viewModelStore
                    var defaultExtras = activity.defaultViewModelCreationExtras
                    // The factory comes from AppServices, and the provider is scoped to the
                    // activity's own ViewModelStore.
                    var extension = androidx.lifecycle.ViewModelProvider.create(store, factory, defaultExtras)
                    val kClass = EnhanceEditViewModel::class
                    var name =
                        kClass.qualifiedName
                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    // This key matches the default key ViewModelProvider uses for a class, so the
                    // call returns the same instance a plain get(EnhanceEditViewModel::class)
                    // would.
                    extension["androidx.lifecycle.ViewModelProvider.DefaultKey:$name", kClass] as EnhanceEditViewModel
                }
                3 -> {
                    null
                }
                4 -> {
                    // Unlike the other branches, this one runs on the UI thread and passes the
                    // activity as the second argument.
                    activity.runOnUiThread { activity.viewModel.handleIntent(EnhanceEditIntent.WatchRewardAd, activity) }
                }
                else -> {
                    activity.viewModel.handleIntent(EnhanceEditIntent.RetryRequest, null)
                    Unit
                }
            }
        }
    }

/** The click listener's name for these callbacks. */
typealias EditActivityAction = EnhanceEditLambda
