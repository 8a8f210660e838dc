/*
 * Lays out the share screen as one full-size Compose column driven only by the ShareModel it is
 * given: a top bar, the shared picture, its description, a share button, a continue-editing link
 * and an optional native ad at the bottom. Every click goes straight to a caller-supplied lambda,
 * so the screen keeps no state of its own beyond the decoded picture.
 */
package share

import ads.banner.NativeAdController
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zallalio.beauty_full.R

/**
 * The share screen that ShareActivity draws (under the name of billing/ui/BillingUtils, whose
 * ShareScreen stands on a ShareTopBar and ShareContent the tree doesn't hold): a top bar with back,
 * title and home, the picture, its description, the share button (onShare with the picture's Uri)
 * and continue editing; [content] is the screen's native ad, when it has one.
 */
object ShareUi {
    @Composable
    fun ShareScreen(
        content: NativeAdController?,
        uiState: ShareModel,
        onBackClickAction: () -> Unit,
        onBackHome: () -> Unit,
        onContinueEdit: () -> Unit,
        onShare: (Uri) -> Any?,
        modifier: Modifier?,
    ) {
        val context = LocalContext.current
        // The bitmap is decoded once per imageShare Uri and kept across recompositions; a failed
        // read or decode, or a resolver that gives no stream, leaves it null instead of crashing
        // the screen.
        val picture = remember(uiState.imageShare) {
            runCatching { context.contentResolver.openInputStream(uiState.imageShare)?.use(BitmapFactory::decodeStream) }.getOrNull()
        }
        Column((modifier ?: Modifier).fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back and home icons are plain clickable icons; each calls its lambda at
                // once, with no confirmation step.
                Icon(painterResource(uiState.iconBack), "Back To Before", Modifier.clickable { onBackClickAction() })
                Text(stringResource(uiState.title), Modifier.weight(1f).padding(horizontal = 16.dp))
                Icon(painterResource(uiState.iconHome), "Back To Home", Modifier.clickable { onBackHome() })
            }
            // Without a picture the spacer takes the same weight, so the text and buttons below
            // stay pinned to the bottom.
            if (picture != null) {
                Image(picture.asImageBitmap(), null, Modifier.weight(1f).fillMaxWidth())
            } else {
                Spacer(Modifier.weight(1f))
            }
            Text(stringResource(uiState.description), Modifier.padding(16.dp))
            // The button is disabled while imageShare is Uri.EMPTY; when pressed, whatever onShare
            // returns is ignored.
            Button({ onShare(uiState.imageShare) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), uiState.imageShare != Uri.EMPTY) {
                Icon(painterResource(uiState.iconButton), null)
                Text(stringResource(uiState.buttonText), Modifier.padding(start = 8.dp))
            }
            TextButton(onContinueEdit, Modifier.align(Alignment.CenterHorizontally)) { Text(stringResource(R.string.label_continue_edit)) }
            // The ad shows only when a controller exists and the model allows a banner; the update
            // block hands the created FrameLayout to showNativeAd.
            if (content != null && uiState.isCanShowBanner) {
                AndroidView({ FrameLayout(it) }, Modifier.fillMaxWidth(), content::showNativeAd)
            }
        }
    }
}
