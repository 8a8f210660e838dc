package store

import app.context.AppContext
import java.io.File

/** The app's data store file ("data_store.json" in the files dir) and its one holder. */
object StoreModule {
    fun createSource(): File = File(AppContext.get().filesDir, "data_store.json")

    val storeHolder: StoreHolder by lazy { StoreHolder(createSource()) }
}
