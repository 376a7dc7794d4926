/*
 * Stores and reads conversion-history rows in the ConvertHistoryEntity table through Room. The
 * constructor builds two statement adapters on the shared RoomDatabase: one inserts a whole entity
 * and one deletes by id. The suspend methods insert and delete run those adapters inside a write
 * transaction on Room's coroutine executor. The two Flow queries bind their arguments once and
 * re-run the same statement each time Room reports the table changed. Each cursor row is mapped
 * back into an entity by column name.
 */
package com.dev.module_file_scan.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConvertHistoryDao_Impl implements ConvertHistoryDao {
  // Database used by both adapters and every query; transactions and change tracking for the Flows
  // all go through it.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ConvertHistoryEntity> __insertionAdapterOfConvertHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<ConvertHistoryEntity> __deletionAdapterOfConvertHistoryEntity;

  public ConvertHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Each insert binds the seven columns in the order listed in the SQL. OR ABORT makes a
    // constraint conflict, such as a duplicate id, fail the statement instead of replacing the
    // existing row.
    this.__insertionAdapterOfConvertHistoryEntity = new EntityInsertionAdapter<ConvertHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `ConvertHistoryEntity` (`filename`,`oriFormat`,`destFormat`,`oriUri`,`destPath`,`timeMillis`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConvertHistoryEntity value) {
        stmt.bindString(1, value.getFilename());
        stmt.bindString(2, value.getOriFormat());
        stmt.bindString(3, value.getDestFormat());
        stmt.bindString(4, value.getOriUri());
        stmt.bindString(5, value.getDestPath());
        stmt.bindLong(6, value.getTimeMillis());
        // A null id is bound as SQL NULL, because unboxing it for bindLong would throw a
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    // Deletes match on id only; the other fields of the passed entity play no part.
    this.__deletionAdapterOfConvertHistoryEntity = new EntityDeletionOrUpdateAdapter<ConvertHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ConvertHistoryEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConvertHistoryEntity value) {
        // With a null id the WHERE clause becomes id = NULL, which is never true in SQL, so such
        // an entity deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  // The true flag runs the Callable as a write transaction on Room's executor. If the insert
  // throws, endTransaction runs without setTransactionSuccessful and the row is rolled back. The
  // returned Object is the usual suspend-function result.
  @Override
  public Object insert(final ConvertHistoryEntity recordList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfConvertHistoryEntity.insert(recordList);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // All entities are deleted in one transaction, so a failure on any one rolls back the whole
  // batch. An empty list commits an empty transaction. The count of deleted rows that
  // handleMultiple returns is dropped.
  @Override
  public Object delete(final List<ConvertHistoryEntity> recordList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __deletionAdapterOfConvertHistoryEntity.handleMultiple(recordList);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Both arguments are bound once, outside the Callable, so every re-run of the Flow reuses the
  // same statement and values.
  @Override
  public Flow<List<ConvertHistoryEntity>> getHistory(final String orgFormat,
      final String destFormat) {
    final String _sql = "SELECT * FROM ConvertHistoryEntity WHERE oriFormat=? AND destFormat=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orgFormat);
    _argIndex = 2;
    _statement.bindString(_argIndex, destFormat);
    // The table-name array tells Room which table's changes make this Flow query again and emit a
    // fresh list.
    return CoroutinesRoom.createFlow(db, false, new String[] {"ConvertHistoryEntity"}, new Callable<List<ConvertHistoryEntity>>() {
      @Override
      public List<ConvertHistoryEntity> call() throws Exception {
        // The false argument asks for the cursor not to be copied, since it is read fully and
        // closed within this call.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order of SELECT * does not
          // matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfOriFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "oriFormat");
          final int _cursorIndexOfDestFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "destFormat");
          final int _cursorIndexOfOriUri = CursorUtil.getColumnIndexOrThrow(_cursor, "oriUri");
          final int _cursorIndexOfDestPath = CursorUtil.getColumnIndexOrThrow(_cursor, "destPath");
          final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count; when no rows match, the list is empty, never null.
          final List<ConvertHistoryEntity> _result = new ArrayList<ConvertHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConvertHistoryEntity _item;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final String _tmpOriFormat;
            _tmpOriFormat = _cursor.getString(_cursorIndexOfOriFormat);
            final String _tmpDestFormat;
            _tmpDestFormat = _cursor.getString(_cursorIndexOfDestFormat);
            final String _tmpOriUri;
            _tmpOriUri = _cursor.getString(_cursorIndexOfOriUri);
            final String _tmpDestPath;
            _tmpDestPath = _cursor.getString(_cursorIndexOfDestPath);
            final long _tmpTimeMillis;
            _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
            final Integer _tmpId;
            // NULL is checked first because getInt would turn a NULL id into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item = new ConvertHistoryEntity(_tmpFilename,_tmpOriFormat,_tmpDestFormat,_tmpOriUri,_tmpDestPath,_tmpTimeMillis,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flow may run the Callable many times, so the statement cannot be released after one
      // query. It goes back to Room's pool only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Only the first row is read. If no row has this id, the Flow emits null, and it emits again
  // after any change to the table, even to other rows.
  @Override
  public Flow<ConvertHistoryEntity> getHistoryById(final int destId) {
    final String _sql = "SELECT * FROM ConvertHistoryEntity WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, destId);
    return CoroutinesRoom.createFlow(db, false, new String[] {"ConvertHistoryEntity"}, new Callable<ConvertHistoryEntity>() {
      @Override
      public ConvertHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfOriFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "oriFormat");
          final int _cursorIndexOfDestFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "destFormat");
          final int _cursorIndexOfOriUri = CursorUtil.getColumnIndexOrThrow(_cursor, "oriUri");
          final int _cursorIndexOfDestPath = CursorUtil.getColumnIndexOrThrow(_cursor, "destPath");
          final int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final ConvertHistoryEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final String _tmpOriFormat;
            _tmpOriFormat = _cursor.getString(_cursorIndexOfOriFormat);
            final String _tmpDestFormat;
            _tmpDestFormat = _cursor.getString(_cursorIndexOfDestFormat);
            final String _tmpOriUri;
            _tmpOriUri = _cursor.getString(_cursorIndexOfOriUri);
            final String _tmpDestPath;
            _tmpDestPath = _cursor.getString(_cursorIndexOfDestPath);
            final long _tmpTimeMillis;
            _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result = new ConvertHistoryEntity(_tmpFilename,_tmpOriFormat,_tmpDestFormat,_tmpOriUri,_tmpDestPath,_tmpTimeMillis,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, since every column here maps to a String, long or Integer without a
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
