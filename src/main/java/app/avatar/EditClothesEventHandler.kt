/*
 * Routes each UI event from the edit-clothes screen to an action on the held activity. It forwards
 * tracking, open and feedback calls to the l_2 config hooks, starts reward or interstitial ad
 * flows, retries generation, and toggles views in the activity's binding. The retry and both
 * next-action events read the view model's pendingRequest and do nothing while it is null. The
 * handler keeps a strong reference to the activity, while the tracking and open hooks receive only
 * WeakReferences. The handler is a suspend function, so it must be invoked from a coroutine, such
 * as a collector of the screen's event flow.
 */
package app.avatar

import adflow.AdDismissAction
import adflow.AdFlowHelper
import adstate.AdRequestType
import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.appevents.l_2
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import reward.RewardAction

class EditClothesEventHandler(private val activity: GlowifyVslEditClothesActivity) : suspend (UiEvent) -> Unit {

    override suspend fun invoke(event: UiEvent) {
        when (event) {
            is TrackGenerateEvent -> {
                // Wrapping the activity in a WeakReference means that this argument cannot keep
                // the activity alive after the hook returns.
                l_2.configClothes.actions.onTrack.invoke(WeakReference(activity), event.first, event.second)
            }
            is ActionEvent -> {
                l_2.configClothes.actions.onOpen.start(
                    WeakReference(activity),
                    event.first,
                    event.second,
                    event.third,
                    event.fourth,
                    event.fifth
                )
            }
            is ReportEvent -> {
                val first = event.first
                // The feedback email is read each time an event arrives, so a change to the config
                // is picked up on the next report.
                val email = l_2.configClothes.feedback.contact.email()
                Y1_2.r(activity, first, event.second, event.third, email)
            }
            is ShowRewardEvent -> {
                // The three callbacks differ only in their kind, 0 to 2. Their roles and the final
                // true flag are decided inside showRewardAd.
                activity.showRewardAd(
                    RewardAction.SHOW_REWARD,
                    ShowRewardLambda(activity, 0),
                    ShowRewardLambda(activity, 1),
                    ShowRewardLambda(activity, 2),
                    true
                )
            }
            is RetryEvent -> {
                // A retry runs only when both pendingRequest and pendingIndex are non-null;
                // otherwise the event is dropped.
                val request = activity.viewModel().pendingRequest
                if (request != null) {
                    val index = activity.viewModel().pendingIndex
                    if (index != null) {
                        activity.regenerate(request, index)
                    }
                }
            }
            is NextActionEvent -> {
                val request = activity.viewModel().pendingRequest
                if (request != null) {
                    val viewModel = activity.viewModel()
                    val reference: Reference<Activity> = WeakReference(activity)
                    // NextActionEvent pairs HandlerLambda kind 0 with AdDismissAction mode 1,
                    // while AltNextActionEvent below pairs kind 1 with mode 0.
                    val action = HandlerLambda(0, activity, request)
                    val adHelper = viewModel.adHelper
                    // The host comes from the weak reference, and the ad is shown only when it is
                    // non-null.
                    val host = reference.get()
                    if (host != null) {
                        AdFlowHelper.showAd(host, action, AdDismissAction(adHelper, host, 1))
                    }
                }
            }
            is AltNextActionEvent -> {
                val request = activity.viewModel().pendingRequest
                if (request != null) {
                    val viewModel = activity.viewModel()
                    val reference: Reference<Activity> = WeakReference(activity)
                    val action = HandlerLambda(1, activity, request)
                    val adHelper = viewModel.adHelper
                    val host = reference.get()
                    if (host != null) {
                        AdFlowHelper.showAd(host, action, AdDismissAction(adHelper, host, 0))
                    }
                }
            }
            is LoadPreviewEvent -> {
                // Glide.with(activity) ties the load to the activity's lifecycle, so the request
                // is cleared when the activity is destroyed.
                Glide.with(activity).load(event.source).into(activity.binding().imgPreview)
            }
            is CompareVisibilityEvent -> {
                with(activity.binding().imgCompare) {
                    // GONE removes the compare icon from layout, not just from sight.
                    visibility = if (!event.isVisible) View.GONE else View.VISIBLE
                }
            }
            is ReportVisibilityEvent -> {
                with(activity.binding().imgReport) {
                    visibility = if (!event.isVisible) View.GONE else View.VISIBLE
                }
            }
            is ApplyEvent -> {
                activity.applyChange(event.value)
            }
            is RefreshAdEvent -> {
                // The native ad is reloaded only when one has been set; a null value is skipped.
                activity.nativeAd.value?.load(AdRequestType.RELOAD)
            }
            is TitleColorEvent -> {
                // Picks the title color resource from the highlight flag and resolves it against
                // the activity theme.
                val colorRes = if (event.isHighlighted) 2131100688 else 2131100689
                activity.binding().txtTitle.setTextColor(activity.getColor(colorRes))
            }
        }
    }
}
