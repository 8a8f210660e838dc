/*
 * Runs a suspend transform on the cached data under a lock, writing and caching results that
 * changed, and refuses once the initialized flag is set.
 */
package app.datastore

import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.z
import lambda.LockedFile
import lambda.LockedFileImpl

class DataUpdater(val lockable: LockedFile, val initialized: z, val dataRef: D_2, val store: DataStore) {
    suspend fun updateData(block: suspend (Any?) -> Any?): Any? {
        val lock = lockable as LockedFileImpl
        lock.lock(null)
        try {
            if (initialized.a) throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            val any = block(dataRef.a)
            // Only write when the transformed data actually changed
            if (any != dataRef.a) {
                store.writeData(any)
                // Set only after writeData returns, so a failed write keeps the old value, and the
                // finally block still unlocks.
                dataRef.a = any
            }
            return dataRef.a
        } finally {
            lock.unlock(null)
        }
    }
}
