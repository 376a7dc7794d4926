/*
 * Implements TransDao on Room over the trans_result table. Writes run synchronously inside a
 * transaction. Reads return Flows that query again whenever trans_result changes, and readAll
 * turns each cursor into TransResult objects. Rows with isLike 0 form the history, capped at 30
 * rows; rows with isLike 1 form the liked list. deleteData clears only the history.
 */
package com.dev.module_translate.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.module_translate.entity.TransResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Table trans_result: TransResult.id is the column transId, TransResult.like the column isLike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransDao_Impl implements TransDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TransResult> __insertionAdapterOfTransResult;

  private final EntityDeletionOrUpdateAdapter<TransResult> __updateAdapterOfTransResult;

  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  public TransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransResult = new EntityInsertionAdapter<TransResult>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so the database assigns the key.
        return "INSERT OR REPLACE INTO `trans_result` (`transId`,`src`,`dst`,`isLike`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TransResult value) {
        // Parameters follow the column list: transId, src, dst, isLike, with the boolean stored as
        // 1 or 0. If a row with this transId already exists, REPLACE deletes it and inserts this
        // one.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSrc());
        stmt.bindString(3, value.getDst());
        stmt.bindLong(4, value.getLike() ? 1 : 0);
      }
    };
    this.__updateAdapterOfTransResult = new EntityDeletionOrUpdateAdapter<TransResult>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. A TransResult whose id matches
        // no row changes nothing.
        return "UPDATE OR ABORT `trans_result` SET `transId` = ?,`src` = ?,`dst` = ?,`isLike` = ? WHERE `transId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TransResult value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSrc());
        stmt.bindString(3, value.getDst());
        stmt.bindLong(4, value.getLike() ? 1 : 0);
        // The fifth parameter is the WHERE key, the same id as the first, so a row keeps its id
        // when updated.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes history rows only; liked rows are kept.
        return "DELETE FROM trans_result WHERE isLike = 0";
      }
    };
  }

  @Override
  public void insert(final TransResult transResult) {
    // Fails fast when called inside a suspending transaction, where Room does not allow this
    // blocking call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransResult.insert(transResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TransResult transResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTransResult.handle(transResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  @Override
  public Flow<List<TransResult>> queryHistoryList() {
    // Newest history first: the 30 rows with the highest transId.
    final String _sql = "SELECT * FROM trans_result WHERE isLike = 0 ORDER BY transId  DESC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the Callable again each time the invalidation tracker reports a change to
    // trans_result, and emits a fresh list each time. The false flag means the read is not wrapped
    // in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trans_result"}, new Callable<List<TransResult>>() {
      @Override
      public List<TransResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every emission reuses the same query object, so it is released only when this Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TransResult>> queryLikeList() {
    // All liked rows, highest transId first, with no limit.
    final String _sql = "SELECT * FROM trans_result WHERE isLike = 1 ORDER BY transId  DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trans_result"}, new Callable<List<TransResult>>() {
      @Override
      public List<TransResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  @Override
  public Flow<List<TransResult>> queryHistoryListDesc() {
    // Ascending order: the 30 history rows with the lowest transId, oldest first.
    final String _sql = "SELECT * FROM trans_result WHERE isLike = 0 ORDER BY transId  ASC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trans_result"}, new Callable<List<TransResult>>() {
      @Override
      public List<TransResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  @Override
  public Flow<List<TransResult>> queryLikeListDesc() {
    // All liked rows in ascending transId order, with no limit.
    final String _sql = "SELECT * FROM trans_result WHERE isLike = 1 ORDER BY transId  ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trans_result"}, new Callable<List<TransResult>>() {
      @Override
      public List<TransResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  private static List<TransResult> readAll(Cursor _cursor) {
    // Column indexes are looked up once per cursor. A missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "transId");
    final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
    final int _cursorIndexOfDst = CursorUtil.getColumnIndexOrThrow(_cursor, "dst");
    final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
    final List<TransResult> _result = new ArrayList<TransResult>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // Any non-zero isLike is read as true, matching the 1 or 0 written by the adapters.
      _result.add(new TransResult(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfSrc),
          _cursor.getString(_cursorIndexOfDst), _cursor.getInt(_cursorIndexOfLike) != 0));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column is a number or a string, so no type converters
    // are needed.
    return Collections.emptyList();
  }
}
