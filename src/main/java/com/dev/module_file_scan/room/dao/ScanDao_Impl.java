/*
 * Records scanned URIs with a date in the tb_scan_record table and reads them back, either once
 * through suspend calls or continuously through Flows. One insert adapter, one reusable delete
 * statement and one date converter are built with the DAO and shared by all methods. Writes run
 * inside transactions on Room's coroutine executor. Reads map each row to a ScanRecord by column
 * name and turn the stored date text back into a LocalDate with the same converter that wrote it.
 * Date matching therefore depends on that converter giving the same string for the same date.
 */
package com.dev.module_file_scan.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dev.module_file_scan.room.converter.LocalDateTimeConverter;
import com.dev.module_file_scan.room.entity.ScanRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanDao_Impl implements ScanDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ScanRecord> __insertionAdapterOfScanRecord;

  // One instance serves both directions: fromLocalDate when binding dates and toLocalDate when
  // reading rows.
  private final LocalDateTimeConverter localDateTimeConverter = new LocalDateTimeConverter();

  // A single reusable delete statement. Each acquire must be paired with a release so the next
  // call can get the statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordById;

  public ScanDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfScanRecord = new EntityInsertionAdapter<ScanRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends a uid of 0 as NULL. For example, uid 0 is stored with no key value
        // given, while uid 7 stays 7 and, with OR REPLACE, overwrites any row already holding uid
        // 7.
        return "INSERT OR REPLACE INTO `tb_scan_record` (`uid`,`scan_uri`,`record_date`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScanRecord value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindString(2, value.getUri());
        // The date is stored in the converter's string form, which is also what the record_date
        // queries compare against.
        final String _tmpString = localDateTimeConverter.fromLocalDate(value.getRecordDate());
        stmt.bindString(3, _tmpString);
      }
    };
    this.__preparedStmtOfDeleteRecordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_scan_record WHERE uid = ?";
        return _query;
      }
    };
  }

  // The whole array goes in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and none of the rows stay. An empty array commits an empty
  // transaction.
  @Override
  public Object insertRecord(final ScanRecord[] recordList,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfScanRecord.insert(recordList);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes at most the row with this uid. An id that matches nothing still commits and raises no
  // error.
  @Override
  public Object deleteRecordById(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction and released in the outer
        // finally. That way it returns to the shared slot even when the delete or the commit
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRecordById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs once. The cancellation signal lets cancelling the calling coroutine abort the query, and
  // the statement is released in the finally right after reading because it is never reused.
  @Override
  public Object loadAllRecords(Continuation<? super List<ScanRecord>> continuation) {
    final String _sql = "SELECT * FROM tb_scan_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ScanRecord>>() {
      @Override
      public List<ScanRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_uri");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          // An empty table yields an empty list.
          final List<ScanRecord> _result = new ArrayList<ScanRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanRecord _item;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final LocalDate _tmpRecordDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecordDate);
            // The stored text is parsed back into a LocalDate. What a NULL or malformed value
            // produces depends on the converter.
            _tmpRecordDate = localDateTimeConverter.toLocalDate(_tmp);
            _item = new ScanRecord(_tmpUid,_tmpUri,_tmpRecordDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same mapping as loadAllRecords, but the query re-runs and emits a new list whenever
  // tb_scan_record changes. For that reason the statement stays alive until the Callable is
  // finalized.
  @Override
  public Flow<List<ScanRecord>> loadAllRecordsFlow() {
    final String _sql = "SELECT * FROM tb_scan_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"tb_scan_record"}, new Callable<List<ScanRecord>>() {
      @Override
      public List<ScanRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_uri");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final List<ScanRecord> _result = new ArrayList<ScanRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanRecord _item;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final LocalDate _tmpRecordDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRecordDate);
            _tmpRecordDate = localDateTimeConverter.toLocalDate(_tmp);
            _item = new ScanRecord(_tmpUid,_tmpUri,_tmpRecordDate);
            _result.add(_item);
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

  // Despite the name, this matches whatever date is passed, not the current day. The date is
  // turned into text and bound before the query, and only rows whose stored text equals it exactly
  // are returned.
  @Override
  public Object loadRecordsForToday(final LocalDate date,
      Continuation<? super List<ScanRecord>> continuation) {
    final String _sql = "SELECT * FROM tb_scan_record WHERE record_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = localDateTimeConverter.fromLocalDate(date);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ScanRecord>>() {
      @Override
      public List<ScanRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_uri");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final List<ScanRecord> _result = new ArrayList<ScanRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanRecord _item;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final LocalDate _tmpRecordDate;
            // _tmp_1 keeps each row's date text apart from _tmp, the bound query argument.
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRecordDate);
            _tmpRecordDate = localDateTimeConverter.toLocalDate(_tmp_1);
            _item = new ScanRecord(_tmpUid,_tmpUri,_tmpRecordDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Flow form of loadRecordsForToday. The date is fixed when this is called, so following a
  // different date needs a new call; the Flow re-emits only when the table changes.
  @Override
  public Flow<List<ScanRecord>> loadRecordsForTodayFlow(final LocalDate date) {
    final String _sql = "SELECT * FROM tb_scan_record WHERE record_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = localDateTimeConverter.fromLocalDate(date);
    _statement.bindString(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(db, false, new String[] {"tb_scan_record"}, new Callable<List<ScanRecord>>() {
      @Override
      public List<ScanRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_uri");
          final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
          final List<ScanRecord> _result = new ArrayList<ScanRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanRecord _item;
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final LocalDate _tmpRecordDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRecordDate);
            _tmpRecordDate = localDateTimeConverter.toLocalDate(_tmp_1);
            _item = new ScanRecord(_tmpUid,_tmpUri,_tmpRecordDate);
            _result.add(_item);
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

  // Returns an empty list; the LocalDate converter is created by the field above rather than
  // passed in.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
