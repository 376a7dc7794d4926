/*
 * Room's implementation of ConvertHistoryDatabase: createOpenHelper supplies the callbacks that
 * create, drop, open and check the one ConvertHistoryEntity table, createInvalidationTracker lets
 * DAO Flows re-query when that table changes, and convertHistoryDao hands out one shared DAO. On
 * open Room compares the stored identity hash with the one given here, then validates the table's
 * columns, so a schema changed without a version bump is refused instead of read.
 */
package com.dev.module_file_scan.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class ConvertHistoryDatabase_Impl extends ConvertHistoryDatabase {
  // Volatile so the double-checked creation in convertHistoryDao publishes a fully built DAO to
  // other threads.
  private volatile ConvertHistoryDao _convertHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) is the schema version and must match the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id, an AUTOINCREMENT primary key, is the only column allowed to be null, so a row
        // inserted with a null id gets the next number; all other columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConvertHistoryEntity` (`filename` TEXT NOT NULL, `oriFormat` TEXT NOT NULL, `destFormat` TEXT NOT NULL, `oriUri` TEXT NOT NULL, `destPath` TEXT NOT NULL, `timeMillis` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema's identity hash in its master table under row id 42 and checks it
        // on each open; INSERT OR REPLACE keeps that to one row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2d8e4f7a1c4936a0e3d6b9c2f15e87')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for a destructive migration: the table is dropped and each registered callback is
        // told, after which Room creates the tables again.
        db.execSQL("DROP TABLE IF EXISTS `ConvertHistoryEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is kept and the invalidation tracker set up on it before user
        // callbacks run, so changes are tracked from the first open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's FTS sync triggers before a migration; this schema has no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected table, column by column: name, type, NOT NULL, primary-key position (1 only
        // for id) and no default.
        final HashMap<String, TableInfo.Column> _columnsConvertHistoryEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsConvertHistoryEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConvertHistoryEntity.put("oriFormat", new TableInfo.Column("oriFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConvertHistoryEntity.put("destFormat", new TableInfo.Column("destFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConvertHistoryEntity.put("oriUri", new TableInfo.Column("oriUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConvertHistoryEntity.put("destPath", new TableInfo.Column("destPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConvertHistoryEntity.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConvertHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConvertHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConvertHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConvertHistoryEntity = new TableInfo("ConvertHistoryEntity", _columnsConvertHistoryEntity, _foreignKeysConvertHistoryEntity, _indicesConvertHistoryEntity);
        final TableInfo _existingConvertHistoryEntity = TableInfo.read(db, "ConvertHistoryEntity");
        // Any difference from the table on disk returns invalid with both descriptions, and Room
        // refuses to open the database with that message.
        if (!_infoConvertHistoryEntity.equals(_existingConvertHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ConvertHistoryEntity(com.dev.module_file_scan.db.ConvertHistoryEntity).\n"
                  + " Expected:\n" + _infoConvertHistoryEntity + "\n"
                  + " Found:\n" + _existingConvertHistoryEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2d8e4f7a1c4936a0e3d6b9c2f15e87", "1a9c3e5b7d2f4c6e8a0b2d4f6e8c0a3b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ConvertHistoryEntity is tracked; there are no FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConvertHistoryEntity");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread, since the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConvertHistoryEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main
      // database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConvertHistoryDao.class, ConvertHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations or specs are declared, so this and getAutoMigrations return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ConvertHistoryDao convertHistoryDao() {
    // Fast path without locking; the synchronized block checks again so two threads racing here
    // still create only one DAO.
    if (_convertHistoryDao != null) {
      return _convertHistoryDao;
    } else {
      synchronized(this) {
        if(_convertHistoryDao == null) {
          _convertHistoryDao = new ConvertHistoryDao_Impl(this);
        }
        return _convertHistoryDao;
      }
    }
  }
}
