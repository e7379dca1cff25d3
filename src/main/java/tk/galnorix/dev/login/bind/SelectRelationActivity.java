/*
 * Lets the user pick their relation to the child from a three-column grid, and treats items from
 * index 8 on as custom names edited in a dialog. The index and name chosen are stored in shared
 * preferences. Next asks the server whether the watch already has an administrator. If it has
 * none, the watch is bound here and the success screen opens. If it has one, the admin's mail,
 * name and account id are sent to the apply screen. The grid adapter shares this screen's relation
 * list, so a renamed custom item shows after refresh.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.listener.IViewDoubleClickListener;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.EditDialog;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcSelectRelationBinding;

/**
 * @功能：选择和宝贝的关系
 * 支持自定义
 */
public class SelectRelationActivity extends DevBaseActivity {

    private AcSelectRelationBinding binding;
    /**
     * Watch code from the "deviceCode" extra; it is sent as "imei" in both server requests and
     * forwarded to the apply screen.
     */
    private String mDeviceCode;
    private List<RelationBean> mRelationList;
    private SelectRelationAdapter mAdapter;
    /**
     * Starts at 0, matching the adapter's default highlight, so pressing next without tapping uses
     * the first item.
     */
    private int selectPosition;
    /**
     * Starts as the "father" string; after a tap it holds either the tapped item's name or the
     * custom name, and it is what gets stored and sent as "name".
     */
    private String relationName;//选中的关系名
    /**
     * Starts empty, so the first tap on a custom item sets relationName to "" until the dialog
     * returns a name.
     */
    private String customName = "";//自定义名称

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSelectRelationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.title.ivBack.setImageResource(R.mipmap.ic_back_white);
        }
    }

    @Override protected void initView() {
        mDeviceCode = getIntent().getStringExtra("deviceCode");
        relationName = getString(R.string.father);
        setTitleMargin(binding.title.getRoot());
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.ivClose.setOnClickListener(v -> EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE)));
        binding.rlNext.setOnClickListener(v -> goNext());
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The same list instance goes to the adapter, so renaming an entry here changes what the
        // grid shows.
        mRelationList = NormalUtil.getRelationList();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.recyclerview.setLayoutManager(manager);
        mAdapter = new SelectRelationAdapter(this, mRelationList);
        binding.recyclerview.setAdapter(mAdapter);
        mAdapter.setViewClickListener(new IViewDoubleClickListener() {
            // Both the field and the adapter highlight are updated, keeping the index that is
            // stored and sent in step with what the user sees.
            @Override public void viewClick(View view, int position) {
                selectPosition = position;
                mAdapter.setSelectPosition(position);
                //从第 8 项起为自定义关系
                if (position >= 8) {
                    // The dialog is prefilled with the current custom name, e.g. a second tap on
                    // index 9 reopens it with the name entered earlier.
                    relationName = customName;
                    showCustom();
                } else {
                    relationName = mRelationList.get(position).getRelation();
                }
            }
        });
    }

    private void showCustom() {
        // The lambda parameter shadows the field, so an empty input is swapped for the default
        // "custom" string before it is copied into the field.
        EditDialog.show(this, R.string.edit, customName, R.string.edit, 1, 30,customName -> {
            MagicLog.e("==========:" + customName);
            if( NormalUtil.isEmpty(customName)){
                customName = getString(R.string.custom);
            }
            this.customName=customName;
            relationName = customName;
            // Only the entry at selectPosition is renamed, so one custom slot holds the name and
            // later edits overwrite it.
            mRelationList.get(selectPosition).setRelation(relationName);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override protected void initData() {

    }

    private void goNext() {
        MagicLog.e("===选中：" + mRelationList.get(selectPosition).getPosition());
        MagicLog.e("===选中：" + mRelationList.get(selectPosition).getRelation());
        // relationName is empty only when a custom item was picked while customName is still
        // empty, e.g. before the dialog returned any name.
        if (NormalUtil.isEmpty(relationName)) {
            ToastUtil.showToast(getString(R.string.plz_input_name));
            return;
        }
        //记录选中的关系
        MagicSPUtil.putRelation(String.valueOf(selectPosition));
        MagicSPUtil.putRelationName(relationName);
        //先判断当前是否已有管理员
        getBindAdminInfo();
    }

    //-------------------------判断当前有没有管理员
    private void getBindAdminInfo() {
        // On the no-admin path the dialog stays open through the bind request and is dismissed
        // only by its result; goApply and failure dismiss it themselves.
        LoadDataDialog.getInstance().showDialog(this);
        RequestBody body = MagicUtil.getParamsBody("imei", mDeviceCode);
        MagicNet.getInstance().getAppService().getBindAdminInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject json = new JSONObject(t);
                            String data = json.getString("data");
                            // An empty "data" means no administrator; otherwise "data" holds the
                            // admin record as a JSON string, which goApply parses.
                            if (NormalUtil.isEmpty(data)) {//没有管理员直接绑定
                                bindWatchDevice();
                            } else {//有管理员跳转申请管理员界面
                                goApply(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(e);
                    }
                });
    }

    private void goApply(String data) {
        try {
            LoadDataDialog.getInstance().dismiss();
            JSONObject json = new JSONObject(data);
            // Each key is required: a missing "mail", "name" or "accountId" throws, the apply
            // screen does not open, and the dialog has already closed.
            final String adminMail = json.getString("mail");
            final String adminName = json.getString("name");
            final String accountId = json.getString("accountId");
            Intent showIt = new Intent(this, ShowApplyActivity.class);
            // The relation index and watch code go along so the apply screen can continue the
            // request for the same watch and relation.
            showIt.putExtra("selectPosition", selectPosition);
            showIt.putExtra("adminMail", adminMail);
            showIt.putExtra("adminName", adminName);
            showIt.putExtra("accountId", accountId);
            showIt.putExtra("deviceCode", mDeviceCode);
            startActivity(showIt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //没有管理直接绑定
    private void bindWatchDevice() {
        // "relation" is sent as the numeric grid index, e.g. 9 for a custom item, while "name"
        // carries the displayed text.
        RequestBody body = MagicUtil.getParamsBody("imei", mDeviceCode, "language", NormalUtil.getFullCurrentLanguage(),
                "name", relationName, "phone", MagicSPUtil.getPhone(), "relation", selectPosition);
        MagicNet.getInstance().getAppService().bindWatchDevice(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        LoadDataDialog.getInstance().dismiss();
                        // The code is saved as admin registration before navigating; the success
                        // screen receives the index to pass on for the icon.
                        MagicSPUtil.putAdminRegCode(mDeviceCode);
                        Intent showIt = new Intent(SelectRelationActivity.this, BindSuccessAdminActivity.class);
                        showIt.putExtra("selectPosition", selectPosition);
                        startActivity(showIt);
                        // The raw response string goes on to the device data helper after the
                        // success screen has been started.
                        DeviceDataUtil.getInstance().loginOrBindOrSendOk(data, true);
                    }

                    @Override
                    public void onFailed(String e) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(e);
                    }
                });
    }

    /**
     * Finishes on BIND_FLOW_CLOSE, including when this screen's own close button posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void accessMsg(NormalEvent event) {
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) { //关闭当前界面
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
