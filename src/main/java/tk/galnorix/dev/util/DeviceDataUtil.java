/*
 * Singleton that turns server replies about the account's watches into local state: the
 * bound-device table, and the current watch's IMEI, token, relation, id, version and list index in
 * MagicSPUtil. loginOrBindOrSendOk parses the reply, replaces every table row, picks the current
 * watch and posts the list-changed event, and getDeviceList fetches that same reply and feeds it
 * in. initDefaultData only re-applies the stored choice from the table. The unread-count, refresh
 * and app-version calls stand apart and share only the network service and EventBus.
 */
package tk.galnorix.dev.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.pellara.commonlib.IConstant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.BoundDeviceDao;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.DevDataBase;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.dialog.UpdateAppDialog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;

/**
 * Keeps the bound watches and the current watch: stores the list the server sends after a sign-in,
 * a bind, an unbind or a refresh, and tells the screens through EventBus (9016 list changed,
 * 9027 unread count, 9008 an edit to reload).
 */
public class DeviceDataUtil {

    private static DeviceDataUtil mInstance;

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static DeviceDataUtil getInstance() {
        if (mInstance == null) {
            synchronized (DeviceDataUtil.class) {
                if (mInstance == null) {
                    mInstance = new DeviceDataUtil();
                }
            }
        }
        return mInstance;
    }

    private DeviceDataUtil() {
    }

    /**
     * Keeps the stored watch index inside the bound list and the current watch's values in step
     * with it.
     */
    public void initDefaultData() {
        List<BoundDeviceEntity> list = DbManager.getInstance().getWatchList();
        // With no stored watches nothing is written, so the previous current-watch values stay as
        // they were.
        if (list != null && list.size() > 0) {
            // A stored index past the end falls back to the first watch: index 2 with a list of
            // two, as after an unbind, selects list.get(0).
            selectWatch(list.get(MagicSPUtil.getIndex() < list.size() ? MagicSPUtil.getIndex() : 0), list);
        }
    }

    public void loginOrBindOrSendOk(String json) {
        loginOrBindOrSendOk(json, false);
    }

    /**
     * Stores the account's watches from a reply {"data":{"parentId",...,"imeis":[...]}}. The
     * current watch stays selected if it is still bound; with selectNew, a watch that was not
     * stored before is selected (the one just bound). Otherwise the first is.
     */
    public void loginOrBindOrSendOk(String json, boolean selectNew) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            // parentId is optional; a reply without it leaves the stored user id unchanged.
            if (data.has("parentId")) {
                MagicSPUtil.putUserId(data.getString("parentId"));
            }
            // imeis is read as text and parsed by Gson; a missing key throws JSONException before
            // anything is deleted, so the table stays intact.
            List<BoundDeviceEntity> list = new Gson().fromJson(data.getString("imeis"),
                    new TypeToken<List<BoundDeviceEntity>>() {
                    }.getType());
            // The old list has to be read before deleteAll, because selectNew compares against the
            // watches stored before this reply.
            List<BoundDeviceEntity> oldList = DbManager.getInstance().getWatchList();
            BoundDeviceDao dao = DevDataBase.getInstance().boundDeviceDao();
            dao.deleteAll();
            dao.insert(list);
            // Reading back gives the rows as stored, with their dataIds, and these are the objects
            // compared and indexed below.
            list = dao.getAll();
            if (list.size() > 0) {
                BoundDeviceEntity selected = list.get(0);
                for (BoundDeviceEntity entity : list) {
                    // Example: with A and B stored and a reply of A, B, C, selectNew picks C, the
                    // first IMEI not in the old list; without selectNew the pick is the watch
                    // whose IMEI matches the stored one. String.valueOf turns a null IMEI into
                    // "null", so equals never throws.
                    if (selectNew ? indexOf(oldList, entity.getImei()) < 0 : String.valueOf(entity.getImei()).equals(MagicSPUtil.getImei())) {
                        selected = entity;
                        break;
                    }
                }
                selectWatch(selected, list);
            }
            // Posted even when the reply lists no watches, in which case the stored current-watch
            // values are left unchanged.
            EventBus.getDefault().post(new NormalEvent(JCConstant.UPDATE_DEVICE_LIST));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan returning the position of the IMEI, or -1 when it is absent or the list is null.
     */
    private static int indexOf(List<BoundDeviceEntity> list, String imei) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (String.valueOf(list.get(i).getImei()).equals(imei)) {
                return i;
            }
        }
        return -1;
    }

    private void selectWatch(BoundDeviceEntity entity, List<BoundDeviceEntity> list) {
        MagicSPUtil.putImei(entity.getImei());
        MagicSPUtil.putRelation(entity.getRelation());
        MagicSPUtil.putRelationCall(entity.getName());
        // The token is kept per watch, so switching watches also switches the Authorization header
        // that HeaderInterceptor reads.
        MagicSPUtil.putToken(entity.getToken());
        MagicSPUtil.putCurrentDeviceId(entity.getId());
        // This index is what initDefaultData reads back to restore the choice.
        MagicSPUtil.putIndex(list.indexOf(entity));
        MagicSPUtil.putDeviceVersion(entity.getVersion());
    }

    /**
     * Fetches the bound watches again and stores them.
     */
    public void getDeviceList() {
        // With no arguments the body is an empty JSON object; failures are ignored and the stored
        // list is kept.
        MagicNet.getInstance().getAppService()
                .getDeviceList(MagicUtil.getParamsBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String responseString) {
                        loginOrBindOrSendOk(responseString);
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    public void amendDeviceList() {
        getDeviceList();
    }

    /**
     * Posts the number of unread message-centre messages (9027).
     */
    public void getMsgUnreadCount() {
        MagicNet.getInstance().getAppService()
                .getMsgUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String responseString) {
                        try {
                            // optInt gives 0 when data is missing or not a number, so a bad reply
                            // posts a count of 0.
                            int count = new JSONObject(responseString).optInt("data");
                            EventBus.getDefault().post(new NormalEvent(JCConstant.MSG_UNREAD_COUNT, String.valueOf(count)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    /**
     * Tells the list screens that an item was edited (9008).
     */
    public void postRefresh() {
        EventBus.getDefault().post(new NormalEvent(JCConstant.EDIT_REFRESH));
    }

    /**
     * Offers the update when the server names a version other than the installed one:
     * data {"version", "url"}.
     */
    public void getAppVersion(Activity activity) {
        MagicNet.getInstance().getAppService()
                .getAppVersion(IConstant.appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String responseString) {
                        try {
                            JSONObject data = new JSONObject(responseString).optJSONObject("data");
                            // Skips the dialog when the reply has no data object or the activity
                            // is closing, since a dialog needs a live window.
                            if (data == null || activity.isFinishing()) {
                                return;
                            }
                            String version = data.optString("version");
                            String url = data.optString("url");
                            // A plain string comparison: any difference from the installed version
                            // name, older or newer, offers the update, and an empty version offers
                            // nothing.
                            if (!NormalUtil.isEmpty(version) && !version.equals(NormalUtil.getVersionName(activity))) {
                                UpdateAppDialog dialog = new UpdateAppDialog(activity);
                                dialog.initDialog();
                                // Confirm hands the url to whichever app handles ACTION_VIEW.
                                dialog.setConfirmListener((view, pos) ->
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                                dialog.showDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }
}
