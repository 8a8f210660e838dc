/*
 * Declares an abstract database type that exposes a style DAO, with a volatile companion slot for
 * a shared instance and a companion field named lock.
 */
package com.zallalio.beauty_full.common.fitting.data.local.database

import C3.t
import fittingsdk.GeometryCalc
import styledao.StyleItemDao

abstract class GlowifyFittingStyleDatabase : t() {

    abstract fun styleDao(): StyleItemDao

    companion object {
        @Volatile
        @JvmField
        var instance: GlowifyFittingStyleDatabase? = null

        @JvmField
        val lock = GeometryCalc()
    }
}
