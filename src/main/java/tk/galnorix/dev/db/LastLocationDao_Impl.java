// Generated once by androidx.room:room-compiler 2.3.0 and kept in the source: the build compiles with -proc:none.
package tk.galnorix.dev.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import tk.galnorix.dev.bean.LastLocationBean;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastLocationDao_Impl implements LastLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastLocationBean> __insertionAdapterOfLastLocationBean;

  private final EntityDeletionOrUpdateAdapter<LastLocationBean> __updateAdapterOfLastLocationBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationByImei;

  public LastLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastLocationBean = new EntityInsertionAdapter<LastLocationBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `last_location` (`babyHead`,`dataId`,`id`,`imei`,`locationType`,`lat`,`lng`,`bat`,`locationApiType`,`locationSource`,`detailAddress`,`createTime`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastLocationBean value) {
        if (value.getBabyHead() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBabyHead());
        }
        stmt.bindLong(2, value.getDataId());
        stmt.bindLong(3, value.getId());
        if (value.getImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImei());
        }
        stmt.bindLong(5, value.getLocationType());
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLng());
        }
        if (value.getBat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBat());
        }
        if (value.getLocationApiType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationApiType());
        }
        if (value.getLocationSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationSource());
        }
        if (value.getDetailAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetailAddress());
        }
        stmt.bindLong(12, value.getCreateTime());
      }
    };
    this.__updateAdapterOfLastLocationBean = new EntityDeletionOrUpdateAdapter<LastLocationBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `last_location` SET `babyHead` = ?,`dataId` = ?,`id` = ?,`imei` = ?,`locationType` = ?,`lat` = ?,`lng` = ?,`bat` = ?,`locationApiType` = ?,`locationSource` = ?,`detailAddress` = ?,`createTime` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastLocationBean value) {
        if (value.getBabyHead() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBabyHead());
        }
        stmt.bindLong(2, value.getDataId());
        stmt.bindLong(3, value.getId());
        if (value.getImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImei());
        }
        stmt.bindLong(5, value.getLocationType());
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLng());
        }
        if (value.getBat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBat());
        }
        if (value.getLocationApiType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationApiType());
        }
        if (value.getLocationSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationSource());
        }
        if (value.getDetailAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDetailAddress());
        }
        stmt.bindLong(12, value.getCreateTime());
        stmt.bindLong(13, value.getDataId());
      }
    };
    this.__preparedStmtOfDeleteLocationByImei = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_location WHERE imei = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertReplace(final LastLocationBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastLocationBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LastLocationBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLastLocationBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocationByImei(final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationByImei.acquire();
    int _argIndex = 1;
    if (imei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imei);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocationByImei.release(_stmt);
    }
  }

  @Override
  public LastLocationBean getDataByImei(final String imei) {
    final String _sql = "SELECT * FROM last_location WHERE imei = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBabyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "babyHead");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfBat = CursorUtil.getColumnIndexOrThrow(_cursor, "bat");
      final int _cursorIndexOfLocationApiType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationApiType");
      final int _cursorIndexOfLocationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "locationSource");
      final int _cursorIndexOfDetailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "detailAddress");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final LastLocationBean _result;
      if(_cursor.moveToFirst()) {
        _result = new LastLocationBean();
        final String _tmpBabyHead;
        if (_cursor.isNull(_cursorIndexOfBabyHead)) {
          _tmpBabyHead = null;
        } else {
          _tmpBabyHead = _cursor.getString(_cursorIndexOfBabyHead);
        }
        _result.setBabyHead(_tmpBabyHead);
        final long _tmpDataId;
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        _result.setDataId(_tmpDataId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        _result.setImei(_tmpImei);
        final int _tmpLocationType;
        _tmpLocationType = _cursor.getInt(_cursorIndexOfLocationType);
        _result.setLocationType(_tmpLocationType);
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        _result.setLat(_tmpLat);
        final String _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
        }
        _result.setLng(_tmpLng);
        final String _tmpBat;
        if (_cursor.isNull(_cursorIndexOfBat)) {
          _tmpBat = null;
        } else {
          _tmpBat = _cursor.getString(_cursorIndexOfBat);
        }
        _result.setBat(_tmpBat);
        final String _tmpLocationApiType;
        if (_cursor.isNull(_cursorIndexOfLocationApiType)) {
          _tmpLocationApiType = null;
        } else {
          _tmpLocationApiType = _cursor.getString(_cursorIndexOfLocationApiType);
        }
        _result.setLocationApiType(_tmpLocationApiType);
        final String _tmpLocationSource;
        if (_cursor.isNull(_cursorIndexOfLocationSource)) {
          _tmpLocationSource = null;
        } else {
          _tmpLocationSource = _cursor.getString(_cursorIndexOfLocationSource);
        }
        _result.setLocationSource(_tmpLocationSource);
        final String _tmpDetailAddress;
        if (_cursor.isNull(_cursorIndexOfDetailAddress)) {
          _tmpDetailAddress = null;
        } else {
          _tmpDetailAddress = _cursor.getString(_cursorIndexOfDetailAddress);
        }
        _result.setDetailAddress(_tmpDetailAddress);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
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
