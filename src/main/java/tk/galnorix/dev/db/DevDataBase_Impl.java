// Generated once by androidx.room:room-compiler 2.3.0 and kept in the source: the build compiles with -proc:none.
package tk.galnorix.dev.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DevDataBase_Impl extends DevDataBase {
  private volatile ShortcutDao _shortcutDao;

  private volatile AddressDao _addressDao;

  private volatile MsgNoticeDao _msgNoticeDao;

  private volatile BoundDeviceDao _boundDeviceDao;

  private volatile LastLocationDao _lastLocationDao;

  private volatile CacheDataDao _cacheDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bound_device` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `imei` TEXT, `lat` TEXT, `lng` TEXT, `relation` TEXT, `tenant_id` INTEGER NOT NULL, `student_id` TEXT, `token` TEXT, `tenant_status` INTEGER NOT NULL, `func` TEXT, `baby_name` TEXT, `baby_head` TEXT, `app_icon` TEXT, `app_name` TEXT, `app_theme` TEXT, `app_type` TEXT, `start_logo` TEXT, `start_color` TEXT, `model_name` TEXT, `version` TEXT, `reg_code` TEXT, `baby_phone` TEXT, `parentId` TEXT, `webrtc_url` TEXT, `video_type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_notice` (`dataId` INTEGER NOT NULL, `notify` INTEGER NOT NULL, `sound` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, PRIMARY KEY(`dataId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shortcut` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconId` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `city` TEXT, `detail` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_data` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `imei` TEXT, `json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_location` (`babyHead` TEXT, `dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `imei` TEXT, `locationType` INTEGER NOT NULL, `lat` TEXT, `lng` TEXT, `bat` TEXT, `locationApiType` TEXT, `locationSource` TEXT, `detailAddress` TEXT, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9a1bee28065ec2c7c2e1a79f674c167')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `bound_device`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_notice`");
        _db.execSQL("DROP TABLE IF EXISTS `shortcut`");
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_data`");
        _db.execSQL("DROP TABLE IF EXISTS `last_location`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBoundDevice = new HashMap<String, TableInfo.Column>(27);
        _columnsBoundDevice.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("relation", new TableInfo.Column("relation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("tenant_id", new TableInfo.Column("tenant_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("tenant_status", new TableInfo.Column("tenant_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("func", new TableInfo.Column("func", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("baby_name", new TableInfo.Column("baby_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("baby_head", new TableInfo.Column("baby_head", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("app_icon", new TableInfo.Column("app_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("app_theme", new TableInfo.Column("app_theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("app_type", new TableInfo.Column("app_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("start_logo", new TableInfo.Column("start_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("start_color", new TableInfo.Column("start_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("reg_code", new TableInfo.Column("reg_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("baby_phone", new TableInfo.Column("baby_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("webrtc_url", new TableInfo.Column("webrtc_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoundDevice.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoundDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoundDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoundDevice = new TableInfo("bound_device", _columnsBoundDevice, _foreignKeysBoundDevice, _indicesBoundDevice);
        final TableInfo _existingBoundDevice = TableInfo.read(_db, "bound_device");
        if (! _infoBoundDevice.equals(_existingBoundDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "bound_device(tk.galnorix.dev.db.entity.BoundDeviceEntity).\n"
                  + " Expected:\n" + _infoBoundDevice + "\n"
                  + " Found:\n" + _existingBoundDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsMsgNotice = new HashMap<String, TableInfo.Column>(4);
        _columnsMsgNotice.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgNotice = new TableInfo("msg_notice", _columnsMsgNotice, _foreignKeysMsgNotice, _indicesMsgNotice);
        final TableInfo _existingMsgNotice = TableInfo.read(_db, "msg_notice");
        if (! _infoMsgNotice.equals(_existingMsgNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_notice(tk.galnorix.dev.db.entity.MsgNoticeEntity).\n"
                  + " Expected:\n" + _infoMsgNotice + "\n"
                  + " Found:\n" + _existingMsgNotice);
        }
        final HashMap<String, TableInfo.Column> _columnsShortcut = new HashMap<String, TableInfo.Column>(4);
        _columnsShortcut.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcut.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortcut = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortcut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcut = new TableInfo("shortcut", _columnsShortcut, _foreignKeysShortcut, _indicesShortcut);
        final TableInfo _existingShortcut = TableInfo.read(_db, "shortcut");
        if (! _infoShortcut.equals(_existingShortcut)) {
          return new RoomOpenHelper.ValidationResult(false, "shortcut(tk.galnorix.dev.db.entity.ShortcutEntity).\n"
                  + " Expected:\n" + _infoShortcut + "\n"
                  + " Found:\n" + _existingShortcut);
        }
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(6);
        _columnsAddress.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        if (! _infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(tk.galnorix.dev.db.entity.AddressEntity).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheData = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheData.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheData.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheData.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheData = new TableInfo("cache_data", _columnsCacheData, _foreignKeysCacheData, _indicesCacheData);
        final TableInfo _existingCacheData = TableInfo.read(_db, "cache_data");
        if (! _infoCacheData.equals(_existingCacheData)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_data(tk.galnorix.dev.db.entity.CacheDataEntity).\n"
                  + " Expected:\n" + _infoCacheData + "\n"
                  + " Found:\n" + _existingCacheData);
        }
        final HashMap<String, TableInfo.Column> _columnsLastLocation = new HashMap<String, TableInfo.Column>(12);
        _columnsLastLocation.put("babyHead", new TableInfo.Column("babyHead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("locationType", new TableInfo.Column("locationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("bat", new TableInfo.Column("bat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("locationApiType", new TableInfo.Column("locationApiType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("locationSource", new TableInfo.Column("locationSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("detailAddress", new TableInfo.Column("detailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastLocation.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastLocation = new TableInfo("last_location", _columnsLastLocation, _foreignKeysLastLocation, _indicesLastLocation);
        final TableInfo _existingLastLocation = TableInfo.read(_db, "last_location");
        if (! _infoLastLocation.equals(_existingLastLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "last_location(tk.galnorix.dev.bean.LastLocationBean).\n"
                  + " Expected:\n" + _infoLastLocation + "\n"
                  + " Found:\n" + _existingLastLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e9a1bee28065ec2c7c2e1a79f674c167", "2433202d91c981161c9eeb1556f09acc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bound_device","msg_notice","shortcut","address","cache_data","last_location");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bound_device`");
      _db.execSQL("DELETE FROM `msg_notice`");
      _db.execSQL("DELETE FROM `shortcut`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `cache_data`");
      _db.execSQL("DELETE FROM `last_location`");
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
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShortcutDao.class, ShortcutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressDao.class, AddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgNoticeDao.class, MsgNoticeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoundDeviceDao.class, BoundDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastLocationDao.class, LastLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheDataDao.class, CacheDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ShortcutDao shortcutDao() {
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          _shortcutDao = new ShortcutDao_Impl(this);
        }
        return _shortcutDao;
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public MsgNoticeDao msgNoticeDao() {
    if (_msgNoticeDao != null) {
      return _msgNoticeDao;
    } else {
      synchronized(this) {
        if(_msgNoticeDao == null) {
          _msgNoticeDao = new MsgNoticeDao_Impl(this);
        }
        return _msgNoticeDao;
      }
    }
  }

  @Override
  public BoundDeviceDao boundDeviceDao() {
    if (_boundDeviceDao != null) {
      return _boundDeviceDao;
    } else {
      synchronized(this) {
        if(_boundDeviceDao == null) {
          _boundDeviceDao = new BoundDeviceDao_Impl(this);
        }
        return _boundDeviceDao;
      }
    }
  }

  @Override
  public LastLocationDao locationDao() {
    if (_lastLocationDao != null) {
      return _lastLocationDao;
    } else {
      synchronized(this) {
        if(_lastLocationDao == null) {
          _lastLocationDao = new LastLocationDao_Impl(this);
        }
        return _lastLocationDao;
      }
    }
  }

  @Override
  public CacheDataDao cacheDataDao() {
    if (_cacheDataDao != null) {
      return _cacheDataDao;
    } else {
      synchronized(this) {
        if(_cacheDataDao == null) {
          _cacheDataDao = new CacheDataDao_Impl(this);
        }
        return _cacheDataDao;
      }
    }
  }
}
