/*
 * Singleton that fetches geofence data and device card status from the network service and updates
 * the shared AppCache. executeAction cancels any pending work and schedules one getFenceList call
 * after five seconds on the Handler's looper. getCardInfo parses the device's IMEI, battery and
 * online state, stores them in AppCache, and passes the online flag to dealShowDialog. That method
 * remembers per IMEI that an offline dialog has been shown. clearMap forgets this, so the dialog
 * can appear again.
 */
package tk.galnorix.dev.util;

import android.app.Activity;
import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tk.galnorix.AppCache;
import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.dialog.OfflineDialog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;

/**
 * @description 后台周期性任务
 *
 */
public class BackgroundTask {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BackgroundTask mInstance;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that call must come from a thread with a looper, normally the main thread.
     */
    private final Handler mHandler;

    /**
     * Keys are IMEIs; a present key means the offline dialog was already shown for that device.
     */
    private Map<String,Boolean> showOfflineMap=new LinkedHashMap<>();

    public static BackgroundTask getInstance() {
        if (mInstance == null) {
            synchronized (BackgroundTask.class) {
                if (mInstance == null) {
                    mInstance = new BackgroundTask();
                }
            }
        }
        return mInstance;
    }

    private BackgroundTask() {
        mHandler = new Handler();

    }

    public  void executeAction() {
        try {
            if (null != mHandler) {
                // Removing all callbacks first means repeated calls within five seconds keep
                // resetting the delay, so only one fetch runs.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getFenceList();
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getFenceList(){
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // AppCache is written from the main thread.
        MagicNet.getInstance().getAppService()
                .getFenceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            // The anonymous TypeToken subclass captures the generic
                            // List<FenceBean> type, so Gson builds FenceBean elements rather than
                            // untyped maps.
                            Type type = new TypeToken<List<FenceBean>>(){}.getType();
                            Gson gson = new GsonBuilder().create();
                            // A response without a "data" string, or with malformed JSON, throws
                            // here and leaves the previous fence list unchanged.
                            AppCache.fenceBeanList = gson.fromJson(jsonObject.getString("data"), type);
                        }catch (Exception e){
                           e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }

    public void getCardInfo(Activity activity){
        MagicNet.getInstance().getAppService()
                .getCardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            // Checks the "data" value as a string first, then re-reads it as an
                            // object, so a "data" value that is not an object throws inside the
                            // try.
                            if(!NormalUtil.isEmpty(jsonObject.getString("data"))){
                                String imei = jsonObject.getJSONObject("data").getString("imei");
                                String battery = jsonObject.getJSONObject("data").getString("bat");
                                // An empty "bat" value is stored as "0" rather than an empty
                                // string.
                                AppCache.updateBattery(imei, NormalUtil.isEmpty(battery)?"0":battery);
                                boolean isOnline=jsonObject.getJSONObject("data").getBoolean("isOnline");
                                AppCache.onlineState.put(imei,isOnline);
                                dealShowDialog(activity,imei,isOnline);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {}
                });

    }

    /**
     * 离线弹窗处理逻辑 仅显示一次
     * @param activity
     * @param imei
     * @param isOnline
     */
    private void dealShowDialog(Activity activity, String imei, boolean isOnline) {
        // Online reports do nothing here and do not clear the map, so a device that goes offline
        // again stays silent until clearMap runs.
        if(!isOnline){
            try {
                Boolean value=showOfflineMap.get(imei);
                if(value==null){
                    new OfflineDialog(activity).initDialog();
                }
                // Marked even if dialog creation threw before this line? No: an exception skips
                // this put, so the next offline report tries the dialog again.
                showOfflineMap.put(imei,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void clearMap(){
        if(showOfflineMap != null)showOfflineMap.clear();
    }

}
