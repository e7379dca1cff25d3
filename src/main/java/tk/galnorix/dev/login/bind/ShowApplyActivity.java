/*
 * Shows the details of a bind request before it is sent, and sends it when the user taps the send
 * row. initView reads the device code, relation index, admin mail, account id and admin name from
 * the launching Intent and fills the screen. sendApply posts the request on an IO thread and
 * handles the reply on the main thread, opening ShowApplySuccessActivity on success. The activity
 * listens on the default EventBus from onCreate until onDestroy, so any bind-flow screen can close
 * it with a BIND_FLOW_CLOSE event.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcShowApplyBinding;

public class ShowApplyActivity extends DevBaseActivity {

    /**
     * Relation index from the Intent, defaulting to 0. It picks the head icon and is sent as the
     * "relation" field of the request.
     */
    private int selectPosition;
    /**
     * mAdminMail and accountId are not shown here; they are only passed on to the success screen.
     */
    private String mAdminMail;
    private String mDeviceCode;
    private String accountId;

    private AcShowApplyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcShowApplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initThemeColor();
        initView();
    }

    /**
     * Only the dark theme changes anything, swapping in the white back arrow; other themes keep
     * the layout's icon.
     */
    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            getResources();
            binding.title.ivBack.setImageResource(R.mipmap.ic_back_white);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        this.setTitleMargin(binding.title.getRoot());

        mDeviceCode = getIntent().getStringExtra("deviceCode");
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        mAdminMail = getIntent().getStringExtra("adminMail");
        accountId = getIntent().getStringExtra("accountId");
        String adminName = getIntent().getStringExtra("adminName");
        // relationBean supplies only the head icon; the displayed relation name comes from stored
        // preferences.
        RelationBean relationBean = NormalUtil.getRelation(selectPosition);
        //用自己的，保持一致
        String relationName = MagicSPUtil.getRelationName();
        binding.tvRelation.setText(relationName);
        binding.tvRelation2.setText(getString(R.string.child_call, relationName));
        binding.ivHead.setImageResource(relationBean.getIconId());
        binding.tvMail.setText(MagicSPUtil.getLoginMail());

        // Names of 21 characters or more are cut to their first 20 characters plus "...", so a
        // 25-character name shows as 23 characters, while a 20-character name is kept whole.
        if (!NormalUtil.isEmpty(adminName) && adminName.length() >= 21) {
            adminName = adminName.substring(0, 20) + "...";
        }
        binding.tvSendAdmin.setText(getString(R.string.bind_apply) + "：" + adminName);

        binding.title.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.title.ivClose.setOnClickListener(v -> {
            // Every registered subscriber receives this, so this screen and the other bind-flow
            // screens all finish through accessMsg.
            EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE));
        });

        binding.rlSendApply.setOnClickListener(v -> {
            sendApply();
        });

    }

    /**
     * The loading dialog stays up until one of the two callbacks dismisses it. The device code
     * goes out as "imei", name and phone come from stored preferences, and "relation" is the
     * selected index.
     */
    private void sendApply() {
        LoadDataDialog.getInstance().showDialog(this, false);
        RequestBody body = MagicUtil.getParamsBody(
                "imei", mDeviceCode,
                "language", NormalUtil.getFullCurrentLanguage(),
                "name", MagicSPUtil.getRelationName(),
                "phone", MagicSPUtil.getPhone(),
                "relation", selectPosition
        );
        // Network work runs on an RxJava IO thread, and results come back on the Android main
        // thread so the callbacks can touch views and start activities.
        MagicNet.getInstance().getAppService().
                bindWatchDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String userInfoJson) {
                        LoadDataDialog.getInstance().dismiss();
                        // The success screen is started before the response JSON is handed to
                        // DeviceDataUtil.
                        Intent intent = new Intent(ShowApplyActivity.this, ShowApplySuccessActivity.class);
                        intent.putExtra("adminMail", mAdminMail);
                        intent.putExtra("accountId", accountId);
                        startActivity(intent);
                        DeviceDataUtil.getInstance().loginOrBindOrSendOk(userInfoJson);
                    }

                    @Override
                    public void onFailed(String failMsg) {
                        LoadDataDialog.getInstance().dismiss();
                        // The failure message is shown as a toast and the user stays here, able to
                        // tap send again.
                        ToastUtil.showToast(failMsg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accessMsg(NormalEvent normalEvent) {
        if (JCConstant.BIND_FLOW_CLOSE == normalEvent.getFrom()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from holding this activity and delivering events to
        // it after destruction.
        EventBus.getDefault().unregister(this);
    }
}
