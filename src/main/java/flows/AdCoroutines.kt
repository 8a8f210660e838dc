package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The flow a preload waits on (a preload entry's result). */
class PreloadTarget<T>(source: Flow<T>) : Flow<T> by source

/** Waiting on the preload cache from coroutines. */
object AdCoroutines {
    /** Suspends until the target gives a value that matches, and returns it. */
    suspend fun <T> firstMatching(target: Flow<T>, predicate: suspend (T) -> Boolean): T = target.first(predicate)
}
