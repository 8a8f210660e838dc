package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import admodel.SharedRewardAd
import ads.banner.NativeAdController
import app.ads6.AdCallback
import app.ads6.AdManager
import app.beautify.BeautifyTemplateViewModel
import app.beautify.SeldaRoState
import com.elrino.aisupercam.R
import kotlinx.coroutines.CoroutineScope
import theme.Dimensions

/**
 * Pieces of the beauty template edit screen (MiscUtils.EditScreen and its parts): the two dialogs
 * of a generation, the loading cover, the style bar under the photo, the photo itself, and the
 * helpers that let MiscUtils' compiled-form composables call ordinary composables.
 */
enum class DialogType { ADS_REWARD, ERROR }

/** Runs composable [content] on the explicit [composer], as compiled calls do. */
fun emit(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** The value of composable [content] read on the explicit [composer]. */
fun <T> composed(composer: Composer, content: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> T)(composer, 0)
}

@OptIn(InternalComposeApi::class)
fun colorRes(composer: Composer, id: Int): Color =
    Color((composer.consume(LocalContext)).getColor(id))

fun painterRes(composer: Composer, id: Int): Painter = composed(composer) { painterResource(id) }

fun stringRes(composer: Composer, id: Int): String = composed(composer) { stringResource(id) }

/** A dimmed cover with a spinner while the photo is processed. */
@Composable
fun LoadingContent() {
    Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * ADS_REWARD: "Cancel" ([onFirst]) or "Watch ad" ([onSecond]); ERROR: "Try again" ([onFirst]) or
 * "Explore more" ([onSecond]). Closing the dialog runs [onDismiss].
 */
@Composable
fun ProcessDialog(type: DialogType, onFirst: () -> Unit, onSecond: () -> Unit, onDismiss: () -> Unit) {
    val reward = type == DialogType.ADS_REWARD
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (reward) R.string.template_reward_title else R.string.template_error_title)) },
        confirmButton = {
            TextButton(onClick = onSecond) {
                Text(stringResource(if (reward) R.string.template_reward_watch else R.string.template_explore_more))
            }
        },
        dismissButton = {
            TextButton(onClick = onFirst) {
                Text(stringResource(if (reward) R.string.template_cancel else R.string.template_try_again))
            }
        },
    )
}

/** The style list, with the native ad under it while the state allows a banner. */
@Composable
fun StyleBar(uiState: SeldaRoState, onClickStyle: (String) -> Unit, nativeAd: NativeAdController?) {
    Column(Modifier.fillMaxWidth()) {
        MiscUtils.StyleSelector(uiState, onClickStyle, uiState.isCanShowBanner, currentComposer, 0)
        if (uiState.isCanShowBanner && nativeAd != null) {
            AndroidView({ FrameLayout(it).also { frame -> nativeAd.showNativeAd(frame) } }, Modifier.fillMaxWidth())
        }
    }
}

/**
 * The generated photo once there is one, else the picked one; with a result it offers "Report",
 * and [toolTip] shows the thanks once the report is sent.
 */
@Composable
fun EditImage(
    padding: PaddingValues, generated: Bitmap?, uiState: SeldaRoState, selected: Bitmap?, onReportClick: () -> Unit,
    toolTip: MutableState<Boolean>,
) {
    Box(Modifier.fillMaxSize().padding(padding)) {
        val shown = generated ?: selected
        if (shown != null) {
            Image(shown.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
        if (generated != null && uiState.imageAfterGen.isNotEmpty()) {
            Column(Modifier.align(Alignment.BottomEnd).padding(Dimensions.dp(8)), horizontalAlignment = Alignment.End) {
                if (toolTip.value) {
                    Text(stringResource(R.string.template_reported), color = Color.White,
                        modifier = Modifier.background(Color(0xAA000000)).padding(Dimensions.dp(6)))
                }
                TextButton(onClick = onReportClick) { Text(stringResource(R.string.template_report)) }
            }
        }
    }
}

/** The edit screen's effect: the report thanks follows the view model's report state. */
fun reportToolTipEffect(
    viewModel: BeautifyTemplateViewModel, toolTip: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    viewModel.reportScreenState.collect { toolTip.value = it }
}

/** "Watch ad": shows the preloaded reward ad, then applies the style ([onApply]). */
fun rewardThenApply(viewModel: BeautifyTemplateViewModel, activity: Activity, onApply: () -> Unit): () -> Unit = {
    val callback = object : AdCallback() {
        override fun onNextAction() = onApply()
    }
    val ad = SharedRewardAd.a
    if (ad == null) callback.onNextAction() else AdManager.getInstance().forceShowRewardAd(activity, ad, callback)
}
