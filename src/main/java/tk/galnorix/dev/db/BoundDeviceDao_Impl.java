/*
 * Stores and reads BoundDeviceEntity rows in the SQLite table bound_device through Room's runtime
 * helpers, mapping the entity's 27 properties to 27 columns in one fixed order. The constructor
 * prepares four reusable statement objects tied to the given RoomDatabase: an insert-or-replace
 * adapter, an update-by-dataId adapter and two delete statements. Each write method checks that it
 * is not inside a suspending transaction, opens a transaction, runs its statement and marks
 * success, so a thrown exception leaves the transaction to roll back when it ends. The three reads
 * build a pooled RoomSQLiteQuery, resolve column indexes by name, copy each row into a new entity,
 * and close the cursor and release the query in a finally block.
 */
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tk.galnorix.dev.db.entity.BoundDeviceEntity;

/**
 * Implements BoundDeviceDao against one RoomDatabase. It holds no row data of its own, only
 * prepared statement wrappers, so all state lives in the database and one instance can serve any
 * number of calls.
 */
@SuppressWarnings("unchecked")
public final class BoundDeviceDao_Impl implements BoundDeviceDao {
  /**
   * Database that every statement, query and transaction below goes through; nothing in this class
   * opens or closes it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement; both insert and insertReplace use it, so a
   * change to its column list or binding order affects both methods at once.
   */
  private final EntityInsertionAdapter<BoundDeviceEntity> insertionAdapter;

  /**
   * Binds a full-row UPDATE keyed by dataId; the adapter's handle call runs it for one entity.
   */
  private final EntityDeletionOrUpdateAdapter<BoundDeviceEntity> updateAdapter;

  /**
   * Shared statement that empties the whole table; it is acquired and released around each
   * deleteAll call so the same compiled form can be reused.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement deleting rows by imei; its single parameter is bound afresh on each
   * deleteByImei call before it runs.
   */
  private final SharedSQLiteStatement deleteByImeiStatement;

  /**
   * Only wraps database in the four statement objects; no SQL runs here, so building the DAO does
   * not read or write the table.
   */
  public BoundDeviceDao_Impl(RoomDatabase database) {
    this.__db = database;
    // The 27 placeholders in the query map one-to-one to positions 1 to 27 in bind below. Adding a
    // column means editing the column list, the VALUES list and bind together, or values land in
    // the wrong columns.
    this.insertionAdapter = new EntityInsertionAdapter<BoundDeviceEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dataId of 0 into NULL, so an entity whose dataId was never set is
        // written without a key; if dataId is the table's integer primary key, SQLite then assigns
        // a new rowid. Any other dataId is written as given, and OR REPLACE deletes an existing
        // row that clashes on a uniqueness constraint before inserting the new one.
        return "INSERT OR REPLACE INTO `bound_device` (`dataId`,`id`,`name`,`imei`,`relation`,`tenant_id`,`student_id`,`parentId`,`token`,`tenant_status`,`func`,`baby_name`,`baby_head`,`baby_phone`,`reg_code`,`version`,`model_name`,`video_type`,`webrtc_url`,`start_logo`,`start_color`,`app_icon`,`app_name`,`app_theme`,`app_type`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter once per entity, after the statement has been compiled and before it
      // is executed.
      @Override
      public void bind(SupportSQLiteStatement stmt, BoundDeviceEntity value) {
        // dataId and id are primitives, so they are bound directly with no null branch; a dataId
        // of 0 is then handled by the nullif in the query.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getId());
        // Each nullable String property follows this pattern: null becomes SQL NULL through
        // bindNull, any other value is bound as text, including an empty string, which stays
        // distinct from NULL.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImei());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRelation());
        }
        // tenantId is bound as a number with no null branch; the read paths take it back with
        // getInt.
        stmt.bindLong(6, value.getTenantId());
        if (value.getStudentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudentId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        // SQLite has no boolean type, so tenantStatus is stored as 1 for true and 0 for false; the
        // read paths turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isTenantStatus() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getFunc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFunc());
        }
        if (value.getBabyName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBabyName());
        }
        if (value.getBabyHead() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBabyHead());
        }
        if (value.getBabyPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBabyPhone());
        }
        if (value.getRegcode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegcode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVersion());
        }
        if (value.getDeviceModelName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeviceModelName());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVideoType());
        }
        if (value.getWebrtcUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWebrtcUrl());
        }
        if (value.getStartUpLogo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartUpLogo());
        }
        if (value.getStartUpBgColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStartUpBgColor());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAppIcon());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAppName());
        }
        if (value.getAppTheme() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppTheme());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAppType());
        }
        // lat and lng are kept as text rather than numbers, so whatever string the entity holds is
        // stored and read back unchanged.
        if (value.getLat() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLng());
        }
      }
    };
    // Writes all 27 columns of one existing row, found by its dataId; when no row has that dataId
    // nothing is changed and no new row is created.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BoundDeviceEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement, undoes its own changes and
        // surfaces as an exception, after which update ends its transaction without success. The
        // SET list also rewrites dataId, but with the same value used in WHERE, so the key itself
        // does not change.
        return "UPDATE OR ABORT `bound_device` SET `dataId` = ?,`id` = ?,`name` = ?,`imei` = ?,`relation` = ?,`tenant_id` = ?,`student_id` = ?,`parentId` = ?,`token` = ?,`tenant_status` = ?,`func` = ?,`baby_name` = ?,`baby_head` = ?,`baby_phone` = ?,`reg_code` = ?,`version` = ?,`model_name` = ?,`video_type` = ?,`webrtc_url` = ?,`start_logo` = ?,`start_color` = ?,`app_icon` = ?,`app_name` = ?,`app_theme` = ?,`app_type` = ?,`lat` = ?,`lng` = ? WHERE `dataId` = ?";
      }

      // Binds the same 27 values as the insertion adapter plus one extra WHERE value at position
      // 28.
      @Override
      public void bind(SupportSQLiteStatement stmt, BoundDeviceEntity value) {
        // Unlike the insert, dataId is bound raw here, so an entity with dataId 0 targets a row
        // whose dataId is 0 instead of being turned into NULL.
        stmt.bindLong(1, value.getDataId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImei());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRelation());
        }
        stmt.bindLong(6, value.getTenantId());
        if (value.getStudentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudentId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        final int _tmp;
        _tmp = value.isTenantStatus() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getFunc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFunc());
        }
        if (value.getBabyName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBabyName());
        }
        if (value.getBabyHead() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBabyHead());
        }
        if (value.getBabyPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBabyPhone());
        }
        if (value.getRegcode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRegcode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVersion());
        }
        if (value.getDeviceModelName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeviceModelName());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVideoType());
        }
        if (value.getWebrtcUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWebrtcUrl());
        }
        if (value.getStartUpLogo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartUpLogo());
        }
        if (value.getStartUpBgColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStartUpBgColor());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAppIcon());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAppName());
        }
        if (value.getAppTheme() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAppTheme());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAppType());
        }
        if (value.getLat() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLng());
        }
        // Position 28 fills WHERE dataId = ?; reusing getDataId means the row is matched by the
        // entity's current key, e.g. an entity with dataId 5 updates only the row whose dataId is
        // 5.
        stmt.bindLong(28, value.getDataId());
      }
    };
    // Takes no parameters, so deleteAll executes it without binding anything.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bound_device";
        return _query;
      }
    };
    // imei=? uses SQL equality, so rows whose imei is NULL can never match, even when NULL is
    // bound.
    this.deleteByImeiStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bound_device WHERE imei=?";
        return _query;
      }
    };
  }

  /**
   * Writes every entity of list in one transaction: if any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls back the rows already written in this call.
   * An empty list writes nothing and commits an empty transaction.
   */
  @Override
  public void insert(final List<BoundDeviceEntity> list) {
    // Room check run before any work; it throws when the calling thread is inside one of Room's
    // suspending transactions, where this blocking method must not touch the database.
    __db.assertNotSuspendingTransaction();
    // beginTransaction is paired with endTransaction in the finally block; without that pairing
    // the transaction would stay open on this thread after an exception.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled statement once per list element, in list
      // order, so a later entity that clashes with an earlier one replaces it.
      insertionAdapter.insert(list);
      // Only marks the transaction for commit; the commit happens in endTransaction, and only when
      // no exception came first.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path: it commits when success was marked and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert but for a single entity; it uses the same INSERT OR REPLACE
   * adapter, so it also replaces a clashing row.
   */
  @Override
  public void insertReplace(final BoundDeviceEntity device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity still runs inside its own transaction, so a failed insert leaves the table
      // as it was.
      insertionAdapter.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one row by dataId inside its own transaction; the affected-row count that handle
   * returns is dropped, so the caller cannot tell whether any row matched.
   */
  @Override
  public void update(final BoundDeviceEntity device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter and executes the UPDATE once.
      updateAdapter.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of bound_device in one transaction; on an already empty table it deletes
   * nothing and still commits.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the shared compiled statement is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; the count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction and come last; using _stmt after this point would touch
      // a statement the wrapper may hand to the next caller.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row whose imei equals deviceImei, not only the first. A null deviceImei is bound
   * as NULL, and since imei = NULL is never true in SQL, nothing is deleted in that case.
   */
  @Override
  public void deleteByImei(final String deviceImei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByImeiStatement.acquire();
    int _argIndex = 1;
    // Binding happens before beginTransaction; index 1 is the only placeholder in the delete
    // query.
    if (deviceImei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceImei);
    }
    // If the delete throws, the transaction rolls back and the release in finally still returns
    // the statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteByImeiStatement.release(_stmt);
    }
  }

  /**
   * Returns every row as a new entity, in whatever order SQLite yields them, since the query has
   * no ORDER BY; an empty table gives an empty list, never null. No transaction is opened for this
   * read.
   */
  @Override
  public List<BoundDeviceEntity> getAll() {
    final String _sql = "SELECT * FROM bound_device";
    // Takes a pooled query object sized for zero arguments; it must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copy, and the null cancellation
    // signal means the read cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so each row is read by
      // index; getColumnIndexOrThrow throws before any row is read if a named column is absent
      // from the result.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTenantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_status");
      final int _cursorIndexOfFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "func");
      final int _cursorIndexOfBabyName = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_name");
      final int _cursorIndexOfBabyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_head");
      final int _cursorIndexOfBabyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_phone");
      final int _cursorIndexOfRegcode = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_code");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfWebrtcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webrtc_url");
      final int _cursorIndexOfStartUpLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "start_logo");
      final int _cursorIndexOfStartUpBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "start_color");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "app_theme");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      // Presized with the cursor's row count so the list does not have to grow while rows are
      // added.
      final List<BoundDeviceEntity> _result = new ArrayList<BoundDeviceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each pass maps exactly one row; for 3 rows the
      // body runs 3 times and the list ends with 3 entities.
      while(_cursor.moveToNext()) {
        final BoundDeviceEntity _item;
        _item = new BoundDeviceEntity();
        final long _tmpDataId;
        // dataId is read with getLong, matching the long bound on insert.
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        _item.setDataId(_tmpDataId);
        final int _tmpId;
        // id is read as an int with no null check, unlike the String columns that follow.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // Each String column is checked with isNull first, so SQL NULL comes back as Java null
        // rather than whatever getString would give for it.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        _item.setImei(_tmpImei);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final int _tmpTenantId;
        // tenant_id, like id, has no null branch and is read straight into the int property.
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final String _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        _item.setStudentId(_tmpStudentId);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item.setToken(_tmpToken);
        final boolean _tmpTenantStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTenantStatus);
        // Any nonzero stored value maps to true: 1 gives true, 0 gives false, and a stored 2 would
        // also give true.
        _tmpTenantStatus = _tmp != 0;
        _item.setTenantStatus(_tmpTenantStatus);
        final String _tmpFunc;
        if (_cursor.isNull(_cursorIndexOfFunc)) {
          _tmpFunc = null;
        } else {
          _tmpFunc = _cursor.getString(_cursorIndexOfFunc);
        }
        _item.setFunc(_tmpFunc);
        final String _tmpBabyName;
        if (_cursor.isNull(_cursorIndexOfBabyName)) {
          _tmpBabyName = null;
        } else {
          _tmpBabyName = _cursor.getString(_cursorIndexOfBabyName);
        }
        _item.setBabyName(_tmpBabyName);
        final String _tmpBabyHead;
        if (_cursor.isNull(_cursorIndexOfBabyHead)) {
          _tmpBabyHead = null;
        } else {
          _tmpBabyHead = _cursor.getString(_cursorIndexOfBabyHead);
        }
        _item.setBabyHead(_tmpBabyHead);
        final String _tmpBabyPhone;
        if (_cursor.isNull(_cursorIndexOfBabyPhone)) {
          _tmpBabyPhone = null;
        } else {
          _tmpBabyPhone = _cursor.getString(_cursorIndexOfBabyPhone);
        }
        _item.setBabyPhone(_tmpBabyPhone);
        final String _tmpRegcode;
        if (_cursor.isNull(_cursorIndexOfRegcode)) {
          _tmpRegcode = null;
        } else {
          _tmpRegcode = _cursor.getString(_cursorIndexOfRegcode);
        }
        _item.setRegcode(_tmpRegcode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _item.setDeviceModelName(_tmpDeviceModelName);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        _item.setVideoType(_tmpVideoType);
        final String _tmpWebrtcUrl;
        if (_cursor.isNull(_cursorIndexOfWebrtcUrl)) {
          _tmpWebrtcUrl = null;
        } else {
          _tmpWebrtcUrl = _cursor.getString(_cursorIndexOfWebrtcUrl);
        }
        _item.setWebrtcUrl(_tmpWebrtcUrl);
        final String _tmpStartUpLogo;
        if (_cursor.isNull(_cursorIndexOfStartUpLogo)) {
          _tmpStartUpLogo = null;
        } else {
          _tmpStartUpLogo = _cursor.getString(_cursorIndexOfStartUpLogo);
        }
        _item.setStartUpLogo(_tmpStartUpLogo);
        final String _tmpStartUpBgColor;
        if (_cursor.isNull(_cursorIndexOfStartUpBgColor)) {
          _tmpStartUpBgColor = null;
        } else {
          _tmpStartUpBgColor = _cursor.getString(_cursorIndexOfStartUpBgColor);
        }
        _item.setStartUpBgColor(_tmpStartUpBgColor);
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        _item.setAppIcon(_tmpAppIcon);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpAppTheme;
        if (_cursor.isNull(_cursorIndexOfAppTheme)) {
          _tmpAppTheme = null;
        } else {
          _tmpAppTheme = _cursor.getString(_cursorIndexOfAppTheme);
        }
        _item.setAppTheme(_tmpAppTheme);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _item.setAppType(_tmpAppType);
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        _item.setLat(_tmpLat);
        final String _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
        }
        _item.setLng(_tmpLng);
        // The entity is added only after all its setters have run, so the list holds complete
        // entities in cursor order.
        _result.add(_item);
      }
      // The list is returned before the finally block runs, but each entity already holds values
      // copied out of the cursor, so closing it afterwards does not affect them.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws; the query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose imei equals deviceImei, or null when none matches. A null
   * deviceImei is bound as NULL, which equality never matches, so the result is then null.
   */
  @Override
  public BoundDeviceEntity queryDeviceByImei(final String deviceImei) {
    // limit 1 stops SQLite after one match; with no ORDER BY, which of several rows sharing an
    // imei comes back is not fixed.
    final String _sql = "SELECT * FROM bound_device WHERE imei=? limit 1";
    // Pooled query sized for the one placeholder in the SQL; binding index 1 below fills it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceImei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceImei);
    }
    // The thread check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based index lookup as getAll; a missing column throws here, before any row is
      // read.
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTenantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_status");
      final int _cursorIndexOfFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "func");
      final int _cursorIndexOfBabyName = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_name");
      final int _cursorIndexOfBabyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_head");
      final int _cursorIndexOfBabyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_phone");
      final int _cursorIndexOfRegcode = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_code");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfWebrtcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webrtc_url");
      final int _cursorIndexOfStartUpLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "start_logo");
      final int _cursorIndexOfStartUpBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "start_color");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "app_theme");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final BoundDeviceEntity _result;
      // moveToFirst returns false on an empty result, which sends control to the else branch and
      // yields null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        // Same column-to-setter mapping as getAll; a new column must be added to all three read
        // paths and both adapters, or it is silently left unset.
        _result = new BoundDeviceEntity();
        final long _tmpDataId;
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        _result.setDataId(_tmpDataId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        _result.setImei(_tmpImei);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _result.setRelation(_tmpRelation);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        _result.setStudentId(_tmpStudentId);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _result.setParentId(_tmpParentId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final boolean _tmpTenantStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTenantStatus);
        _tmpTenantStatus = _tmp != 0;
        _result.setTenantStatus(_tmpTenantStatus);
        final String _tmpFunc;
        if (_cursor.isNull(_cursorIndexOfFunc)) {
          _tmpFunc = null;
        } else {
          _tmpFunc = _cursor.getString(_cursorIndexOfFunc);
        }
        _result.setFunc(_tmpFunc);
        final String _tmpBabyName;
        if (_cursor.isNull(_cursorIndexOfBabyName)) {
          _tmpBabyName = null;
        } else {
          _tmpBabyName = _cursor.getString(_cursorIndexOfBabyName);
        }
        _result.setBabyName(_tmpBabyName);
        final String _tmpBabyHead;
        if (_cursor.isNull(_cursorIndexOfBabyHead)) {
          _tmpBabyHead = null;
        } else {
          _tmpBabyHead = _cursor.getString(_cursorIndexOfBabyHead);
        }
        _result.setBabyHead(_tmpBabyHead);
        final String _tmpBabyPhone;
        if (_cursor.isNull(_cursorIndexOfBabyPhone)) {
          _tmpBabyPhone = null;
        } else {
          _tmpBabyPhone = _cursor.getString(_cursorIndexOfBabyPhone);
        }
        _result.setBabyPhone(_tmpBabyPhone);
        final String _tmpRegcode;
        if (_cursor.isNull(_cursorIndexOfRegcode)) {
          _tmpRegcode = null;
        } else {
          _tmpRegcode = _cursor.getString(_cursorIndexOfRegcode);
        }
        _result.setRegcode(_tmpRegcode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _result.setDeviceModelName(_tmpDeviceModelName);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        _result.setVideoType(_tmpVideoType);
        final String _tmpWebrtcUrl;
        if (_cursor.isNull(_cursorIndexOfWebrtcUrl)) {
          _tmpWebrtcUrl = null;
        } else {
          _tmpWebrtcUrl = _cursor.getString(_cursorIndexOfWebrtcUrl);
        }
        _result.setWebrtcUrl(_tmpWebrtcUrl);
        final String _tmpStartUpLogo;
        if (_cursor.isNull(_cursorIndexOfStartUpLogo)) {
          _tmpStartUpLogo = null;
        } else {
          _tmpStartUpLogo = _cursor.getString(_cursorIndexOfStartUpLogo);
        }
        _result.setStartUpLogo(_tmpStartUpLogo);
        final String _tmpStartUpBgColor;
        if (_cursor.isNull(_cursorIndexOfStartUpBgColor)) {
          _tmpStartUpBgColor = null;
        } else {
          _tmpStartUpBgColor = _cursor.getString(_cursorIndexOfStartUpBgColor);
        }
        _result.setStartUpBgColor(_tmpStartUpBgColor);
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        _result.setAppIcon(_tmpAppIcon);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpAppTheme;
        if (_cursor.isNull(_cursorIndexOfAppTheme)) {
          _tmpAppTheme = null;
        } else {
          _tmpAppTheme = _cursor.getString(_cursorIndexOfAppTheme);
        }
        _result.setAppTheme(_tmpAppTheme);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _result.setAppType(_tmpAppType);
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
      } else {
        // Callers must treat null as no stored device with this imei.
        _result = null;
      }
      // The returned entity holds copied values, so it stays usable after the cursor is closed
      // below.
      return _result;
    } finally {
      // Cursor and pooled query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same single-row lookup as queryDeviceByImei but matched on the reg_code column, which the
   * entity exposes through getRegcode and setRegcode; a null regCode or no match returns null.
   */
  @Override
  public BoundDeviceEntity queryDeviceByRegCode(final String regCode) {
    // Also limit 1 with no ORDER BY, so if several rows share a reg_code only one is returned and
    // which one is not fixed.
    final String _sql = "SELECT * FROM bound_device WHERE reg_code=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null regCode is bound as NULL, which reg_code=? never matches, so the method then returns
    // null.
    if (regCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regCode);
    }
    __db.assertNotSuspendingTransaction();
    // Reads outside any transaction, like the other two queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTenantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_status");
      final int _cursorIndexOfFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "func");
      final int _cursorIndexOfBabyName = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_name");
      final int _cursorIndexOfBabyHead = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_head");
      final int _cursorIndexOfBabyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_phone");
      final int _cursorIndexOfRegcode = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_code");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfWebrtcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webrtc_url");
      final int _cursorIndexOfStartUpLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "start_logo");
      final int _cursorIndexOfStartUpBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "start_color");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "app_theme");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "app_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final BoundDeviceEntity _result;
      // Mapping below matches getAll and queryDeviceByImei field for field, including the null
      // checks on String columns and the nonzero test for tenant_status.
      if(_cursor.moveToFirst()) {
        _result = new BoundDeviceEntity();
        final long _tmpDataId;
        _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        _result.setDataId(_tmpDataId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        _result.setImei(_tmpImei);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _result.setRelation(_tmpRelation);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        _result.setStudentId(_tmpStudentId);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _result.setParentId(_tmpParentId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final boolean _tmpTenantStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTenantStatus);
        _tmpTenantStatus = _tmp != 0;
        _result.setTenantStatus(_tmpTenantStatus);
        final String _tmpFunc;
        if (_cursor.isNull(_cursorIndexOfFunc)) {
          _tmpFunc = null;
        } else {
          _tmpFunc = _cursor.getString(_cursorIndexOfFunc);
        }
        _result.setFunc(_tmpFunc);
        final String _tmpBabyName;
        if (_cursor.isNull(_cursorIndexOfBabyName)) {
          _tmpBabyName = null;
        } else {
          _tmpBabyName = _cursor.getString(_cursorIndexOfBabyName);
        }
        _result.setBabyName(_tmpBabyName);
        final String _tmpBabyHead;
        if (_cursor.isNull(_cursorIndexOfBabyHead)) {
          _tmpBabyHead = null;
        } else {
          _tmpBabyHead = _cursor.getString(_cursorIndexOfBabyHead);
        }
        _result.setBabyHead(_tmpBabyHead);
        final String _tmpBabyPhone;
        if (_cursor.isNull(_cursorIndexOfBabyPhone)) {
          _tmpBabyPhone = null;
        } else {
          _tmpBabyPhone = _cursor.getString(_cursorIndexOfBabyPhone);
        }
        _result.setBabyPhone(_tmpBabyPhone);
        final String _tmpRegcode;
        if (_cursor.isNull(_cursorIndexOfRegcode)) {
          _tmpRegcode = null;
        } else {
          _tmpRegcode = _cursor.getString(_cursorIndexOfRegcode);
        }
        _result.setRegcode(_tmpRegcode);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _result.setDeviceModelName(_tmpDeviceModelName);
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        _result.setVideoType(_tmpVideoType);
        final String _tmpWebrtcUrl;
        if (_cursor.isNull(_cursorIndexOfWebrtcUrl)) {
          _tmpWebrtcUrl = null;
        } else {
          _tmpWebrtcUrl = _cursor.getString(_cursorIndexOfWebrtcUrl);
        }
        _result.setWebrtcUrl(_tmpWebrtcUrl);
        final String _tmpStartUpLogo;
        if (_cursor.isNull(_cursorIndexOfStartUpLogo)) {
          _tmpStartUpLogo = null;
        } else {
          _tmpStartUpLogo = _cursor.getString(_cursorIndexOfStartUpLogo);
        }
        _result.setStartUpLogo(_tmpStartUpLogo);
        final String _tmpStartUpBgColor;
        if (_cursor.isNull(_cursorIndexOfStartUpBgColor)) {
          _tmpStartUpBgColor = null;
        } else {
          _tmpStartUpBgColor = _cursor.getString(_cursorIndexOfStartUpBgColor);
        }
        _result.setStartUpBgColor(_tmpStartUpBgColor);
        final String _tmpAppIcon;
        if (_cursor.isNull(_cursorIndexOfAppIcon)) {
          _tmpAppIcon = null;
        } else {
          _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        }
        _result.setAppIcon(_tmpAppIcon);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpAppTheme;
        if (_cursor.isNull(_cursorIndexOfAppTheme)) {
          _tmpAppTheme = null;
        } else {
          _tmpAppTheme = _cursor.getString(_cursorIndexOfAppTheme);
        }
        _result.setAppTheme(_tmpAppTheme);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _result.setAppType(_tmpAppType);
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
      } else {
        // No row matched regCode.
        _result = null;
      }
      return _result;
    } finally {
      // Close and release run whether the method returns an entity, returns null or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every property handled here is a long, int, String or a boolean stored as 0 or
   * 1, none of which needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
