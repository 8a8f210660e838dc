package listeners

import app.expand.RemoteConfigSourceImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Completion of the expand feature's remote-config fetch: the first of the listeners to run resumes
 * the waiting call, true after the fetched values are saved, false when the fetch failed.
 */
class IncludedLayouts(
    private val resumed: AtomicBoolean,
    private val source: RemoteConfigSourceImpl,
    private val continuation: CancellableContinuation<Boolean>,
    private val kind: Int,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (resumed.getAndSet(true)) return
        if (task.isSuccessful) {
            source.saveRemoteConfig(FirebaseRemoteConfig.getInstance())
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }
    }
}
