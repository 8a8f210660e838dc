package comparison

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrino.aisupercam.R

/**
 * The photo panel of the restore screen: the restored image once there is one, else the picked
 * photo; with a result and no report sent yet it offers "Report" (onReportClick).
 */
@Composable
fun RestoreImagePanel(
    modifier: Modifier,
    original: Bitmap,
    restored: Bitmap?,
    canReport: Boolean,
    hasResult: Boolean,
    onReportClick: () -> Unit
) {
    Box(modifier = modifier.fillMaxWidth()) {
        Image(
            bitmap = (restored ?: original).asImageBitmap(),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxWidth()
        )
        if (hasResult && canReport) {
            TextButton(onClick = onReportClick, modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp)) {
                Text(stringResource(R.string.restore_report))
            }
        }
    }
}
