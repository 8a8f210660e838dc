package store

import java.io.File

/** Holds the data store's file. */
class StoreHolder(val store: File)
