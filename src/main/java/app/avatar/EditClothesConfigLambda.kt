/*
 * Packs many unrelated one-argument callbacks into one function class chosen by an integer kind.
 * Some branches map a state to its status or a Context to an inflated view or base context, some
 * build view models from CreationExtras, and some fill icon, typography or system-bar config
 * objects in place. The caller fixes the kind at construction. Each invoke casts its argument to
 * the type its branch expects and returns either a value or Unit for the branches that mutate
 * config. No state is kept between calls apart from the kind.
 */
package app.avatar

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.compose.animation.core.tween as timedSpec
import appstate.AppStateHolder
import appcomponent.componentOwner
import androidx.lifecycle.viewmodel.CreationExtras as CreationArgs
import androidx.lifecycle.createSavedStateHandle
import defaults.Defaults
import edit.EditViewModel
import app.config4.FittingSdkFacade
import gallery.GalleryViewModel
import picker.IconsConfig
import picker.SystemConfig
import picker.TypographyConfig
import result.ResultViewModel
import saved.HandleViewModel
import androidx.compose.animation.fadeIn as enterWith
import androidx.compose.animation.fadeOut as exitWith
import usecase.GenerateUseCase

/**
 * Dispatches on kind; each kind is a separate callback. p1 must match the type its branch casts
 * to, or it throws ClassCastException. Kinds 4, 5, 8, 24 and 25 ignore p1.
 */
class EditClothesConfigLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind with no branch of its own, for example 12 to 17, 21, 22, 26 or 29 and above, falls
     * to the else branch, so it still expects an IconsConfig.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as BeautyState).status
        // The view is inflated with a null root and attachToRoot false, so it comes back
        // unattached and without parent layout params; the caller must add it to a parent.
        1 -> LayoutInflater.from(p1 as Context).inflate(2131558934, null, false)
        2 -> {
            val extras = p1 as CreationArgs
            // The repositories are fetched twice: one goes into the use case and the other goes
            // straight to EditViewModel.
            val repository = extras.componentOwner().component().repositories().generateRepository()
            val useCase = GenerateUseCase(repository)
            val secondRepository = extras.componentOwner().component().repositories().generateRepository()
            EditViewModel(useCase, secondRepository)
        }
        3 -> {
            val extras = p1 as CreationArgs
            val mediaRepository = extras.componentOwner().component().repositories().mediaRepository.value
            GalleryViewModel(mediaRepository)
        }
        4 -> ResultViewModel()
        5 -> Unit
        6 -> {
            val icons = p1 as IconsConfig
            // Each icon takes the value from uiConfig when both uiConfig and that field are
            // non-null, and otherwise a fixed resource id. For example, a null uiConfig sets all
            // four icons to their fallbacks.
            icons.cameraIcon = FittingSdkFacade.config.uiConfig?.cameraIcon ?: 2131231890
            icons.galleryIcon = FittingSdkFacade.config.uiConfig?.galleryIcon ?: 2131231892
            icons.backIcon = FittingSdkFacade.config.uiConfig?.backIcon ?: 2131231891
            icons.emptyIcon = FittingSdkFacade.config.uiConfig?.emptyIcon ?: 2131231855
            Unit
        }
        7 -> {
            val typography = p1 as TypographyConfig
            typography.boldFont = 2131296291
            typography.mediumFont = 2131296292
            typography.regularFont = 2131296292
            typography.semiBoldFont = 2131296294
            Unit
        }
        8 -> Defaults.factory.invoke()
        // Returns true only for a null argument, so the value has no cast to fail.
        9 -> (p1 == null)
        10 -> {
            val context = p1 as Context
            // Returns the wrapped base context for a ContextWrapper and null for any other
            // Context.
            if (context is ContextWrapper) context.baseContext else null
        }
        11 -> {
            val context = p1 as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        18 -> {
            if (p1 as Boolean) {
                // Sets isLocked to the opposite of p1: true unlocks and false locks. A null p1
                // throws on the Boolean cast.
                AppStateHolder.getInstance().isLocked = false
            } else {
                AppStateHolder.getInstance().isLocked = true
            }
            Unit
        }
        19 -> {
            if (p1 as Boolean) {
                AppStateHolder.getInstance().isLocked = false
            } else {
                AppStateHolder.getInstance().isLocked = true
            }
            Unit
        }
        20 -> {
            val entry = p1 as Map.Entry<*, *>
            "${entry.key as String}:${entry.value}"
        }
        23 -> HandleViewModel((p1 as CreationArgs).createSavedStateHandle())
        // Kinds 24 and 25 build a fade-in and a fade-out, each with a 700 ms tween.
        24 -> enterWith(timedSpec(700))
        25 -> exitWith(timedSpec(700))
        27 -> {
            val systemConfig = p1 as SystemConfig
            // Turns on light status-bar content but not light navigation-bar content.
            systemConfig.lightStatusBar = true
            systemConfig.lightNavigationBar = false
            Unit
        }
        28 -> {
            val typography = p1 as TypographyConfig
            typography.regularFont = 2131296277
            typography.mediumFont = 2131296276
            typography.semiBoldFont = 2131296278
            typography.boldFont = 2131296275
            Unit
        }
        else -> {
            val icons = p1 as IconsConfig
            // The else branch sets only the back, camera and gallery icons and leaves emptyIcon
            // unchanged.
            icons.backIcon = 2131231315
            icons.cameraIcon = 2131231390
            icons.galleryIcon = 2131231391
            Unit
        }
    }
}
