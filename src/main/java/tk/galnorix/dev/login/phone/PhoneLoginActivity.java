/*
 * Lets a user sign in with a phone number and either a password or an SMS code, then routes them
 * onward based on the server's reply. Text watchers on the phone, password and code fields set the
 * inputMail, inputPwd and inputCode flags, and the updateLoginBtn methods use these flags to
 * restyle the login button. The codeLogin flag decides whether a click calls loginByCode or
 * loginByPwd. Both login requests end in parseLoginJson, which stores the user id and calls
 * loginSuccess; that either opens the main screen or asks getBindState where to go. EventBus is
 * registered in onCreate and unregistered in onDestroy, and while registered it lets other screens
 * close this one or show the offline dialog.
 */
package tk.galnorix.dev.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import tk.galnorix.dev.mine.set.UserPrivacyActivity;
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
import tk.galnorix.dev.view.CodeCountDownTextView;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcPhoneLoginBinding;

/**
 * Sign-in screen; login state lives in the boolean fields below and is read when the login button
 * is clicked, not when fields change.
 */
public class PhoneLoginActivity extends DevBaseActivity {

    /**
     * Inflated in onCreate before initView runs, because every view access in this class goes
     * through it.
     */
    private AcPhoneLoginBinding binding;
    /**
     * Password visibility, flipped by the eye icon; updatePwdIcon reads it to choose between the
     * see and off icon sets.
     */
    private boolean showPwd;
    /**
     * Sent as appType with both login requests; it stays null until initData assigns it.
     */
    private String appType;

    /**
     * True while the phone field is non-empty; set only by updateMailDeleteIcon.
     */
    private boolean inputMail;
    private boolean inputPwd;
    /**
     * False by default, so the screen opens in password mode; flipped by tvLoginMode.
     */
    private boolean codeLogin;

    /**
     * True while the SMS code field is non-empty; set by the code field's watcher in initSendCode.
     */
    private boolean inputCode;

    /**
     * Non-null once showOfflineDialog has built a dialog, which stops a second one for this
     * instance; cleared in onDestroy.
     */
    private AccountOutDialog mOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be paired with the unregister in onDestroy; accessMsg is the subscriber method it
        // enables.
        EventBus.getDefault().register(PhoneLoginActivity.this);

        initView();
    }

    @Override
    protected void initView() {
        MagicSPUtil.putSelectMap(1);
        // One-shot flag: the shortcut list is cleared once and the flag is reset, so later visits
        // to this screen leave the list alone.
        if (MagicSPUtil.getClearShort()) {
            DbManager.getInstance().clearShortcutList();
            MagicSPUtil.putClearShort(false);
        }

        // Prefills from saved preferences; the saved password is an empty string unless
        // remember-password was checked at the last password login.
        binding.etMail.setText(MagicSPUtil.getLoginMail());
        binding.etPwd.setText(MagicSPUtil.getLoginPwd());
        binding.tvProtocol.setText("《"+getString(R.string.privacy_policy_0)+"》");
        // codeLogin is read at click time, so switching mode changes which request is sent without
        // rebinding the listener.
        binding.rlLogin.setOnClickListener(view -> {
            if (codeLogin) {
                loginByCode();
            } else {
                loginByPwd();
            }
        });
        // The text watchers are attached further down, so the setText calls above fire none of
        // them; these two calls sync the flags and icons with the prefilled text by hand.
        updatePwdIcon(binding.etPwd.getText().toString());
        updateMailDeleteIcon(binding.etMail.getText().toString());

        binding.rememberPwd.setChecked(MagicSPUtil.getRememberPwd());

        // Shows the dialog if the app-wide offline flag was set before this screen opened; later
        // offline events arrive through accessMsg.
        showOfflineDialog();

        initSendCode();

        binding.tvLoginMode.setOnClickListener(view -> {
            codeLogin = !codeLogin;
            changeLoginMode();
        });
        binding.tvCreateAc.setOnClickListener(view ->
                startActivity(new Intent(PhoneLoginActivity.this, PhoneCreateAccountActivity.class)));
        binding.tvProtocol.setOnClickListener(view ->
                startActivity(new Intent(PhoneLoginActivity.this, UserPrivacyActivity.class)));
        binding.tvUserProtocol.setOnClickListener(view ->
                startActivity(new Intent(PhoneLoginActivity.this, UserProtocolActivity.class)));
        binding.tvForgotPwd.setOnClickListener(view ->
                startActivity(new Intent(PhoneLoginActivity.this, PhoneForgotPwdActivity.class)));

        // Clearing the text fires the phone watcher, which resets inputMail and the icons.
        binding.loginIvClear.setOnClickListener(view ->
                binding.etMail.setText(""));

        // The eye icon is black when the field has text and gray when empty, matching
        // updatePwdIcon.
        binding.loginIvSeePwd.setOnClickListener(view -> {
            showPwd = !showPwd;
            if (showPwd) {
                binding.loginIvSeePwd.setImageResource(binding.etPwd.getText().length() > 0 ? R.mipmap.ic_see_pwd_black : R.mipmap.ic_see_pwd_gray);
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.loginIvSeePwd.setImageResource(binding.etPwd.getText().length() > 0 ? R.mipmap.ic_off_pwd_black : R.mipmap.ic_off_pwd_gray);
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Moves the cursor to the end of the password after the input type is changed.
            Selection.setSelection(binding.etPwd.getText(), binding.etPwd.getText().length());
        });

        binding.etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateMailDeleteIcon(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePwdIcon(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Password rows use GONE but the save-password row uses INVISIBLE, so it keeps its space in
     * code mode. Each branch calls the button updater for its own mode, because each updater
     * checks a different pair of flags.
     */
    private void changeLoginMode() {
        if (codeLogin) {
            binding.tvLoginMode.setText(getString(R.string.pwd_login));
            binding.rlSavePwd.setVisibility(View.INVISIBLE);
            binding.rlPwd.setVisibility(View.GONE);
            binding.rlCode.setVisibility(View.VISIBLE);
            updateLoginBtn2();
        } else {
            binding.tvLoginMode.setText(getString(R.string.code_login));
            binding.rlSavePwd.setVisibility(View.VISIBLE);
            binding.rlPwd.setVisibility(View.VISIBLE);
            binding.rlCode.setVisibility(View.GONE);
            updateLoginBtn();
        }
    }

    /**
     * Configures the code button's countdown display: plain label when idle, number followed by
     * "s" while counting, not clickable during the count, and not kept after the screen closes.
     * The countdown itself starts only in sendCode's success callback.
     */
    private void initSendCode() {
        binding.tvSendCode
                .setNormalText(getString(R.string.get_code))
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false) //设置退出倒计时关闭界面时是否保持倒计时
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CodeCountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {

                    }
                })
                .setOnCountDownTickListener(new CodeCountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long time) {

                    }
                })
                .setOnCountDownFinishListener(new CodeCountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {

                    }
                });

        // Sets inputCode and the code icon from whether the field has text, then restyles the
        // button through updateLoginBtn2.
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    inputCode = true;
                    binding.ivCode.setImageResource(R.mipmap.ic_login_pwd_p);
                } else {
                    inputCode = false;
                    binding.ivCode.setImageResource(R.mipmap.ic_login_pwd_n);
                }
                updateLoginBtn2();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvSendCode.setOnClickListener(view -> sendCode());
    }

    /**
     * Sets inputMail from whether s is non-empty and swaps the phone and clear icons between their
     * active and inactive images, then restyles the button through updateLoginBtn.
     */
    private void updateMailDeleteIcon(String s) {
        if (s.length() > 0) {
            inputMail = true;
            binding.loginIvMail.setImageResource(R.mipmap.ic_phone_p);
            binding.loginIvClear.setImageResource(R.mipmap.ic_delete_black);
        } else {
            inputMail = false;
            binding.loginIvMail.setImageResource(R.mipmap.ic_phone_n);
            binding.loginIvClear.setImageResource(R.mipmap.ic_delete_gray);
        }
        updateLoginBtn();
    }

    /**
     * Sets inputPwd and the lock icon from the text length. The eye icon is chosen from the text
     * length and showPwd: for example, empty text with showPwd false gives ic_off_pwd_gray.
     */
    private void updatePwdIcon(String text) {
        if (text.length() > 0) {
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
     * Black background only when both phone and password are filled, gray otherwise. Clickable is
     * true in both branches, so empty fields are reported by the toasts in loginByPwd rather than
     * by a disabled button.
     */
    private void updateLoginBtn() {
        if (inputPwd && inputMail) {
            binding.rlLogin.setClickable(true);
            binding.rlLogin.setBackgroundResource(R.drawable.black_bg_ripple_23dp);
        } else {
            binding.rlLogin.setClickable(true);
            binding.rlLogin.setBackgroundResource(R.drawable.bg_gray_ripple_23dp);
        }
    }

    /**
     * Same styling rule as updateLoginBtn, but driven by the code and phone flags for SMS login.
     */
    private void updateLoginBtn2() {
        if (inputCode && inputMail) {
            binding.rlLogin.setClickable(true);
            binding.rlLogin.setBackgroundResource(R.drawable.black_bg_ripple_23dp);
        } else {
            binding.rlLogin.setClickable(true);
            binding.rlLogin.setBackgroundResource(R.drawable.bg_gray_ripple_23dp);
        }
    }

    @Override
    protected void initData() {
        appType = "ANDROID_ALIYUN";
    }

    /**
     * Requests an SMS code for the trimmed phone number. An empty number only shows a toast and
     * sends nothing. The loading dialog is dismissed on both success and failure.
     */
    private void sendCode() {
        String mail = binding.etMail.getText().toString().trim();
        if (NormalUtil.isEmpty(mail)) {
            ToastUtil.showToast(getString(R.string.input_phone_num));
            return;
        }
        LoadDataDialog.getInstance().showDialog(PhoneLoginActivity.this);

        RequestBody body = MagicUtil.getParamsBody("mobile", mail);
        AloneNet.getInstance().getAppService()
                .phoneSendCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            ToastUtil.showToast(getString(R.string.send_success));

                            // Starts a 60-second countdown on the code button only after the
                            // server confirms the send.
                            binding.tvSendCode.startCountDown(60L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                        LoadDataDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Collects the subscription in mDisposable with the activity's other
                        // requests.
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * Checks run in this order: protocol checkbox, then phone, then code, and each failure only
     * shows a toast. The phone number is saved before the request, so it is kept even if login
     * fails.
     */
    private void loginByCode() {
        if (!binding.cbProtocol.isChecked()) {
            ToastUtil.showToast(getString(R.string.read_agree));
            return;
        }
        String mail = binding.etMail.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            ToastUtil.showToast(R.string.input_phone_num);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.enter_code);
            return;
        }
        MagicSPUtil.putLoginMail(mail);

        LoadDataDialog.getInstance().showDialog(PhoneLoginActivity.this, false);

        // Body fields: appType, the push token from preferences, the phone number and the entered
        // SMS code.
        RequestBody body = MagicUtil.getParamsBody(
                "appType", appType,
                "deviceToken", MagicSPUtil.getAliPushToken(),
                "mobile", mail,
                "smsCode", code);

        AloneNet.getInstance().getAppService()
                .phoneLoginByCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // The loading dialog stays open here; loginSuccess or getBindState
                        // dismisses it later.
                        parseLoginJson(data);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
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
     * Same checks as loginByCode, with the password in place of the code; both values are trimmed
     * before the empty checks.
     */
    private void loginByPwd() {
        if (!binding.cbProtocol.isChecked()) {
            ToastUtil.showToast(getString(R.string.read_agree));
            return;
        }
        String mail = binding.etMail.getText().toString().trim();
        String pwd = binding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            ToastUtil.showToast(R.string.input_phone_num);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(R.string.psw_empty);
            return;
        }
        MagicSPUtil.putLoginMail(mail);
        // The checkbox state is always stored, and the password is stored only when it is checked,
        // otherwise it is blanked. For example, unchecking it and logging in leaves the password
        // field empty on the next visit.
        MagicSPUtil.putRememberPwd(binding.rememberPwd.isChecked());
        if (binding.rememberPwd.isChecked()) {
            MagicSPUtil.putLoginPwd(pwd);
        } else {
            MagicSPUtil.putLoginPwd("");
        }

        LoadDataDialog.getInstance().showDialog(PhoneLoginActivity.this, false);

        RequestBody body = MagicUtil.getParamsBody(
                "appType", appType,
                "deviceToken", MagicSPUtil.getAliPushToken(),
                "mobile", mail,
                "password", NormalUtil.md5(pwd));

        AloneNet.getInstance().getAppService()
                .phoneLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        parseLoginJson(data);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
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
     * The response's "data" value is read as a string and parsed again as JSON; parentId is
     * optional and stored as the user id only when present.
     */
    private void parseLoginJson(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject loginData = new JSONObject(json.getString("data"));
            if (loginData.has("parentId")) {
                MagicSPUtil.putUserId(loginData.getString("parentId"));
            }

            // The TypeToken subclass captures the generic List<BoundDeviceEntity> type so that
            // Gson can build typed list elements.
            Type uType = new TypeToken<List<BoundDeviceEntity>>() {
            }.getType();
            List<BoundDeviceEntity> imeiList = new GsonBuilder().create().fromJson(loginData.getString("imeis"), uType);
            // Only a non-empty device list leads onward. The whole raw response, not just "data",
            // is handed to DeviceDataUtil before loginSuccess runs.
            if (imeiList.size() > 0) {
                DeviceDataUtil.getInstance().loginOrBindOrSendOk(data);
                loginSuccess(imeiList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first device entry is checked. An empty imei means no watch is bound yet, so the
     * bind state is fetched. Otherwise the main screen opens and this one finishes so Back does
     * not return to login.
     */
    private void loginSuccess(List<BoundDeviceEntity> imeiList) {
        if (NormalUtil.isEmpty(imeiList.get(0).getImei())) {
            getBindState();
        } else {
            LoadDataDialog.getInstance().dismiss();
            startActivity(new Intent(PhoneLoginActivity.this, DevMainActivity.class));
            finish();
        }
    }

    /**
     * Asks the server for the account's bind state and dismisses the loading dialog before parsing
     * the reply.
     */
    private void getBindState() {
        MagicNet.getInstance().getAppService()
                .getBindState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject json = new JSONObject(data);
                            // An empty "data" string is mapped to status -1, which jumpDifUi
                            // treats as unbound.
                            if (NormalUtil.isEmpty(json.getString("data"))) {
                                jumpDifUi(-1);
                            } else {
                                JSONObject jsonData = new JSONObject(json.getString("data"));
                                // A "data" object without an int "status" throws JSONException,
                                // which is only logged.
                                int status = jsonData.getInt("status");
                                jumpDifUi(status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Only the main-screen branch finishes this activity. For example, status 3 opens
     * AddWatchSampleActivity and leaves the login screen on the back stack underneath it.
     */
    private void jumpDifUi(int status) {
        // status 0, 1 and 2 open the main screen; anything else opens the add-watch screen
        switch (status) {
            case 0:
            case 1:
            case 2:
                startActivity(new Intent(PhoneLoginActivity.this, DevMainActivity.class));
                finish();
                break;
            case -1:
            case 3:
            default:
                startActivity(new Intent(PhoneLoginActivity.this, AddWatchSampleActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views and finish directly; any other event
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accessMsg(NormalEvent msgFrom) {
        if (JCConstant.CLOSE_LOGIN == msgFrom.getFrom()) {
            finish();
        } else if (JCConstant.ACCOUNT_OFFLINE == msgFrom.getFrom()) {
            showOfflineDialog();
        }
    }

    /**
     * Acts on the app-wide offline flag once: the dialog is built and the flag is cleared, so a
     * later call shows nothing. If a dialog already exists, the method returns early and leaves
     * the flag unchanged.
     */
    private void showOfflineDialog() {
        if (AppCache.showOfflineDialog) {
            if (mOutDialog != null) {
                return;
            }
            mOutDialog = new AccountOutDialog(PhoneLoginActivity.this);
            mOutDialog.initDialog();
            AppCache.showOfflineDialog = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finished instance; dropping mOutDialog releases the
        // dialog's reference to the activity.
        EventBus.getDefault().unregister(PhoneLoginActivity.this);
        mOutDialog = null;
    }
}
