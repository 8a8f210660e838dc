/*
 * Declares the Room database type that exposes the style DAO and keeps a volatile, nullable shared
 * instance slot.
 */
package com.elrino.beauty_full.common.fitting.data.local.database

import androidx.room.RoomDatabase

import dao.StyleDao

abstract class FittingStyleDatabase : RoomDatabase() {
    abstract fun getStyleDao(): StyleDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: FittingStyleDatabase? = null
    }
}
