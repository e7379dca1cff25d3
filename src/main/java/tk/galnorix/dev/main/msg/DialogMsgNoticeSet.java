/*
 * Shows a bottom sheet with five message-alert checkboxes, loads their current values from the
 * server during construction, and saves all five whenever one is toggled. The constructor builds
 * the window and calls getData. Its success callback calls updateUi, which wires the change
 * listeners, sets the boxes from the NoticeBean and only then sets updateData. saveMsgConfig
 * checks that flag, so filling in the boxes sends no save. A shared loading dialog is shown for
 * each request and dismissed in its callbacks.
 */
package tk.galnorix.dev.main.msg;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.bean.NoticeBean;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

/**
 * 消息提醒点击设置
 */
public class DialogMsgNoticeSet {
    private Activity activity;
    //换表成功
    private CheckBox mCbWatchSet;
    //低电提醒
    private CheckBox mCbLowPower;
    //电子围栏
    private CheckBox mCbFence;
    //紧急求助
    private CheckBox mCbSos;
    //通讯录
    private CheckBox mCbContacts;

    private Dialog setDialog;
    /**
     * False until updateUi has applied the server values; while it is false, saveMsgConfig ignores
     * checkbox changes.
     */
    private boolean updateData;

    public DialogMsgNoticeSet(Activity activity) {
        this.activity = activity;
        initDialog();
    }

    public void initDialog() {
        View dialogView = View.inflate(activity, R.layout.dialog_msg_notice_set, null);
        setDialog = new Dialog(activity, R.style.detail_dialog);
        setDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(dialogView);

        //得到当前窗体
        Window dialogWindow = setDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.slide_up_down);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;   //宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        setDialog.setCanceledOnTouchOutside(true);
        setDialog.setCancelable(true);
        // The values load from construction onward, possibly before showDialog is ever called.
        getData();

    }


    private void initView(View dialogView) {
        mCbWatchSet = dialogView.findViewById(R.id.cb_watch_set);
        mCbLowPower = dialogView.findViewById(R.id.cb_low_power);
        mCbFence = dialogView.findViewById(R.id.cb_fence);
        mCbSos = dialogView.findViewById(R.id.cb_sos);
        mCbContacts = dialogView.findViewById(R.id.cb_contacts);
    }

    private void updateUi(NoticeBean noticeBean) {
        // Listeners are attached before the setChecked calls below, so those calls fire them;
        // updateData is still false at that point, which keeps them from saving.
        mCbWatchSet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveMsgConfig();
        });
        mCbLowPower.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveMsgConfig();
        });
        mCbFence.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveMsgConfig();
        });
        mCbSos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveMsgConfig();
        });
        mCbContacts.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveMsgConfig();
        });
        mCbWatchSet.setChecked(noticeBean.isWatchSetStatus());
        mCbLowPower.setChecked(noticeBean.isLowBatStatus());
        mCbFence.setChecked(noticeBean.isFenceRemindStatus());
        mCbSos.setChecked(noticeBean.isSosRemindStatus());
        mCbContacts.setChecked(noticeBean.isPhoneBookStatus());
        // From here on, each user toggle sends one save request carrying all five current states.
        updateData = true;
    }

    public void showDialog() {
        if (setDialog != null) {
            setDialog.show();
        }
    }

    public void dismiss() {
        if (setDialog != null) {
            setDialog.dismiss();
            setDialog = null;
        }
    }

    private void getData() {
        LoadDataDialog.getInstance().showDialog(activity);
        MagicNet.getInstance().getAppService()
                .getMsgConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String s) {
                        // When the activity is finishing, the server values are not applied and
                        // updateData stays false.
                        if (activity.isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            // The response's "data" field is decoded by Gson into a NoticeBean. A
                            // JSONException, such as one from a missing data field, is only
                            // logged, which leaves the boxes at their layout defaults and saving
                            // disabled.
                            NoticeBean noticeBean = new GsonBuilder().create().fromJson(jsonObject.getString("data"),
                                    NoticeBean.class);
                            updateUi(noticeBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        LoadDataDialog.getInstance().dismiss();
                        // The server's failure text is shown; updateData stays false, so later
                        // toggles send nothing.
                        ToastUtil.showToast(s);
                    }

                });
    }

    /**
     * 设置消息配置
     */
    private void saveMsgConfig() {
        // Returns before any network call until the server values have been loaded.
        if (!updateData) {
            return;
        }
        LoadDataDialog.getInstance().showDialog(activity);
        // Each request sends all five flags as alternating key/value pairs, not just the one that
        // changed. For example, unchecking only the fence box sends fenceRemindStatus false along
        // with the other four current values.
        RequestBody body = MagicUtil.getParamsBody("fenceRemindStatus", mCbFence.isChecked(),
                "lowBatStatus", mCbLowPower.isChecked(),
                "phoneBookStatus", mCbContacts.isChecked(),
                "sosRemindStatus", mCbSos.isChecked(),
                "watchSetStatus", mCbWatchSet.isChecked());
        MagicNet.getInstance().getAppService()
                .saveMsgConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String s) {
                        LoadDataDialog.getInstance().dismiss();
                        // On success only the edit_suc text is shown, since the checkboxes already
                        // hold the saved states.
                        ToastUtil.showToast(activity.getString(R.string.edit_suc));
                    }

                    @Override
                    public void onFailed(String s) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(s);
                    }

                });
    }

}
