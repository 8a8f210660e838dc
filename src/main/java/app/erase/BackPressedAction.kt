/*
 * Dispatches a back press to screen-specific handling chosen by an integer kind fixed at
 * construction, so one OnBackPressedCallback subclass serves the erase, expand, template, clothes,
 * restore, settings and enhance screens as well as a plain lambda. The activity constructor takes
 * the kind from the caller, while the lambda constructor always stores kind 1. handleOnBackPressed
 * casts the stored target to the class its kind expects. It then either forwards a back event to
 * that screen's view model or editor actions, or finishes the activity itself.
 */
package app.erase

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.setting.SettingActivity
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import editor.EditorActions
import enhance.EnhanceBackAction
import expandevents.ExpandEvents
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.StateFlow
import restore.BackAction as RestoreBackEvent
import screens.BackAwareActivity
import app.beautify.SeldaRoState as TemplateUiState
import templateevents.TemplateEvents

/**
 * One callback serves several screens by kind, and target must have the type that kind casts to or
 * back press throws ClassCastException. (R8 had merged the navigation library's own back callback
 * in as kind 7; it stays with that library.)
 */
class BackPressedAction private constructor(
    private val target: Any,
    private val kind: Int,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {

    /**
     * Activity callbacks start enabled, and the caller must pass the kind whose branch casts to
     * this activity's class.
     */
    constructor(activity: ComponentActivity, kind: Int) : this(activity, kind, true)

    /**
     * The lambda receives this callback itself, and enabled sets the callback's initial state.
     */
    constructor(enabled: Boolean, onBack: (OnBackPressedCallback) -> Unit) : this(onBack, 1, enabled)

    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (target as GlowifyEraseActivity).viewModel.onEvent(EraseBackEvent)
            1 -> (target as (OnBackPressedCallback) -> Unit).invoke(this)
            2 -> {
                val activity = target as ExpandEditActivity
                // With finishOnBack set, the screen closes at once, and neither the expand back
                // event nor the editor action runs.
                if (activity.finishOnBack) {
                    activity.finish()
                    return
                }
                // The event is reported first; the editor action then gets the current image path
                // and a weak reference, so it does not keep the activity alive.
                ExpandEvents.onBack()
                EditorActions.onExpandBack(activity.viewModel.imagePath, WeakReference(activity))
            }
            3 -> (target as BackAwareActivity).handleBack()
            4 -> {
                val activity = target as BeautifyTemplateActivity
                TemplateEvents.onBack()
                // Reads the current value of the view model's state flow; if that value is not a
                // TemplateUiState, the cast throws.
                EditorActions.onTemplateBack(
                    ((activity.viewModel.uiState as StateFlow<*>).value as TemplateUiState).currentStyleModel,
                    WeakReference(activity)
                )
            }
            5 -> {
                val activity = target as GlowifyVslEditClothesActivity
                // A null value throws UninitializedPropertyAccessException instead of skipping the
                // back navigation.
                val config = com.facebook.appevents.l_2.a
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property configClothes has not been initialized"
                    )
                // The origin path is read with !!, so a null value in that flow throws. selectedId
                // is an empty string when the extra is missing.
                config.actionConfig.backNavigationClick.invoke(
                    WeakReference(activity),
                    (activity.viewModel.pathImageOrigin as StateFlow<*>).value!!,
                    activity.selectedId
                )
            }
            6 -> (target as RestoreActivity).viewModelLazy.value.handleIntent(RestoreBackEvent)
            8 -> {
                val activity = target as SettingActivity
                // The result is always RESULT_OK with ChangeLanguage set to true.
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        "ChangeLanguage",
                        true
                    )
                })
                // When the screen was opened with EXTRA_FROM_UNINSTALL, the camera screen is
                // started before this one finishes.
                if (activity.intent.getBooleanExtra(
                        "EXTRA_FROM_UNINSTALL",
                        false
                    )
                ) {
                    activity.startActivity(
                        Intent(activity, CameraActivity::class.java)
                    )
                }
                activity.finish()
                // finish() only schedules the close, so this event is still logged.
                Analytics.logEvent(
                    hashMapOf("source" to "setting_back"),
                    "camera_view"
                )
            }
            else -> {
                // Kind 7, and every other kind not listed above, lands here, so the target must be
                // an EnhanceEditActivity.
                val activity: EnhanceEditActivity = target as EnhanceEditActivity
                activity.viewModel.onAction(EnhanceBackAction, null)
            }
        }
    }
}

/** The option the hair/outfit screen was opened for ("Hair" or an outfit type), from its "type_option" extra. */
private val GlowifyVslEditClothesActivity.selectedId: String
    get() = intent.extras?.getString("type_option").orEmpty()
