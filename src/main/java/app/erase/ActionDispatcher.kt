/*
 * Routes values emitted by several coroutine flows to the object stored in target, with caseId
 * choosing one of eleven handling branches in emit. Each ActionDispatcher is built for a single
 * pairing of caseId and target, so the unchecked casts in a branch hold only if the flow and
 * target match what that branch expects. The branches range from screen events on the erase and
 * template activities to state updates on view models, caches and presenters. Emissions are
 * handled one at a time, so a branch that suspends holds back the flow until it returns.
 */
package app.erase

import F1.H0_2
import T0.Y_2
import analytics.FeatureTracker
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.avatar.BeautyDataState
import app.avatar.ClothesEditViewModel
import app.beauty.model.BeautyCategory
import app.beauty.model.BeautyItem
import app.beautify.ApplyTemplateEvent
import app.beautify.BeautifyTemplateEvent
import app.beautify.NavigateToResult
import app.beautify.OpenEmailReport
import app.beautify.OpenStyleEvent
import app.beautify.ShowErrorEvent
import app.beautify.ShowTemplatePopupEvent
import app.beautify.StatusMessage
import callbacks.AdCallback
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.w1_2
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import core.AppState
import session.Snapshot
import session.SnapshotStore
import app.android.AppComponent
import dialogspecs.ErasePopup
import dialogspecs.TemplatePopup
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import launcher.AllFeatureLauncher
import navigation.LaunchCallback
import navigation.Navigator
import navigation.StyleCache
import rewards.RewardSource
import routing.RouteProvider
import session.EraseSession
import tools.ToolsPresenter
import toolsdata.ToolsRepository

// Collector shared by several flows; caseId selects how an emitted value is handled for the target.
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(val caseId: Int, val target: Any) : FlowCollector<Any?> {

    // Shows the indicator for two seconds whenever a message arrives.
    suspend fun flashIndicator(message: StatusMessage?) {
        // A null message leaves the indicator untouched, so only non-null emissions produce a
        // flash.
        if (message != null) {
            (target as Y_2<Boolean>).value = true
            // Suspending here also suspends the flow collecting into this dispatcher, so a message
            // arriving during the two seconds is handled only after the indicator is switched off.
            delay(2000L)
            (target as Y_2<Boolean>).value = false
        }
    }

    /**
     * Each branch casts value and target without checks, so a dispatcher built with the wrong
     * target or fed the wrong value type fails with ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        // Values 0 to 9 pick a dedicated branch; any other caseId, negative ones included, falls
        // to the tools list cache at the end.
        when (caseId) {
            // Erase screen events; event types not matched below are ignored.
            0 -> {
                val event = value as EraseEvent
                val activity = target as GlowifyEraseActivity
                when (event) {
                    is BackEvent -> {
                        // With finishOnly set, the screen closes without resetting the erase
                        // session or opening another screen.
                        if (event.finishOnly) {
                            activity.finish()
                        } else {
                            // The erase session is cleared before the all-features screen starts,
                            // so that screen does not see leftover erase state.
                            EraseSession.reset()
                            val reference = WeakReference<Activity>(activity)
                            val current = reference.get()
                            // The launch, tracking and loading indicator run only when the
                            // reference still yields the activity.
                            if (current != null) {
                                FeatureTracker.onOpenAll()
                                if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                                    FeatureTracker.openedAt = System.currentTimeMillis()
                                }
                                // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                                AllFeatureLauncher.start(
                                    current,
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                                    showLoading = true,
                                    onLaunched = LaunchCallback(9)
                                )
                            }
                        }
                    }
                    is PickImageEvent -> activity.pickImage(null)
                    is ShowPromptEvent -> {
                        Y1_2.s(activity, event.title, event.message, event.type)
                        // The flag is set after the prompt call, so the view model records the
                        // prompt as shown once that call returns.
                        activity.viewModel.promptShown = true
                    }
                    is WatchAdEvent -> activity.showRewardedAd(
                        false,
                        RewardSource.WatchAds,
                        EraseCallback(activity, 4),
                        AdCallback(12)
                    )
                    is RetryEvent -> activity.retry()
                    is ShowPopupEvent -> activity.popupController?.show(ErasePopup)
                    is ExitEvent -> {
                        // Reset, home navigation and finish run in this order, so the home screen
                        // is opened before the erase activity closes.
                        EraseSession.reset()
                        Navigator.openHome(null, WeakReference<Activity>(activity), false)
                        activity.finish()
                    }
                }
            }
            1 -> {
                // Any Number is accepted and narrowed to Float, e.g. an Int 3 becomes 3.0f and a
                // Double 0.25 becomes 0.25f.
                val floatValue = (value as Number).toFloat()
                (target as H0_2).a.h(floatValue)
            }
            // The emitted value is not read; the call runs only on API level 34 or higher and does
            // nothing on older devices.
            2 -> {
                val owner = target as L0.t
                if (Build.VERSION.SDK_INT >= 34) {
                    L0.i_2.a.a(owner.p(), owner.b as View)
                }
            }
            3 -> {
                val interaction = value as D0.h_2
                val interactions = target as d1.p_2<D0.h_2>
                // Three of the matched types add the emitted value itself to the collection, and
                // the other four remove the value held in their a property; unmatched types change
                // nothing.
                when (interaction) {
                    is D0.f -> interactions.add(interaction)
                    is D0.g_2 -> interactions.remove(interaction.a)
                    is D0.d_2 -> interactions.add(interaction)
                    is D0.e -> interactions.remove(interaction.a)
                    is D0.k_2 -> interactions.add(interaction)
                    is D0.l_2 -> interactions.remove(interaction.a)
                    is D0.j_2 -> interactions.remove(interaction.a)
                }
            }
            4 -> {
                val newValue = value as l1.c_2
                val holder = target as ac.b_2
                // Assignment and the a() call happen only when the new value differs by equality,
                // so re-emitting an equal value triggers no extra work.
                if (holder.c != newValue) {
                    holder.c = newValue
                    holder.a()
                }
            }
            5 -> flashIndicator(value as StatusMessage?)
            // Template screen events; AppState.markInteraction runs first for the apply, style and
            // result events.
            6 -> {
                val event = value as BeautifyTemplateEvent
                val activity = target as BeautifyTemplateActivity
                when (event) {
                    is ApplyTemplateEvent -> {
                        AppState.markInteraction()
                        Navigator.openTemplate(event.templateId, WeakReference<Activity>(activity))
                    }
                    is OpenStyleEvent -> {
                        AppState.markInteraction()
                        // The style may be null, in which case the cache is left unchanged but the
                        // route is still launched.
                        val style = event.style
                        val reference = WeakReference<Activity>(activity)
                        FeatureTracker.logFeature("beauty_template")
                        val current = reference.get()
                        if (current != null) {
                            FeatureTracker.logScreen("beauty_template")
                            FeatureTracker.openedAt = System.currentTimeMillis()
                            if (style != null) {
                                StyleCache.put(style to com.facebook.appevents.l_2.m(style))
                            }
                            w1_2.o(
                                RouteProvider.getDefault(),
                                current,
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                                isPremium = false,
                                callback = LaunchCallback(1)
                            )
                            // The template activity finishes right after the route launch, so back
                            // navigation does not return to it.
                            current.finish()
                        }
                    }
                    is OpenEmailReport -> {
                        val recipients = arrayOf(event.recipient)
                        val filePath = event.filePath
                        val subject = event.subject
                        // Builds an email intent with recipient and subject from the event and the
                        // message/rfc822 type.
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "message/rfc822"
                        intent.putExtra("android.intent.extra.EMAIL", recipients)
                        intent.putExtra("android.intent.extra.SUBJECT", subject)
                        val file = File(filePath)
                        // The attachment is added only if the file exists, passed as a content URI
                        // from FileProvider using the authority taken from the app component's
                        // build config.
                        if (file.exists()) {
                            intent.putExtra(
                                "android.intent.extra.STREAM",
                                FileProvider.getUriForFile(
                                    activity,
                                    (AppState.instance().component as AppComponent).buildConfig.fileProviderAuthority(),
                                    file
                                )
                            )
                        }
                        // Restricts the intent to a single mail package.
                        intent.setPackage("com.google.android.gm")
                        try {
                            // When no activity resolves, nothing is started and no message is
                            // shown.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            // The chooser is reached only when resolving or starting the activity
                            // throws.
                            activity.startActivity(Intent.createChooser(intent, "Choose your email app"))
                        }
                    }
                    is ShowErrorEvent -> {
                        // Shows a short toast with a string resource; the event's own fields are
                        // not read.
                        val message = activity.getString(2131952520)
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                    is NavigateToResult -> {
                        AppState.markInteraction()
                        val reference = WeakReference<Activity>(activity)
                        val originImage = activity.viewModel.uiState.value.originImage
                        val resultImage = activity.viewModel.uiState.value.resultImage
                        val current = reference.get()
                        // The all-features launch and this finish run only when the reference
                        // yields the activity.
                        if (current != null) {
                            if ("KEY_FEATURE_OPEN_ALL" != "KEY_FEATURE_OPEN_ALL") {
                                FeatureTracker.openedAt = System.currentTimeMillis()
                            }
                            AllFeatureLauncher.start(current, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            current.finish()
                        }
                        activity.finish()
                    }
                    is ShowTemplatePopupEvent -> activity.popupController?.show(TemplatePopup)
                }
            }
            7 -> {
                // Keeps only the most recent snapshot; each emission overwrites the previous one.
                val snapshot = value as Snapshot
                (target as SnapshotStore).latest.set(snapshot)
            }
            8 -> {
                // The source list is kept unchanged next to the display copy built from it.
                val sourceCategories = value as List<BeautyCategory>
                // Display names are derived per item, e.g. a dressName of "red_long_dress" is
                // split on underscores and rejoined as "red long dress" before the a_2.d call.
                val categories = sourceCategories.map { category ->
                    BeautyCategory(
                        android.support.v4.media.session.a_2.d(category.name),
                        category.items.map { item ->
                            BeautyItem(
                                item.id,
                                android.support.v4.media.session.a_2.d(item.dressName.split('_').joinToString(" ")),
                                item.thumbnail
                            )
                        }
                    )
                }
                val data = BeautyDataState(categories, sourceCategories)
                val viewModel = target as ClothesEditViewModel
                viewModel.dataState.value = data
                // Data is cached before the first category is read, so an empty list is still
                // saved even though the next step throws.
                viewModel.cache.save(data, "beauty_data")
                // Selects the first display category; an empty list throws IndexOutOfBoundsException
                // here.
                viewModel.selectedCategory = categories[0]
                // The UI receives the display categories and the items of the selected display
                // category.
                viewModel.uiState.update { state ->
                    val selected = viewModel.selectedCategory
                    state.copy(
                        categories = categories,
                        items = selected?.items ?: emptyList(),
                        selectedCategory = selected
                    )
                }
            }
            9 -> {
                // The pair carries the list to render first and a nullable Boolean second; any
                // other shapes fail the casts.
                val pair = value as Pair<*, *>
                val presenter = target as ToolsPresenter
                // The mode is read from settings on each emission, so a mode change applies on the
                // next emitted pair.
                presenter.renderer.render(
                    pair.first as List<Any?>,
                    pair.second as Boolean?,
                    presenter.settings.currentMode()
                )
            }
            else -> {
                // The whole list is saved under the key list_tools_beauty, replacing what the
                // cache holds for it.
                val list = value as List<Any?>
                (target as ToolsRepository).cache.save(list, "list_tools_beauty")
            }
        }
    }
}
