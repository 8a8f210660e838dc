/*
 * Builds the restore screen from the view model's uiState and resultBitmap flows, and sends every
 * button to vm.handleIntent. A one-shot effect stores the activity in the view model and either
 * loads an existing result or starts automatically. It then runs restoreActivityCoroutine. The
 * bottom bar depends on processState, and RestoreContentLambda draws the body with the original
 * and restored bitmaps. Start and Retry both go through the start lambda, so both need a free
 * generation or the reward ad. Back, Close, Save and Report do not.
 */
package content

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrino.aisupercam.R
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import java.lang.ref.WeakReference
import restore.BackAction
import restore.CloseAction
import restore.ContinueAction
import restore.IdleState
import restore.LoadingState
import restore.ReportAction
import restore.RestoreContentLambda
import restore.RestoreError
import restore.RetryAction
import restore.StartAction
import restore.SuccessState
import restore.restoreActivityCoroutine

/**
 * The restore screen (setContent of RestoreActivity): the picked photo, restored at once while
 * free generations remain (else after the reward ad), then the result with Save (back to the
 * caller with the restored image) and Report; a failure offers Try again and Close.
 */
class RestoreContent(private val activity: RestoreActivity, private val kind: Int) {
    @Composable
    operator fun invoke() {
        val vm = activity.vm
        val uiState by vm.uiState.collectAsState()
        val bitmap by vm.resultBitmap.collectAsState()
        val context = LocalContext.current
        val holder = remember { mutableStateOf(false) }
        // Decoded again only when the imageOrigin path changes. decodeFile gives null for a
        // missing or unreadable file, so a blank 1x1 bitmap keeps the body's image non-null.
        val original = remember(uiState.imageOrigin) {
            BitmapFactory.decodeFile(uiState.imageOrigin) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        // Starts (or unlocks) a restore: free while generations remain, else through the reward ad.
        val start = { action: restore.RestoreAction ->
            if (vm.hasFreeGenerations()) vm.handleIntent(action)
            else vm.rewardAdUtils.show(activity) { vm.handleIntent(action) }
        }
        // Keyed on Unit, so this runs once while the screen stays composed, not on each state
        // change. The uiState read here is its value at launch.
        LaunchedEffect(Unit) {
            // A WeakReference lets the view model reach the activity without keeping it alive.
            vm.activityRef = WeakReference(activity)
            // A non-empty imageAfterGen means a result already exists, so its bitmap is loaded
            // instead of starting again. An automatic start happens only when idle and a free
            // generation remains; otherwise the user must press the button.
            if (uiState.imageAfterGen.isNotEmpty()) vm.loadBitmap(context)
            else if (uiState.processState == IdleState && vm.hasFreeGenerations()) vm.handleIntent(StartAction)
            restoreActivityCoroutine(activity, context, holder)
        }
        Scaffold(
            topBar = {
                Row(Modifier.fillMaxWidth().padding(top = 32.dp, start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { vm.handleIntent(BackAction) }) { Text(stringResource(R.string.restore_back)) }
                    Text(stringResource(R.string.restore_title))
                }
            },
            bottomBar = {
                Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The LoadingState branch leaves the bottom bar empty. The body then receives
                    // true as its loading flag.
                    when (val state = uiState.processState) {
                        SuccessState -> Button(onClick = { vm.handleIntent(ContinueAction) }) { Text(stringResource(R.string.restore_save)) }
                        is RestoreError -> {
                            // Error code 100 picks the no-internet text; any other code picks the
                            // general failure text.
                            Text(stringResource(if (state.errorCode == 100) R.string.restore_no_internet else R.string.restore_failed))
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                TextButton(onClick = { vm.handleIntent(CloseAction) }) { Text(stringResource(R.string.restore_close)) }
                                Button(onClick = { start(RetryAction) }) { Text(stringResource(R.string.restore_retry)) }
                            }
                        }
                        // The label is chosen at composition. It shows the start text while free
                        // generations remain and the watch-ad text otherwise.
                        IdleState -> Button(onClick = { start(StartAction) }) {
                            Text(stringResource(if (vm.hasFreeGenerations()) R.string.restore_start else R.string.restore_watch_ad))
                        }
                        LoadingState -> Unit
                    }
                }
            }
        ) { innerPadding ->
            RestoreContentLambda(
                innerPadding,
                bitmap,
                uiState,
                original,
                { vm.handleIntent(ReportAction) },
                uiState.processState == LoadingState
            )
        }
    }
}
