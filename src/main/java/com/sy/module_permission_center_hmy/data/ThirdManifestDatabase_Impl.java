/*
 * Opens and checks the database behind ThirdManifestDatabase. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates the single third_manifest table.
 * Opening stores the connection and starts the invalidation tracker, which the dao's Flow relies
 * on to query again after changes. dao() builds one ThirdManifestDao_Impl on first use and hands
 * out the same instance afterwards, and clearAllTables empties the table off the main thread.
 */
package com.sy.module_permission_center_hmy.data;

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
public final class ThirdManifestDatabase_Impl extends ThirdManifestDatabase {
  // Volatile, so that the unlocked read in dao() sees a fully built dao once another thread has
  // set it.
  private volatile ThirdManifestDao _thirdManifestDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version given in @Database. The two hash strings after the
    // delegate are what the stored identity hash is checked against on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // All six columns are NOT NULL text, with sdk as primary key, so each SDK name appears
        // once and every cell read into ThirdManifestData has a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `third_manifest` (`subject` TEXT NOT NULL, `sdk` TEXT NOT NULL, `objective` TEXT NOT NULL, `authority` TEXT NOT NULL, `information` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`sdk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that the open-time check compares; it is the same string as
        // the first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e7c5a3b1d2f4e6a8c0b2d4f6a8e0c1d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // After the drop, each registered callback is told of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `third_manifest`");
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
        // Storing the connection and starting the tracker here lets Flow queries re-run after
        // writes; callbacks then receive an open database.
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
        // Removes FTS sync triggers before migrating; this schema has no FTS tables, as the empty
        // shadow-table map below also shows.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the expected table: every column TEXT and NOT NULL, sdk at primary-key position 1
        // and the others at 0, with no foreign keys or indices. A database file, such as the
        // shipped asset, has to match this exactly, or the open fails with both the expected and
        // the found tables in the message.
        final HashMap<String, TableInfo.Column> _columnsThirdManifest = new HashMap<String, TableInfo.Column>(6);
        _columnsThirdManifest.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdManifest.put("sdk", new TableInfo.Column("sdk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdManifest.put("objective", new TableInfo.Column("objective", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdManifest.put("authority", new TableInfo.Column("authority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdManifest.put("information", new TableInfo.Column("information", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdManifest.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirdManifest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirdManifest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirdManifest = new TableInfo("third_manifest", _columnsThirdManifest, _foreignKeysThirdManifest, _indicesThirdManifest);
        final TableInfo _existingThirdManifest = TableInfo.read(db, "third_manifest");
        if (!_infoThirdManifest.equals(_existingThirdManifest)) {
          return new RoomOpenHelper.ValidationResult(false, "third_manifest(com.sy.module_permission_center_hmy.data.entity.ThirdManifestData).\n"
                  + " Expected:\n" + _infoThirdManifest + "\n"
                  + " Found:\n" + _existingThirdManifest);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e7c5a3b1d2f4e6a8c0b2d4f6a8e0c1d", "3f5b7d9e1c2a4b6d8f0e1c3a5b7d9f2e");
    // The helper opens the file named in the configuration and routes create, upgrade and open
    // through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only third_manifest is watched; it has no shadow tables, and no views depend on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "third_manifest");
  }

  @Override
  public void clearAllTables() {
    // Has to run off the main thread. The delete commits inside a transaction. Afterwards a full
    // WAL checkpoint runs and, when no outer transaction is open, a VACUUM shrinks the file, since
    // SQLite refuses VACUUM inside a transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `third_manifest`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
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
    // The dao needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(ThirdManifestDao.class, ThirdManifestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // This single-version schema has no auto-migration specs and, below, no automatic migrations.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ThirdManifestDao dao() {
    // Double-checked locking: the unlocked check serves every call after the first, and the lock
    // makes racing first calls share one instance.
    if (_thirdManifestDao != null) {
      return _thirdManifestDao;
    } else {
      synchronized(this) {
        if(_thirdManifestDao == null) {
          _thirdManifestDao = new ThirdManifestDao_Impl(this);
        }
        return _thirdManifestDao;
      }
    }
  }
}
