/*
 * Builds the Room database behind TransDao. It creates the open helper with a callback that
 * creates, drops, opens and validates the single trans_result table. It also sets up change
 * tracking for that table and hands out one lazily built TransDao. RoomOpenHelper uses the two
 * hash strings and onValidateSchema to check that the file on disk matches this layout.
 * clearAllTables empties the table and then compacts the file.
 */
package com.dev.module_translate.room;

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
public final class TransDb_Impl extends TransDb {
  // volatile, so the double-checked lock in dao publishes a fully built instance to other threads.
  private volatile TransDao _transDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 7 is the schema version given to RoomOpenHelper. A file at a different version is handled by
    // the migration settings on the builder.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps each new id above every id used before, so rows inserted with id 0
        // get increasing transId values, which is what the DAO orders by.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trans_result` (`transId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT NOT NULL, `dst` TEXT NOT NULL, `isLike` INTEGER NOT NULL)");
        // room_master_table stores the identity hash that RoomOpenHelper checks when the database
        // is opened later.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1f6f3b2f0b4d3e9a7c5e1b8f2a4c60')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `trans_result`");
        // After the table is dropped, each callback registered on the builder is told about the
        // destructive migration.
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
        mDatabase = db;
        // Starts the invalidation tracker on the open database before user callbacks run;
        // TransDao's Flows depend on this tracker to notice writes.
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
        // Part of Room's migration protocol: drops any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTransResult = new HashMap<String, TableInfo.Column>(4);
        // Column arguments: name, SQL type, NOT NULL, position in the primary key (1 for transId,
        // 0 for the rest), and no default value.
        _columnsTransResult.put("transId", new TableInfo.Column("transId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransResult.put("src", new TableInfo.Column("src", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransResult.put("dst", new TableInfo.Column("dst", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransResult.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransResult = new TableInfo("trans_result", _columnsTransResult, _foreignKeysTransResult, _indicesTransResult);
        // Reads the table as it exists on disk. equals compares columns, foreign keys and indices,
        // so any difference, such as a missing isLike column, fails validation with both
        // descriptions in the message.
        final TableInfo _existingTransResult = TableInfo.read(db, "trans_result");
        if (!_infoTransResult.equals(_existingTransResult)) {
          return new RoomOpenHelper.ValidationResult(false, "trans_result(com.dev.module_translate.entity.TransResult).\n"
                  + " Expected:\n" + _infoTransResult + "\n"
                  + " Found:\n" + _existingTransResult);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6d1f6f3b2f0b4d3e9a7c5e1b8f2a4c60", "2b9e41d5c6a87f30e1d4b5a6c7f80912");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only trans_result is tracked, and the DAO's Flows name the same table, so any write there
    // makes them emit again.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trans_result");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trans_result`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the write-ahead log is moved into the
      // main file. VACUUM is skipped while an outer transaction is still open, because SQLite
      // refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TransDao needs no converters, matching TransDao_Impl.getRequiredConverters.
    _typeConvertersMap.put(TransDao.class, TransDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty, and the list of auto-migrations
    // below is empty as well.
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
  public TransDao dao() {
    // Double-checked locking: the read without the lock serves the common case, and the second
    // check inside the lock ensures only one TransDao_Impl is built.
    if (_transDao != null) {
      return _transDao;
    } else {
      synchronized(this) {
        if(_transDao == null) {
          _transDao = new TransDao_Impl(this);
        }
        return _transDao;
      }
    }
  }
}
