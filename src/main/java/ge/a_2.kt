package ge

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import startup.StartupRunner

/** R8 coroutine lambda: the block launched on "io_coroutine_app" that runs the start-up runner. */
class a_2(private val runner: StartupRunner, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runner.run()
}
