/*
 * Suspends while collecting the activity view model's effect flow into an EffectCollector built
 * from the activity and context.
 */
package restore

import android.content.Context
import beautify.EffectCollector
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import androidx.compose.runtime.MutableState

internal suspend fun restoreActivityCoroutine(
    activity: RestoreActivity,
    context: Context,
    holder: MutableState<*>
) {
    val viewModel = activity.vm
    viewModel.effectFlow.collect(EffectCollector(activity, 5, context))
}
