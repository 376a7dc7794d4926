/*
 * Implements ScanDatabase on Room: it builds the open helper whose callbacks create, drop, open
 * and check the single tb_scan_record table, sets up change tracking on that table, and lazily
 * builds one ScanDao_Impl. RoomOpenHelper calls these callbacks as the file is created, migrated
 * and opened. When a database opens, onOpen keeps the handle and starts the invalidation tracker,
 * which lets Flow queries see later writes. The table shape written here has to match ScanRecord
 * and version 1 of @Database, and the identity string stored in room_master_table is the same one
 * passed to the helper.
 */
package com.dev.module_file_scan.room;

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

import com.dev.module_file_scan.room.dao.ScanDao;
import com.dev.module_file_scan.room.dao.ScanDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanDatabase_Impl extends ScanDatabase {
  // Built on the first scanDao call; volatile, so a thread that reads it non-null also sees the
  // finished object.
  private volatile ScanDao _scanDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 matches the version in @Database; the strings after the delegate are the
    // identity hashes RoomOpenHelper checks against the row kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns mirror ScanRecord: uid is the autoincrement key, and scan_uri and record_date
        // are non-null text, the date held as ISO text by LocalDateTimeConverter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_scan_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scan_uri` TEXT NOT NULL, `record_date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id with INSERT OR REPLACE keeps a single identity row however often this
        // runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c4e7d9b1a2f43e6b8d5a17f3e9c2b41')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropping loses every record; each registered callback is told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `tb_scan_record`");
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
        // The handle is kept for later calls on this database; the tracker then watches
        // tb_scan_record, which is what makes the DAO's Flow queries emit again after writes.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of tb_scan_record: three non-null columns, uid at primary-key position 1,
        // no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsTbScanRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsTbScanRecord.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScanRecord.put("scan_uri", new TableInfo.Column("scan_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScanRecord.put("record_date", new TableInfo.Column("record_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbScanRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbScanRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbScanRecord = new TableInfo("tb_scan_record", _columnsTbScanRecord, _foreignKeysTbScanRecord, _indicesTbScanRecord);
        final TableInfo _existingTbScanRecord = TableInfo.read(db, "tb_scan_record");
        // Any difference in columns, types, nullability or key returns false with this
        // Expected/Found text and the open fails, so ScanRecord, the create statement and this
        // check have to change together.
        if (!_infoTbScanRecord.equals(_existingTbScanRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_scan_record(com.dev.module_file_scan.room.entity.ScanRecord).\n"
                  + " Expected:\n" + _infoTbScanRecord + "\n"
                  + " Found:\n" + _existingTbScanRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0c4e7d9b1a2f43e6b8d5a17f3e9c2b41", "8f3a6c1d2e4b5a7f9c0d1e2f3a4b5c6d");
    // The helper factory from the configuration builds the SQLite helper under the configured name
    // with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tb_scan_record is tracked; the view and shadow-table maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_scan_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction; with AUTOINCREMENT, SQLite keeps the uid counter, so
      // new uids continue upward after a clear.
      _db.execSQL("DELETE FROM `tb_scan_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages to the main file;
      // VACUUM, which SQLite refuses inside a transaction, then shrinks it, and the inTransaction
      // check skips it while an outer transaction is open.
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
    // Maps the DAO to the converter classes its implementation reports needing.
    _typeConvertersMap.put(ScanDao.class, ScanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations: the schema has only version 1.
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
  public ScanDao scanDao() {
    // Fast path without the lock; the second null check under the lock keeps two threads from
    // building two DAOs.
    if (_scanDao != null) {
      return _scanDao;
    } else {
      synchronized(this) {
        if(_scanDao == null) {
          _scanDao = new ScanDao_Impl(this);
        }
        return _scanDao;
      }
    }
  }
}
