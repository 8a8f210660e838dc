/*
 * Implements the Room database for the single `style_items` table. `createOpenHelper` builds a
 * `RoomOpenHelper` whose delegate creates, drops and validates that table at schema version 28,
 * and passes each lifecycle event on to any registered callbacks. The invalidation tracker watches
 * only `style_items`, and `clearAllTables` empties it. On open, `mDatabase` is set and the tracker
 * is initialised before user callbacks run. The DAO is built lazily, once per database instance.
 */
package com.elrino.beauty_full.common.fitting.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import dao.StyleDao

import java.util.Collections

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class FittingStyleDatabase_Impl : FittingStyleDatabase() {
  /**
   * Built on the first `getStyleDao` call and reused after that. The default `lazy` is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val styleDao: Lazy<StyleDao> = lazy {
    StyleDao(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 28 is the schema version Room compares with the version stored in the file. The delegate's
    // methods are invoked by `RoomOpenHelper` at create, migrate, open and validate time.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(28) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `style_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `maskUrl` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the identity hash passed to `RoomOpenHelper` after the delegate.
        // Room reads the row back on open and rejects a database whose stored hash differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c29d7b3fc5b18b696cd57bc2b806eac9')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `style_items`")
        // Callbacks are told about the destructive migration only after the table is dropped, so
        // they see the empty schema.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (mCallback in _callbacks) {
            mCallback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (mCallback in _callbacks) {
            mCallback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // `mDatabase` is assigned before the tracker is initialised, because tracker setup and the
        // callbacks below work on the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (mCallback in _callbacks) {
            mCallback.onOpen(db)
          }
        }
      }

      // Compares the schema Room expects with the one read from the file. For each column, the
      // type, NOT NULL flag and primary-key position must match. For example, `id` is key position
      // 1, the other columns are 0, and `maskUrl` alone is nullable, matching the CREATE
      // statement.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsStyleItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsStyleItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("thumbUrl", TableInfo.Column("thumbUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStyleItems.put("maskUrl", TableInfo.Column("maskUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStyleItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStyleItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStyleItems: TableInfo = TableInfo("style_items", _columnsStyleItems,
            _foreignKeysStyleItems, _indicesStyleItems)
        val _existingStyleItems: TableInfo = TableInfo.read(db, "style_items")
        // Any difference returns false along with both table descriptions, which makes Room fail
        // the open instead of using a mismatched table.
        if (!_infoStyleItems.equals(_existingStyleItems)) {
          return RoomOpenHelper.ValidationResult(false, """
              |style_items(com.elrino.beauty_full.common.fitting.data.model.entity.StyleItemEntity).
              | Expected:
              |""".trimMargin() + _infoStyleItems + """
              |
              | Found:
              |""".trimMargin() + _existingStyleItems)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c29d7b3fc5b18b696cd57bc2b806eac9", "2df4e0d83a5af8d6f7fec2873e29bc39")
    // The database file name comes from the Room configuration, and the callback above is attached
    // so the factory's helper calls back into the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // No shadow tables or views exist, so observers are notified only for writes to `style_items`.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "style_items")
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `style_items`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs after the transaction ends so the deleted pages are checkpointed out of the WAL.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Declares that `StyleDao` needs no type converters.
    _typeConvertersMap.put(StyleDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    // No auto-migration specs or auto-migrations are declared, so version changes rely on other
    // migration handling.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getStyleDao(): StyleDao = styleDao.value
}
