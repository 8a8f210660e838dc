/*
 * Runs one of many small bodies chosen by the integer kind against target, casting target to
 * whatever type that kind expects. Results are arguments read from a fragment, config read from a
 * screen's lazy config, a decoded bitmap, a newly built config or controller, or Unit after an
 * action runs. The class keeps no state beyond its two constructor fields. Any kind without its
 * own branch falls to the confirm-dialog branch, and a kind paired with the wrong target fails on
 * the cast when invoke runs.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import coil3.decode.BitmapFactoryDecoder
import kotlinx.coroutines.runBlocking
import app.args.readArgument
import ui.base.BaseBindingFragment
import app.config7.SystemConfig as FileProviderConfig
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmResult
import app.consent.DialogAction
import app.context.ContextHolder
import app.detail.DetailScreen
import app.expand.ExpandAction
import app.language.LanguageProvider
import app.languagecontrol.LanguageController
import app.languagemodule.LanguageModule
import app.main.MainAction
import app.main.MainScreen
import app.premium.PremiumClickAction
import onboarding.BaseOnboardingFragment as PrimaryScreenFragment
import app.provider.ProviderConfigFactory
import app.config3.ScreenConfigs
import app.onboarding2.OnboardingContentWithAd as PrimaryScreenType
import app.onboarding2.OnboardingAdFullScreen as SecondaryScreenType
import app.onboarding2.LayoutConfig as TertiaryScreenType
import onboarding.fragment.Onboarding2Fragment as SecondaryScreenFragment
import app.onboarding.OnboardingFragment as SecondaryAltScreenFragment
import onboarding2.Onboarding3Fragment as TertiaryScreenFragment
import fifthpage.OnboardingFragment5 as TertiaryAltScreenFragment
import app.toolbar.ToolbarClickAction
import beautify.BaseBeautifyActivity as GlowifyBaseVBActivity
import com.zallalio.beauty_full.common.beautify.template1.ui.beauty.BeautyActivityV1
import java.io.File
import java.net.URI
import java.util.Arrays
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Both fields are fixed at construction, and each invoke computes its result again, so nothing is
 * cached between calls.
 */
class LambdaDispatch(
    val kind: Int,
    val target: Any,
) : Function0<Any?> {

    /**
     * Every branch starts with an unchecked cast of target, so a mismatched pair such as kind 3
     * with a DetailScreen target throws before any config is read.
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? = when (kind) {
        // If readArgument gives null because no answer is stored, the result falls back to
        // AnswerResult.Exit rather than null.
        0 -> ((target as PromptDialogFragment).requireArguments().readArgument(AnswerResult::class.java))
            ?: AnswerResult.Exit
        // The UI config is reached through the fragment's host activity, so a fragment with no
        // activity fails on the cast.
        1 -> (((target as BaseBindingFragment<*>).activity as GlowifyBaseVBActivity).getConfigs() as ScreenConfigs).uiConfig
        // Coil's own decoder runs the bitmap decode (its public decode()).
        2 -> runBlocking { (target as BitmapFactoryDecoder).decode() }
        // Reading configLazy.value forces the lazy on the first call, and the result is cast to
        // ScreenConfigs before getSystemConfig is read.
        3 -> ((target as MainScreen).configLazy.value as ScreenConfigs).getSystemConfig
        // Action branches discard the action's own result and return Unit.
        4 -> {
            (target as MainAction).invoke()
            Unit
        }
        6 -> ((target as DetailScreen).configLazy.value as ScreenConfigs).getSystemConfig
        // Missing arguments and a missing ARG_SCREEN_TYPE entry both give null, which becomes
        // IllegalArgumentException. Kinds 10, 12, 14 and 16 follow the same rule with their own
        // parcel types.
        9 -> (target as PrimaryScreenFragment).arguments?.getParcelable<PrimaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        10 -> (target as SecondaryScreenFragment).arguments?.getParcelable<SecondaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        11 -> {
            (target as BeautyActivityV1).argsLazy.value!!
            throw ClassCastException()
        }
        12 -> (target as TertiaryScreenFragment).arguments?.getParcelable<TertiaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        13 -> {
            (target as ExpandAction).invoke()
            Unit
        }
        14 -> (target as SecondaryAltScreenFragment).arguments?.getParcelable<SecondaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        16 -> (target as TertiaryAltScreenFragment).arguments?.getParcelable<TertiaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        // The authority is the app package plus ".provider", so a package named app.example gives
        // app.example.provider, paired with the current language code.
        17 -> FileProviderConfig(
            ((target as ProviderConfigFactory).languageProviderLazy.value as LanguageProvider).getLanguageCode(),
            ContextHolder.getAppContext().packageName + ".provider"
        )
        // All five kinds from 18 to 22 share this branch and run the same DialogAction.
        18, 19, 20, 21, 22 -> {
            (target as DialogAction).invoke()
            Unit
        }
        // This branch only checks the target type and returns Unit without calling it, and kind 25
        // does the same.
        23 -> {
            target as ToolbarClickAction
            Unit
        }
        24 -> {
            (target as PremiumClickAction).invoke()
            Unit
        }
        25 -> {
            target as ToolbarClickAction
            Unit
        }
        // Each call builds a new LanguageController from the module's provider.
        28 -> LanguageController((target as LanguageModule).languageProvider())
        else -> ((target as ConfirmDialogFragment).requireArguments().readArgument(ConfirmResult::class.java))
            ?: ConfirmResult.Exit
    }
}
