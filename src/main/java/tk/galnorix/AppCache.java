/*
 * Holds app-wide state in static fields that any caller can read or write: the selected device,
 * child info, last location, fences, eSIM device handle, per-IMEI battery strings and online
 * flags. clearData resets the selection fields, but battery readings stay across it.
 */
package tk.galnorix;

import android.text.TextUtils;

import com.bradator.lpad.device.AbstractPbDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tk.galnorix.dev.bean.BabyInfo;
import tk.galnorix.dev.bean.DeviceInfo;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.bean.LastLocationBean;

/**
 * 缓存数据
 */
public class AppCache {
    /**
     * Keyed by IMEI; a value is written only when it is non-empty, so an empty reading never
     * overwrites an earlier one.
     */
    public static HashMap<String, String> batteryList = new HashMap<>();//电量

    public static int drawerParentHeight;
    public static int mainBarHeight;

    public static DeviceInfo selectedDeviceInfo;//选中的设备信息
    public static BabyInfo babyInfo;//选中的基本信息
    public static LastLocationBean lastLocationBean;
    public static List<FenceBean> fenceBeanList;
    public static boolean oldBootOnOff = false;
    public static boolean oldAlarm = false;//闹钟模式状态
    public static boolean oldClass = false;

    //eSIM设备
    public static AbstractPbDevice device;

    //离线弹框
    public static boolean showOfflineDialog = false;
    public static Map<String, Boolean> onlineState = new HashMap<>();

    /**
     * Leaves batteryList, fenceBeanList, the old flags and both heights unchanged.
     */
    public static void clearData() {
        selectedDeviceInfo = null;
        babyInfo = null;
        lastLocationBean = null;
        device = null;
        onlineState.clear();
    }
    public static void clearESimDevice() {
        device = null;
    }
    /**
     * bean must not be null, because getBat and getImei are called on it directly.
     */
    public static void updateBattery(LastLocationBean bean){
        if(!TextUtils.isEmpty(bean.getBat())){
            batteryList.put(bean.getImei(), bean.getBat());
        }
    }
    public static void updateBattery(String imei, String bat){
        if(!TextUtils.isEmpty(bat)){
            batteryList.put(imei, bat);
        }
    }
    /**
     * Falls back to "100" when no reading is stored for imei, such as an IMEI never passed to
     * updateBattery.
     */
    public static String getBattery(String imei){
        try {
            if (batteryList.get(imei) != null) {
                return batteryList.get(imei);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "100";
    }
}
