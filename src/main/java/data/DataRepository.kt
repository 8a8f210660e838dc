package data

import callbacks.CallbackFactory
import serialization.GsonSerializer
import java.io.File

/** Reads and writes one JSON value in the data store file; [onCorruption] gives the value to use when the file can't be read. */
class DataRepository(val store: File, val serializer: GsonSerializer, val onCorruption: CallbackFactory) {
    fun <T> read(type: Class<T>): T? =
        try {
            if (store.exists()) serializer.read(store.readText(), type) else null
        } catch (e: Exception) {
            @Suppress("UNCHECKED_CAST")
            onCorruption() as T?
        }

    fun write(value: Any?) = store.writeText(serializer.write(value))
}
