/*
 * Signs a user in by email and password. The form is pre-filled from saved preferences, and text
 * watchers keep the field icons and the login button background in step with whether each field
 * has text. login() validates the input, stores the mail and optionally the password, then posts
 * the request with an MD5 of the password and the current push token. A successful reply goes
 * through parseLoginJson, which stores the user id and bound watches, then either opens the main
 * screen or asks the server for the bind state to choose between the main screen and the
 * watch-adding screen. EventBus messages can close the screen, show the offline dialog or refresh
 * the mail field; registration in onCreate is paired with unregistration in onDestroy.
 */
package tk.galnorix.dev.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pellara.commonlib.utils.UMengUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.AppCache;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.dialog.AccountOutDialog;
import tk.galnorix.dev.login.bind.AddWatchSampleActivity;
import tk.galnorix.dev.mine.set.UserProtocolActivity;
import tk.galnorix.dev.rxnet.AloneNet;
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
import tk.galnorix.watch.databinding.AcLoginBinding;

public class LoginActivity extends DevBaseActivity {
    private AcLoginBinding binding;
    private int GOOGLE_REQUEST = 100;
    /**
     * Whether the password is shown in plain text; it decides which eye icon family updatePwdIcon
     * and the eye button pick.
     */
    private boolean showPwd;
    /**
     * Filled from the Ali or Google push token just before each request, depending on the stored
     * push selection.
     */
    private String mDeviceTokenPush = "";
    private String appType;
    private AccountOutDialog mOutDialog;
    /**
     * Set by updateMailDeleteIcon and updatePwdIcon; updateLoginBtn reads both to choose the
     * button background.
     */
    private boolean inputMail;
    private boolean inputPwd;
    /**
     * Login button drawables for the unfilled (N) and filled (P) states; initThemeColor may
     * replace them, and updateLoginBtn reads them.
     */
    private int loginBtnBgN, loginBtnBgP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        // Defaults must be assigned before initThemeColor, which overrides them for the green and
        // orange themes, and before initView, whose icon updates already read them.
        loginBtnBgN = R.drawable.bg_gray_ripple_23dp;
        loginBtnBgP = R.drawable.black_bg_ripple_23dp;

        initThemeColor();
        initView();
    }

    private void initThemeColor() {
        // Only the green and orange themes swap the header gradient, the three link colours and
        // the button drawables; the dark theme and any other flag value keep the layout defaults.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            //跟布局默认就是蓝色主题
            Resources resources = getResources();
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
            Resources resources = getResources();
            loginBtnBgN = R.drawable.bg_login_btn_23dp_n;
            loginBtnBgP = R.drawable.bg_login_btn_23dp_p;
            binding.rlGradient.setBackgroundResource(R.drawable.green_top_gradient);
            binding.tvCreateAc.setTextColor(resources.getColor(R.color.clr_01bb77));
            binding.tvForgotPwd.setTextColor(resources.getColor(R.color.clr_01bb77));
            binding.tvProtocol.setTextColor(resources.getColor(R.color.clr_01bb77));
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
            Resources resources = getResources();
            loginBtnBgN = R.drawable.orange_login_btn_23dp_n;
            loginBtnBgP = R.drawable.orange_login_btn_23dp_p;
            binding.rlGradient.setBackgroundResource(R.drawable.orange_top_gradient);
            binding.tvCreateAc.setTextColor(resources.getColor(R.color.clr_FF7B05));
            binding.tvForgotPwd.setTextColor(resources.getColor(R.color.clr_FF7B05));
            binding.tvProtocol.setTextColor(resources.getColor(R.color.clr_FF7B05));
        }

    }

    @Override
    protected void initView() {
        //是否需要清除快捷方式
        if (MagicSPUtil.getClearShort()) {
            // One-shot flag: the shortcut list is cleared once and the flag reset so later
            // launches keep their shortcuts.
            DbManager.getInstance().clearShortcutList();
            MagicSPUtil.putClearShort(false);
        }

        // Restores the values login() saved; when remember was unchecked the stored password is an
        // empty string, so the field comes up empty.
        binding.etMail.setText(MagicSPUtil.getLoginMail());
        binding.etPwd.setText(MagicSPUtil.getLoginPwd());
        binding.cbProtocol.setChecked(MagicSPUtil.getAgreeFlag());

        binding.rlLogin.setOnClickListener(v -> login());
        // The setText calls above run before any watcher is attached, so icons and button state
        // are refreshed by hand here.
        updatePwdIcon(binding.etPwd.getText().toString());
        updateMailDeleteIcon(binding.etMail.getText().toString());

        binding.rememberPwd.setChecked(MagicSPUtil.getRememberPwd());

        // Handles an offline notice flagged in AppCache before this screen existed; later notices
        // arrive through accessMsg.
        showOfflineDialog();

        // Enters the main screen without signing in and finishes this one so Back does not return
        // to the login form.
        binding.rlLoginTemp.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, DevMainActivity.class);
            startActivity(intent);
            finish();
        });

        binding.tvCreateAc.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, CreateAccountActivity.class);
            startActivity(intent);
        });

        binding.tvProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, UserProtocolActivity.class);
            startActivity(intent);
        });

        binding.tvForgotPwd.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, ForgotPwdActivity.class);
            startActivity(intent);
        });

        binding.loginIvClear.setOnClickListener(view -> {
            binding.etMail.setText("");
        });

        binding.llGoogleLogin.setOnClickListener(view -> {
        });

        binding.loginIvSeePwd.setOnClickListener(view -> {
            // Toggles between masked and plain input; the eye icon is black only when the field
            // has text, the same rule updatePwdIcon uses.
            showPwd = !showPwd;
            if (showPwd) {
                binding.loginIvSeePwd.setImageResource(binding.etPwd.getText().length() > 0 ? R.mipmap.ic_see_pwd_black : R.mipmap.ic_see_pwd_gray);
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.loginIvSeePwd.setImageResource(binding.etPwd.getText().length() > 0 ? R.mipmap.ic_off_pwd_black : R.mipmap.ic_off_pwd_gray);
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type change.
            Selection.setSelection(binding.etPwd.getText(), binding.etPwd.getText().length());
        });

        binding.etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateMailDeleteIcon(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updatePwdIcon(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Any text counts, including spaces, since nothing is trimmed here; the result picks active or
     * inactive mail and clear icons, then refreshes the button.
     */
    private void updateMailDeleteIcon(String mail) {
        if (mail.length() > 0) {
            inputMail = true;
            binding.loginIvMail.setImageResource(R.mipmap.ic_mail_p);
            binding.loginIvClear.setImageResource(R.mipmap.ic_delete_black);
        } else {
            inputMail = false;
            binding.loginIvMail.setImageResource(R.mipmap.ic_mail_n);
            binding.loginIvClear.setImageResource(R.mipmap.ic_delete_gray);
        }
        updateLoginBtn();
    }

    /**
     * Same pattern as the mail field, but the eye icon also depends on showPwd, giving four
     * possible icons.
     */
    private void updatePwdIcon(String pwd) {
        if (pwd.length() > 0) {
            inputPwd = true;
            binding.loginIvLock.setImageResource(R.mipmap.ic_pwd_p);
            if (showPwd) {
                binding.loginIvSeePwd.setImageResource(R.mipmap.ic_see_pwd_black);
            } else {
                binding.loginIvSeePwd.setImageResource(R.mipmap.ic_off_pwd_black);
            }
        } else {
            inputPwd = false;
            binding.loginIvLock.setImageResource(R.mipmap.ic_pwd_n);
            if (showPwd) {
                binding.loginIvSeePwd.setImageResource(R.mipmap.ic_see_pwd_gray);
            } else {
                binding.loginIvSeePwd.setImageResource(R.mipmap.ic_off_pwd_gray);
            }
        }

        updateLoginBtn();
    }

    /**
     * Only the background follows the input state: loginBtnBgP when both fields have text,
     * loginBtnBgN otherwise; the button stays clickable and login() does the actual checks.
     */
    private void updateLoginBtn() {
        if (inputPwd && inputMail) {
            binding.rlLogin.setClickable(true);
            binding.rlLogin.setBackgroundResource(loginBtnBgP);
        } else {
            binding.rlLogin.setClickable(true);
            binding.rlLogin.setBackgroundResource(loginBtnBgN);
        }
    }

    /**
     * Checks run in order: protocol checkbox, non-empty trimmed mail, non-empty trimmed password,
     * mail format. The first failure shows its toast and stops, so nothing is saved or sent.
     */
    private void login() {
        if (!binding.cbProtocol.isChecked()) {
            ToastUtil.showToast(getString(R.string.read_agree));
            return;
        }

        // Analytics starts only after the protocol check has passed.
        UMengUtils.initAnalytics(LoginActivity.this);

        String mail = binding.etMail.getText().toString().trim();
        String pwd = binding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            ToastUtil.showToast(R.string.please_enter_email);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.psw_empty);
            return;
        }

        if (!NormalUtil.isEmail(mail)) {
            ToastUtil.showToast(R.string.email_not_exist);
            return;
        }

        // The mail is saved before the request, so it stays even if login fails; the password is
        // saved only when remember is checked and cleared otherwise.
        MagicSPUtil.putLoginMail(mail);

        MagicSPUtil.putRememberPwd(binding.rememberPwd.isChecked());
        if (binding.rememberPwd.isChecked()) {
            MagicSPUtil.putLoginPwd(pwd);
        } else {
            MagicSPUtil.putLoginPwd("");
        }

        // The loading dialog is closed by onFailed below or later in the success chain by
        // loginSuccess or getBindState.
        LoadDataDialog.getInstance().showDialog(LoginActivity.this, false);
        //是否选择阿里推送 1:阿里 2:谷歌
        if (MagicSPUtil.getSelectMap() == 1) {
            mDeviceTokenPush = MagicSPUtil.getAliPushToken();
            //标识设备类型
            appType = "ANDROID_ALIYUN";
        } else {
            mDeviceTokenPush = MagicSPUtil.getGooglePushToken();
            appType = "ANDROID";
        }


        // The password is sent as NormalUtil.md5 of the trimmed text rather than as typed; appType
        // tells the server which push channel the token belongs to.
        RequestBody paramsBody = MagicUtil.getParamsBody("appType", appType,
                "deviceToken", mDeviceTokenPush, "mail", mail,
                "password", NormalUtil.md5(pwd));


        // The request runs on the IO scheduler with callbacks on the main thread, so the callbacks
        // may touch views; the subscription joins the inherited mDisposable.
        AloneNet.getInstance().getAppService().login(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        parseLoginJson(json);
                    }

                    @Override
                    public void onFailed(String err) {
                        ToastUtil.showToast(err);
                        LoadDataDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Chooses the push token the same way as login(), then posts the Google credential instead of
     * mail and password; a success takes the same parseLoginJson path.
     */
    private void googleLoginAuth(String googleToken) {
        //是否选择阿里推送 1:阿里 2:谷歌
        if (MagicSPUtil.getSelectMap() == 1) {
            mDeviceTokenPush = MagicSPUtil.getAliPushToken();
            //标识设备类型
            appType = "ANDROID_ALIYUN";
        } else {
            mDeviceTokenPush = MagicSPUtil.getGooglePushToken();

            appType = "ANDROID";
        }

        RequestBody paramsBody = MagicUtil.getParamsBody("appType", "ANDROID",
                "deviceToken", mDeviceTokenPush, "credential", googleToken);
        AloneNet.getInstance().getAppService().googleLogin(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {

                    @Override
                    public void onSuccess(String json) {
                        parseLoginJson(json);
                    }

                    @Override
                    public void onFailed(String err) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(err);
                    }
                });

    }
    /**
     * 解析登陆json
     *
     * @param json
     */
    private void parseLoginJson(String json) {
        // The data field holds a nested JSON string; parentId, when present, becomes the stored
        // user id, and imeis is a JSON array string that Gson maps to BoundDeviceEntity items.
        try {
            // Agreement is recorded as soon as a successful reply arrives, before any parsing.
            MagicSPUtil.putAgreeFlag(true);
            JSONObject result = new JSONObject(json);
            JSONObject dataObject = new JSONObject(result.getString("data"));
            if (dataObject.has("parentId")) {
                MagicSPUtil.putUserId(dataObject.getString("parentId"));
            }

            //绑定的手表
            Type boundDeviceType = new TypeToken<List<BoundDeviceEntity>>() {
            }.getType();

            // The anonymous TypeToken subclass keeps the List element type at runtime so Gson can
            // build BoundDeviceEntity objects.
            List<BoundDeviceEntity> boundDeviceEntities = new GsonBuilder().create().fromJson(
                    dataObject.getString("imeis"), boundDeviceType);

            // With at least one watch entry, the full reply is handed to DeviceDataUtil before
            // navigation.
            if (boundDeviceEntities.size() > 0) {
                //保存用户信息和绑定的手表合集
                DeviceDataUtil.getInstance().loginOrBindOrSendOk(json);

                loginSuccess(boundDeviceEntities);
            }

            // The first entry's parent id is used as the analytics sign-in profile.
            UMengUtils.onProfileSignIn(boundDeviceEntities.get(0).getParentId());
        } catch (JSONException e) {
            // Malformed JSON is only logged; no toast or navigation follows.
            e.printStackTrace();
        }
    }

    /**
     * An empty imei in the first entry sends the flow to getBindState; any other value opens the
     * main screen directly and finishes this one.
     */
    private void loginSuccess(List<BoundDeviceEntity> deviceEntities) {
        if (NormalUtil.isEmpty(deviceEntities.get(0).getImei())) {
            getBindState();
        } else {
            LoadDataDialog.getInstance().dismiss();
            Intent intent = new Intent(this, DevMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 查询绑定状态，数据为空时按 -1 处理
     */
    private void getBindState() {
        // When data is not empty it is itself a JSON string, and its integer status field is
        // passed to jumpDifUi.
        MagicNet.getInstance().getAppService().getBindState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String json) {
                        // Closing the dialog before parsing means it goes away even when the reply
                        // fails to parse.
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject object = new JSONObject(json);
                            if (NormalUtil.isEmpty(object.getString("data"))) {
                                jumpDifUi(-1);
                            } else {
                                JSONObject jObject = new JSONObject(object.getString("data"));
                                int bindState = jObject.getInt("status");
                                jumpDifUi(bindState);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(err);
                    }
                });
    }

    /**
     * Statuses 0, 1 and 2 open the main screen and finish login; any other value, such as the -1
     * used for empty data, opens AddWatchSampleActivity and leaves this screen on the stack.
     */
    private void jumpDifUi(int bindState) {
        if (bindState == 0 || bindState == 1 || bindState == 2) {
            Intent intent = new Intent(this, DevMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, AddWatchSampleActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Runs on the main thread because it updates views; the event's from code picks the action,
     * and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accessMsg(NormalEvent msg) {
        if (JCConstant.CLOSE_LOGIN == msg.getFrom()) {
            finish();
        } else if (JCConstant.ACCOUNT_OFFLINE == msg.getFrom()) {
            showOfflineDialog();
        } else if (JCConstant.UPDATE_ACCOUNT == msg.getFrom()) {
            binding.etMail.setText(MagicSPUtil.getLoginMail());
        }
    }

    /**
     * The AppCache flag is cleared only when a dialog is created. If this screen already holds
     * one, the call returns early and leaves the flag set.
     */
    private void showOfflineDialog() {
        if (AppCache.showOfflineDialog) {
            if (mOutDialog != null) {
                return;
            }

            mOutDialog = new AccountOutDialog(this);
            mOutDialog.initDialog();

            AppCache.showOfflineDialog = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Drops the dialog reference together with the activity.
        mOutDialog = null;
    }

}
