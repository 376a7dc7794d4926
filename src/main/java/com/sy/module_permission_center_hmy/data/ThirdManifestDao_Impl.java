/*
 * Runs the table-wide select as a Flow. The callable below maps every cursor row to a
 * ThirdManifestData, and CoroutinesRoom runs it again whenever the invalidation tracker reports a
 * change to third_manifest.
 */
package com.sy.module_permission_center_hmy.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sy.module_permission_center_hmy.data.entity.ThirdManifestData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThirdManifestDao_Impl implements ThirdManifestDao {
  private final RoomDatabase __db;

  public ThirdManifestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<ThirdManifestData>> queryThirdManifest() {
    final String _sql = "SELECT * FROM third_manifest";
    // One statement with no bound arguments serves every re-run of this Flow; it goes back to the
    // pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps each query outside a transaction, and the table array names what the tracker
    // watches for this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"third_manifest"}, new Callable<List<ThirdManifestData>>() {
      @Override
      public List<ThirdManifestData> call() throws Exception {
        // The cursor is not copied and has no cancellation signal: the rows are read right here
        // and the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a table lacking any of the six columns throws
          // here rather than reading wrong data.
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
          final int _cursorIndexOfAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "authority");
          final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final List<ThirdManifestData> _result = new ArrayList<ThirdManifestData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new ThirdManifestData(_cursor.getString(_cursorIndexOfSubject), _cursor.getString(_cursorIndexOfSdk),
                _cursor.getString(_cursorIndexOfObjective), _cursor.getString(_cursorIndexOfAuthority),
                _cursor.getString(_cursorIndexOfInformation), _cursor.getString(_cursorIndexOfLink)));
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
