/*
 * Packs many small callbacks into one function object whose constructor integer picks the branch
 * that runs. Each branch casts its argument to the type it expects and returns a value or Unit, so
 * a caller must pair a kind with the matching argument type or get a ClassCastException. The
 * branches cover map-entry formatting, analytics events, Koin module registrations, Compose
 * constraint setups, view model construction from CreationExtras and layout inflation. Kind 15
 * builds on kind 14, and EventData.toString uses kind 0.
 */
package app.analytics3

import lambda.ActionLambda
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.avatar.ClothesGenerateViewModel
import colorprovider.ColorStyleProvider
import com.elrino.aigenerate.network.model.aistyle.BeautyConfiguration
import com.elrino.aigenerate.network.model.aistyle.BeautyFeature
import com.google.android.gms.internal.measurement.w1_2
import compute.ComputeCalc
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigReader
import androidx.constraintlayout.compose.ConstrainScope as ConstrainBlock
import constraints.ConstraintSetBuilder
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutReference
import app.android.DefinitionLambda
import app.navigation2.EditClothesLauncher
import entries.Entry
import entries.EntryDefaults
import app.camera.model.FilterCategory
import app.camera.model.FilterOption
import fitting.FittingViewModel
import fittinghome.FittingHomeViewModel
import app.config4.FittingSdkFacade
import fittingstyle.FittingStyleViewModel
import app.generation.GenerationViewModel
import app.ui.billing.ConstraintLambda
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind
import org.koin.ksp.generated.c
import service.Service
import serviceapi.ServiceContract
import styleprovider.MaleStyleProvider
import tracking.Analytics
import tracking.AnalyticsEvents

// Shared callback implementation; kind selects which body runs.
class ActionHandler(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind not matched by 0 to 28, including negatives, falls to else, which behaves
        // exactly like 28.
        return when (kind) {
            0 -> {
                // The key must be a String or the cast throws; the value goes through string
                // templating, so ("size", 3) becomes "size:3" and a null value becomes
                // "size:null".
                val it = p1 as Map.Entry<*, *>
                "${it.key as String}:${it.value}"
            }

            1 -> {
                val it = p1 as Context
                // Two events go out with identical parameters, first all_feature_view and then
                // back, and featureName() is called once for each map.
                AnalyticsEvents.track(
                    hashMapOf(
                        "feature_name" to Analytics.featureName(),
                        "sdk_version" to Analytics.sdkVersion,
                        "source" to "option"
                    ),
                    "all_feature_view"
                )
                AnalyticsEvents.track(
                    hashMapOf(
                        "feature_name" to Analytics.featureName(),
                        "sdk_version" to Analytics.sdkVersion,
                        "source" to "option"
                    ),
                    "back"
                )
                Unit
            }

            2 -> {
                val it = p1 as Boolean
                Unit
            }

            3 -> {
                val it = p1 as String
                // Unlike kind 1, this uses the vararg log call, and the String argument is
                // reported as option_name.
                AnalyticsEvents.log(
                    "style_view",
                    "feature_name" to Analytics.featureName(),
                    "sdk_version" to "1.3.2-alpha07",
                    "source" to "option",
                    "option_name" to it
                )
                Unit
            }

            // Uses the same key:value formatting as kind 0; kinds 5, 6, 10 and 13 repeat it too.
            4 -> {
                val it = p1 as Map.Entry<*, *>
                "${it.key as String}:${it.value}"
            }

            5 -> {
                val it = p1 as Map.Entry<*, *>
                "${it.key as String}:${it.value}"
            }

            6 -> {
                val it = p1 as Map.Entry<*, *>
                "${it.key as String}:${it.value}"
            }

            7 -> {
                val it = p1 as Boolean
                val config = ConfigReader.getInstance()
                w1_2.s(config)
                Unit
            }

            8 -> {
                val it = p1 as FilterCategory
                Unit
            }

            9 -> {
                val it = p1 as FilterOption
                Unit
            }

            10 -> {
                val it = p1 as Map.Entry<*, *>
                "${it.key as String}:${it.value}"
            }

            11 -> {
                val it = p1 as Module
                // A factory definition makes Koin create a new Service on every resolution, and
                // bind makes the same definition resolvable as ServiceContract.
                it.factory<Service>(null, DefinitionLambda(2, 6) as Definition<Service>)
                    .onOptions(null) bind ServiceContract::class
                Unit
            }

            12 -> {
                val it = p1 as Module
                // Both providers are unqualified factories, so each injection yields a fresh
                // instance.
                it.factory<MaleStyleProvider>(null, DefinitionLambda(2, 7) as Definition<MaleStyleProvider>)
                    .onOptions(null)
                it.factory<ColorStyleProvider>(null, DefinitionLambda(2, 8) as Definition<ColorStyleProvider>)
                    .onOptions(null)
                Unit
            }

            13 -> {
                val it = p1 as Map.Entry<*, *>
                "${it.key as String}:${it.value}"
            }

            14 -> {
                val it = p1 as ConstrainBlock
                // Pins the top to the parent top and both start and end to the parent sides, which
                // centers the element horizontally at the default bias.
                val parent = it.parent
                it.top.linkTo(parent.top)
                it.start.linkTo(parent.start)
                it.end.linkTo(parent.end)
                Unit
            }

            15 -> {
                val it = p1 as ConstraintSetBuilder
                with(it) {
                    // These strings are the layoutId values the composable children must carry to
                    // receive these constraints. All five references exist before any constrain
                    // call, so later blocks can be handed siblings such as the button.
                    val childImage = LayoutReference("image")
                    val childView = LayoutReference("view")
                    val childTitle = LayoutReference("title")
                    val childDescription = LayoutReference("description")
                    val childBottom = LayoutReference("button")
                    // Only the image is anchored to the parent, through kind 14; the other blocks
                    // receive sibling references, so renaming one id affects the children placed
                    // after it.
                    constrain(childImage, ActionHandler(14))
                    constrain(childView, ConstraintLambda(childImage, 0))
                    constrain(childTitle, ActionLambda(childView, 9, childBottom))
                    constrain(childDescription, ConstraintLambda(childTitle, 1))
                    constrain(childBottom, ConstraintLambda(childView, 2))
                }
                Unit
            }

            16 -> {
                val it = p1 as CreationExtras
                // The repositories and preferences are read from FittingSdkFacade.container when
                // the view model is created, not when the handler is constructed.
                FittingHomeViewModel(
                    FittingSdkFacade.container.styleRepository.value,
                    FittingSdkFacade.container.preferences()
                )
            }

            17 -> {
                val it = p1 as CreationExtras
                FittingStyleViewModel(
                    FittingSdkFacade.container.preferences()
                )
            }

            18 -> {
                val it = p1 as CreationExtras
                val context = FittingSdkFacade.container.context.value
                val styleRepository = FittingSdkFacade.container.styleRepository.value
                val fittingRepository = FittingSdkFacade.container.fittingRepository.value
                val fileRepository = FittingSdkFacade.container.fileRepository.value
                GenerationViewModel(
                    context,
                    styleRepository,
                    fileRepository,
                    fittingRepository
                )
            }

            19 -> {
                val it = p1 as CreationExtras
                // createSavedStateHandle needs the extras to carry the saved-state registry owner
                // and view model store owner keys, which the standard ViewModelProvider path
                // supplies; without them it throws.
                FittingViewModel(
                    it.createSavedStateHandle(),
                    FittingSdkFacade.container.styleRepository.value,
                    FittingSdkFacade.container.fittingRepository.value,
                    FittingSdkFacade.container.fileRepository.value,
                    FittingSdkFacade.container.preferences(),
                    FittingSdkFacade.container.adManager.value
                )
            }

            20 -> {
                val it = p1 as Entry
                EntryDefaults.resetState
                ComputeCalc.calculate(it.value)
            }

            21 -> {
                val it = p1 as Entry
                true
            }

            22 -> {
                // With a null root and attachToRoot false, the view comes back without a parent,
                // and the root layout params from the XML are not applied.
                val it = p1 as Context
                // Inflates a layout resource by its id.
                LayoutInflater.from(it).inflate(
                    2131558900,
                    null,
                    false
                )
            }

            23 -> {
                // Stricter than kind 0: the value must also be a String, and the pair is wrapped
                // in brackets, so ("id", "7") gives "[id:7]".
                val it = p1 as Map.Entry<*, *>
                "[${it.key as String}:${it.value as String}]"
            }

            24 -> {
                val it = p1 as View
                Unit
            }

            25 -> {
                val it = p1 as View
                Unit
            }

            26 -> {
                val it = p1 as CreationExtras
                // Has the same saved-state requirement as kind 19, but its dependencies come from
                // EditClothesLauncher.container.
                ClothesGenerateViewModel(
                    it.createSavedStateHandle(),
                    EditClothesLauncher.container.styleDeps.value,
                    EditClothesLauncher.container.clothesRepository.value,
                    EditClothesLauncher.container.mediaHelper.value,
                    EditClothesLauncher.container.clothesPrefs()
                )
            }

            27 -> {
                val it = p1 as Module
                c(it)
            }

            // Returns the BeautyFeature's display name; any other argument type throws
            // ClassCastException.
            28 -> {
                (p1 as BeautyFeature).displayName
            }

            else -> {
                (p1 as BeautyFeature).displayName
            }
        }
    }
}
