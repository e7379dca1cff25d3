/*
 * Takes the watch code the user types and picks the next screen in the binding flow. If the intent
 * asks for migration, the code is sent with the old IMEI to the data-sync screen. Otherwise the
 * account's admin watch data is fetched from the server. A non-empty list of MigrateWatchBean
 * leads to the account check screen. An empty or missing list leads to relation selection. A
 * loading dialog covers each request. Like the other flow screens, it finishes on the shared
 * BIND_FLOW_CLOSE event.
 */
package tk.galnorix.dev.login.bind;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.MigrateWatchBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.watch.change.AccountCheckActivity;
import tk.galnorix.dev.watch.change.SwitchWatchSyncDataActivity;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcBindInputBinding;

/**
 * @功能：输入手表绑定码的界面，添加用户
 */
public class BindInputNumberActivity extends DevBaseActivity {

    private AcBindInputBinding binding;

    /**
     * Set once from the "migrate" extra, default false; goNext reads it to send the code to data
     * sync instead of the admin-data request.
     */
    private boolean isMigRate = false;//是否为迁移流程
    /**
     * Replaced in onCreate by the "oldImei" extra, which is null when the intent lacks it; it is
     * only passed on to the sync screen.
     */
    private String oldImei = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcBindInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        // Extras are read before initView so that button handlers see the final flow mode.
        isMigRate = getIntent().getBooleanExtra("migrate", false);
        oldImei = getIntent().getStringExtra("oldImei");
        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            Resources r = getResources();
            binding.inputTitle.ivBack.setImageResource(R.mipmap.ic_back_white);
            binding.tvText1.setTextColor(r.getColor(R.color.clr_a6_ffffff));
        }
    }

    @Override protected void initView() {
        setTitleMargin(binding.inputTitle.getRoot());
        binding.inputTitle.ivBack.setOnClickListener(v -> finish());
        binding.inputTitle.ivClose.setOnClickListener(v -> EventBus.getDefault().post(new NormalEvent(JCConstant.BIND_FLOW_CLOSE)));
        binding.rlStart.setOnClickListener(v -> goNext());
        binding.etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length against 15, e.g. "  12345 " shows "5/15";
                // the watcher only displays the count and does not limit input.
                String content = s.toString().trim();
                int length = content.length();
                binding.tvCount.setText(length + "/15");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override protected void initData() {

    }

    /**
     * Empty (after trimming) stops with a toast; otherwise migration wins over the normal path, so
     * in migration mode no server check runs here.
     */
    private void goNext() {
        String regCode = binding.etNumber.getText().toString().trim();
        if (NormalUtil.isEmpty(regCode)) {
            ToastUtil.showToast(getString(R.string.bind_input_no));
        } else if (isMigRate) { //迁移：把旧手表的数据搬到输入的新手表
            // Both IMEIs travel as extras; the entered code becomes "newImei" without any format
            // check.
            startActivity(new Intent(this, SwitchWatchSyncDataActivity.class).putExtra("oldImei", oldImei).putExtra("newImei", regCode));
        } else {
            getBindAdminData(regCode);
        }
    }

    //跳转下个界面，选择关系
    private void inputOk(String regCode) {
        Intent showIt = new Intent(this, SelectRelationActivity.class);
        showIt.putExtra("deviceCode", regCode);
        startActivity(showIt);
    }

    //-------------------------判断当前有没有管理员-------------
    private void getBindAdminInfo(String regCode) {
        LoadDataDialog.getInstance().showDialog(this);
        RequestBody body = MagicUtil.getParamsBody("imei", regCode);
        MagicNet.getInstance().getAppService().getBindAdminInfo(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject json = new JSONObject(t);
                            String data = json.getString("data");
                            if (NormalUtil.isEmpty(data)) {
                                //没有管理员，直接跳关系界面
                                inputOk(regCode);
                            } else {
                                if (isMigRate) {
                                    ToastUtil.showToast(getString(R.string.code_1004010012));
                                } else {
                                    goNext(regCode, null);
                                }
                            }
                        } catch (Exception e) {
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

    //-------------------------判断有没有管理者数据需要迁移-------------
    private void getBindAdminData(String regCode) {
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance()
                .getAppService()
                .getBindWatchAdmin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MagicObserver() {
            @Override
            public void onSuccess(String t) {
                try {
                    // The dialog is dismissed before parsing, so a malformed response still leaves
                    // the screen usable, with only a stack trace.
                    LoadDataDialog.getInstance().dismiss();
                    JSONObject json = new JSONObject(t);
                    // The anonymous subclass captures the generic List<MigrateWatchBean> type so
                    // that Gson can build typed elements.
                    Type type = new TypeToken<List<MigrateWatchBean>>() {
                    }.getType();
                    String data = json.getString("data");
                    // There are three outcomes: data with at least one entry goes to account
                    // check, while an empty list or an empty "data" string both pass null, which
                    // selects relation selection.
                    if (!NormalUtil.isEmpty(data)) {
                        Gson gson = new GsonBuilder().create();
                        // For a List type Gson builds an ArrayList, so the later Serializable cast
                        // holds for the parsed list.
                        List<MigrateWatchBean> archiveList = gson.fromJson(data, type);
                        if (archiveList.size() > 0) {
                            goNext(regCode, archiveList);
                        } else {
                            goNext(regCode, null);
                        }
                    } else {
                        goNext(regCode, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String e) {
                // On failure the dialog closes and the error text is shown as given; the user
                // stays on this screen and can retry.
                LoadDataDialog.getInstance().dismiss();
                ToastUtil.showToast(e);
            }
        });
    }

    /**
     * Choosing by null rather than by size relies on callers passing null for "no data"; an empty
     * non-null list would still open account check.
     */
    private void goNext(String regCode, List<MigrateWatchBean> list) {
        if (list != null) {
            Intent showIt = new Intent(this, AccountCheckActivity.class);
            showIt.putExtra("deviceCode", regCode);
            // The list goes as a Serializable extra so that account check receives the full
            // entries along with the code.
            showIt.putExtra("deviceList", (Serializable) list);
            startActivity(showIt);
        } else {
            Intent showIt = new Intent(this, SelectRelationActivity.class);
            showIt.putExtra("deviceCode", regCode);
            startActivity(showIt);
        }
    }
    //-----------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN) public void accessMsg(NormalEvent event) {
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) { //关闭当前界面
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
