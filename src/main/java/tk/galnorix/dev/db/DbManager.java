/*
 * Wraps the Room database singleton with synchronous helpers for shortcuts, addresses, notice
 * settings, bound devices, last watch locations and a generic JSON cache table. Most cache helpers
 * address one CacheDataEntity row by the current IMEI from MagicSPUtil plus an integer type code.
 * Each save method updates that row's JSON if the row exists and inserts a new row otherwise, and
 * the matching get method returns the row as the DAO gives it. The selected device comes from an
 * index kept in MagicSPUtil, and an empty device table posts a SIGN_OUT event on EventBus. The
 * class keeps no data itself, so every call reads or writes the database directly.
 */
package tk.galnorix.dev.db;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.bean.LastLocationBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.entity.AddressEntity;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;
import tk.galnorix.dev.db.entity.ShortcutEntity;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;

/**
 * Singleton facade with no fields besides its instance; each method fetches
 * DevDataBase.getInstance() again, so nothing is cached between calls.
 */
public class DbManager {
    private static DbManager mInstance;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DbManager getInstance() {
        if (null == mInstance) {
            synchronized (DbManager.class) {
                if (null == mInstance) {
                    mInstance = new DbManager();
                }
            }
        }
        return mInstance;
    }

    private DbManager() {
    }

    /**
     * Replaces rather than merges: deleteAll runs first, so shortcuts left out of shortcutList are
     * gone afterwards and the table holds only the passed entries.
     */
    public void saveShortcutList(List<ShortcutEntity> shortcutList) {
        DevDataBase.getInstance().shortcutDao().deleteAll();
        DevDataBase.getInstance().shortcutDao().insertList(shortcutList);
    }

    public void clearShortcutList() {
        DevDataBase.getInstance().shortcutDao().deleteAll();
    }

    public List<ShortcutEntity> getShortcutList() {
        return DevDataBase.getInstance().shortcutDao().getAll();
    }


    public AddressEntity getAddressEntity(double lat, double lng) {
        return DevDataBase.getInstance().addressDao().getAddress(lat, lng);
    }

    public void saveAddressEntity(AddressEntity addressEntity) {
        DevDataBase.getInstance().addressDao().insertReplace(addressEntity);
    }

    /**
     * Notice settings live in a single row with id 1. When no row is stored, a new entity with id
     * 1 and all three flags true is returned but not inserted, so these defaults are only kept if
     * a caller saves them.
     */
    public MsgNoticeEntity getMsgNotice() {
        MsgNoticeEntity msgNotice = DevDataBase.getInstance().msgNoticeDao().getMsgNotice(1L);
        if (msgNotice != null) {
            return msgNotice;
        }
        return new MsgNoticeEntity(1L, true, true, true);
    }

    public List<BoundDeviceEntity> getWatchList() {
        return DevDataBase.getInstance().boundDeviceDao().getAll();
    }

    /**
     * Picks the bound device at the index saved in MagicSPUtil. With three bound devices and a
     * saved index of 1, the second row of getAll() is returned.
     */
    public BoundDeviceEntity getCurrentSelectWatch() {
        List<BoundDeviceEntity> deviceList = DevDataBase.getInstance().boundDeviceDao().getAll();
        if (deviceList != null && deviceList.size() > 0) {
            // The saved index goes straight into get(), so it must lie within 0..size-1 of the
            // device list.
            int index = MagicSPUtil.getIndex();
            return DevDataBase.getInstance().boundDeviceDao().getAll().get(index);
        } else {
            // no bound device
            EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
            return null;
        }
    }

    public BoundDeviceEntity getDeviceByImei(String imei) {
        return DevDataBase.getInstance().boundDeviceDao().queryDeviceByImei(imei);
    }

    public void clearDevice() {
        DevDataBase.getInstance().boundDeviceDao().deleteAll();
    }

    public String getRegCode() {
        try {
            // With no bound device, getCurrentSelectWatch returns null and this dereference
            // throws. The catch turns that, like any other exception, into an empty string, so
            // callers never see null here.
            return getCurrentSelectWatch().getRegcode();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public BoundDeviceEntity getDeviceByRegCode(String regCode) {
        return DevDataBase.getInstance().boundDeviceDao().queryDeviceByRegCode(regCode);
    }

    /**
     * Upsert keyed by the IMEI carried in lastLocationBean.
     */
    public void saveWatchLocation(LastLocationBean lastLocationBean) {
        LastLocationBean devLocal = DevDataBase.getInstance().locationDao().getDataByImei(lastLocationBean.getImei());
        if (devLocal != null) {
            // The stored row is patched field by field instead of replaced, so columns not copied
            // below keep their stored values.
            devLocal.setLocationType(lastLocationBean.getLocationType());
            // An empty battery value is stored as "0" on update, so an incoming "" becomes "0".
            // The insert branch below keeps the incoming value as it is.
            devLocal.setBat(NormalUtil.isEmpty(lastLocationBean.getBat()) ? "0" : lastLocationBean.getBat());
            devLocal.setCreateTime(lastLocationBean.getCreateTime());
            devLocal.setLat(lastLocationBean.getLat());
            devLocal.setLng(lastLocationBean.getLng());
            // The detail address is only overwritten when the new one is non-empty, so a fix
            // without an address keeps the last known address.
            if (!NormalUtil.isEmpty(lastLocationBean.getDetailAddress())) {
                devLocal.setDetailAddress(lastLocationBean.getDetailAddress());
            }
            devLocal.setLocationSource(lastLocationBean.getLocationSource());
            DevDataBase.getInstance().locationDao().update(devLocal);
        } else {
            // This is the first location seen for this IMEI, so the bean is inserted unchanged.
            DevDataBase.getInstance().locationDao().insertReplace(lastLocationBean);
        }
    }

    /**
     * Acts on the IMEI currently stored in MagicSPUtil. The lookup runs first, so the delete is
     * issued only when a row exists.
     */
    public void deleteWatchLocation() {
        String imei = MagicSPUtil.getImei();
        LastLocationBean devLocal = DevDataBase.getInstance().locationDao().getDataByImei(imei);
        if (devLocal != null) {
            DevDataBase.getInstance().locationDao().deleteLocationByImei(imei);
        }
    }

    /**
     * Same query as getWatchLocationByImei, but fixed to the IMEI currently stored in MagicSPUtil.
     */
    public LastLocationBean getWatchLocation() {
        String imei = MagicSPUtil.getImei();
        return DevDataBase.getInstance().locationDao().getDataByImei(imei);
    }

    public LastLocationBean getWatchLocationByImei(String imei) {
        return DevDataBase.getInstance().locationDao().getDataByImei(imei);
    }

    //消息中心
    public void saveMsgCenterData(String dataJson) {
        // Pattern shared by every IMEI-scoped save method below: look up the row for the current
        // IMEI and a type code, replace only its JSON if found, otherwise build a row with type,
        // IMEI and JSON and insert it. Type 1 is the message-center slot.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 1);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(1);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    /**
     * Reads the type 1 row that saveMsgCenterData writes; the save path treats a null result as no
     * row.
     */
    public CacheDataEntity getMsgCenterData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 1);
        return entity;
    }

    //聊天 单聊
    public void saveChatDataSingle(String dataJson) {
        // Type 2 is the single-chat slot; deleteCurrentChatData also removes it.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 2);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(2);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    /**
     * Removes both chat slots, type 2 and type 3, for the current IMEI. Exceptions are printed and
     * not rethrown, and if the first delete throws, the second is skipped.
     */
    public void deleteCurrentChatData() {
        try {
            String imei = MagicSPUtil.getImei();
            DevDataBase.getInstance().cacheDataDao().deleteDataByImei(imei, 2);
            DevDataBase.getInstance().cacheDataDao().deleteDataByImei(imei, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CacheDataEntity getChatDataSingle() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 2);
        return entity;
    }

    //群聊
    public void saveChatDataGroup(String dataJson) {
        // Type 3 is the group-chat slot, the second one cleared by deleteCurrentChatData.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 3);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(3);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    /**
     * Returns the group-chat row for the current IMEI, as written by saveChatDataGroup.
     */
    public CacheDataEntity getChatDataGroup() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 3);
        return entity;
    }

    //警报
    public void saveAlarmData(String dataJson) {
        // Type 6 slot for the current IMEI; the update-or-insert steps match saveMsgCenterData.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 6);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(6);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getAlarmData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 6);
        return entity;
    }

    //上课
    public void saveClassData(String dataJson) {
        // Type 7 slot, handled the same way as the other IMEI-scoped slots.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 7);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(7);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getClassData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 7);
        return entity;
    }

    //开关机
    public void saveBootData(String dataJson) {
        // Type 8 slot for the current IMEI.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 8);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(8);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getBootData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 8);
        return entity;
    }

    //参数配置
    public void saveConfigData(String dataJson) {
        // Type 9 slot for the current IMEI.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 9);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(9);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getConfigData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 9);
        return entity;
    }

    /**
     * The phone position is one row found by type 10 alone, with no IMEI set, so it is shared
     * across all bound devices instead of being kept per watch.
     */
    public void savePhoneLocation(LatLng position) {
        try {
            CacheDataEntity entityPhone = DevDataBase.getInstance().cacheDataDao().getDataByType(10);
            if (entityPhone != null) {
                // getPhoneLocation reads the keys latitude and longitude back out, so the JSON
                // Gson writes for LatLng must carry those names.
                entityPhone.setJson(new Gson().toJson(position));
                DevDataBase.getInstance().cacheDataDao().update(entityPhone);
            } else {
                CacheDataEntity newEntity = new CacheDataEntity();
                newEntity.setType(10);
                newEntity.setJson(new Gson().toJson(position));
                DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the position from the type 10 row. For example, {"latitude":22.5,"longitude":113.9}
     * becomes LatLng(22.5, 113.9). A missing row, or JSON without those keys, gives null.
     */
    public LatLng getPhoneLocation() {
        CacheDataEntity entityPhone = DevDataBase.getInstance().cacheDataDao().getDataByType(10);
        if (entityPhone != null) {
            try {
                JSONObject jsonObject = new JSONObject(entityPhone.getJson());
                return new LatLng(jsonObject.getDouble("latitude"), jsonObject.getDouble("longitude"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //sos
    public void saveSosData(String dataJson) {
        // Type 11 slot for the current IMEI; save and get mirror the other cache slots.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 11);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(11);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getSosData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 11);
        return entity;
    }

    public void saveBabyData(String dataJson) {
        // Type 12 slot, keyed by the current IMEI like the others.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 12);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(12);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getBabyData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 12);
        return entity;
    }

    public void saveSimData(String dataJson) {
        // Type 13 slot, keyed by the current IMEI.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 13);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(13);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    public CacheDataEntity getSimData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 13);
        return entity;
    }

    //手表通讯录
    public void saveContactsData(String dataJson) {
        // Type 14 slot, used for the watch contact list of the current IMEI.
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 14);
        if (entity != null) {
            entity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().update(entity);
        } else {
            CacheDataEntity newEntity = new CacheDataEntity();
            newEntity.setType(14);
            newEntity.setImei(imei);
            newEntity.setJson(dataJson);
            DevDataBase.getInstance().cacheDataDao().insertReplace(newEntity);
        }
    }

    /**
     * Returns the type 14 row for the current IMEI, as written by saveContactsData.
     */
    public CacheDataEntity getContactsData() {
        String imei = MagicSPUtil.getImei();
        CacheDataEntity entity = DevDataBase.getInstance().cacheDataDao().getDataByImei(imei, 14);
        return entity;
    }

}
