/*
 * Lays out the restore screen body: a full-size box, inset by the given padding, centres an image
 * panel and pins a status label to its top. The panel receives the placeholder, the optional
 * result bitmap, and two flags derived from whether a bitmap exists and whether a report was
 * clicked.
 */
package restore

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import comparison.RestoreImagePanel
import components.StatusLabel
import dimens.scaledDp

@Composable
internal fun RestoreContentLambda(
    innerPadding: PaddingValues,
    bitmap: Bitmap?,
    uiState: RestoreUiState,
    placeholderBitmap: Bitmap,
    onClick: () -> Unit,
    isEnabled: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        val panelModifier = Modifier
            .align(Alignment.Center)
            .padding(start = scaledDp(16), end = scaledDp(16))
        val hasBitmap = bitmap != null
        // Becomes false once a report has been clicked.
        val isNotReported = !uiState.isReportClicked
        // Keyed on onClick, so the panel gets the same wrapper lambda across recompositions until
        // onClick changes.
        val onPanelClick = remember(onClick) { { onClick() } }
        RestoreImagePanel(
            panelModifier,
            placeholderBitmap,
            bitmap,
            isNotReported,
            hasBitmap,
            onPanelClick
        )
        StatusLabel(
            isEnabled,
            stringResource(2131952408),
            Modifier.align(Alignment.TopCenter)
        )
    }
}
