/*
 * Implements the style database on top of GlowifyFittingStyleDatabase. f builds an open callback
 * from the passed config and a StyleDatabaseDelegate bound to this instance, adds the config's
 * context and config.b, and hands the result to config.c.d to get the helper it returns. e, j, i
 * and g describe the schema around it: one table, style_items; the DAO with no converters; and
 * empty auto-migration collections. styleDao builds its DAO lazily, once per instance.
 */
package com.zallalio.beauty_full.common.fitting.data.local.database

import A8.u_2
import C3.g_2
import C3.l_2
import C3.n_2
import I3.c_2
import android.content.Context
import roomdelegate.StyleDatabaseDelegate
import styledao.StyleItemDao

class GlowifyFittingStyleDatabase_Impl : GlowifyFittingStyleDatabase() {
  @Volatile
  @JvmField
  var _styleDao: StyleItemDao? = null

  override fun f(config: g_2): c_2 {
    val _openCallback: u_2 = u_2(config, StyleDatabaseDelegate(this), "c29d7b3fc5b18b696cd57bc2b806eac9", "2df4e0d83a5af8d6f7fec2873e29bc39")
    val context: Context = config.a
    val _helperConfig: l_2 = l_2(context, config.b, _openCallback, false)
    val _helper: c_2 = config.c.d(_helperConfig)
    return _helper
  }

  override fun e(): n_2 {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>()
    val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>()
    // The two maps stay empty, so the only table this reports is style_items.
    return n_2(this, _shadowTablesMap, _viewTables, "style_items")
  }

  override fun j(): Map<*, *> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // StyleItemDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(StyleItemDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun i(): Set<*> {
    val _autoMigrationSpecsSet: MutableSet<Any> = HashSet<Any>()
    return _autoMigrationSpecsSet
  }

  override fun g(map: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = ArrayList<Any>()
    return _autoMigrations
  }

  override fun styleDao(): StyleItemDao {
    // The field is volatile, so once it is set, this unlocked read sees the DAO and skips the
    // lock.
    if (_styleDao != null) {
      return _styleDao!!
    }
    // The null check is repeated inside the lock so that two threads racing past the first check
    // still create only one StyleItemDao.
    synchronized(this) {
      if (_styleDao == null) {
        _styleDao = StyleItemDao(this)
      }
      return _styleDao!!
    }
  }
}
