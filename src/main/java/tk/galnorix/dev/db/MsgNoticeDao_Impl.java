// Generated once by androidx.room:room-compiler 2.3.0 and kept in the source: the build compiles with -proc:none.
package tk.galnorix.dev.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgNoticeDao_Impl implements MsgNoticeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MsgNoticeEntity> __insertionAdapterOfMsgNoticeEntity;

  public MsgNoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgNoticeEntity = new EntityInsertionAdapter<MsgNoticeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `msg_notice` (`dataId`,`notify`,`sound`,`vibrate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgNoticeEntity value) {
        stmt.bindLong(1, value.getDataId());
        final int _tmp;
        _tmp = value.isNotify() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSound() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isVibrate() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
      }
    };
  }

  @Override
  public void insert(final MsgNoticeEntity msgNoticeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgNoticeEntity.insert(msgNoticeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MsgNoticeEntity getMsgNotice(final long id) {
    final String _sql = "SELECT * FROM msg_notice WHERE dataId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final MsgNoticeEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpDataId;
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        final boolean _tmpNotify;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp != 0;
        final boolean _tmpSound;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSound);
        _tmpSound = _tmp_1 != 0;
        final boolean _tmpVibrate;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVibrate);
        _tmpVibrate = _tmp_2 != 0;
        _result = new MsgNoticeEntity(_tmpDataId,_tmpNotify,_tmpSound,_tmpVibrate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
