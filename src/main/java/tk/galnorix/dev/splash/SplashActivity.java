/*
 * Launch screen that applies the saved theme colors, shows a bound device's startup logo, and then
 * sends the user to the main screen or to phone login. Until the user accepts the privacy terms, a
 * prompt dialog is shown first. The push and crash-reporting SDKs are set up only inside goNext,
 * so they start only after acceptance. goNext waits 1800 ms on mHandler before picking the next
 * screen, and onDestroy clears that handler so the delayed start cannot run after the activity is
 * gone.
 */
package tk.galnorix.dev.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.db.DevDataBase;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.login.phone.PhoneLoginActivity;
import tk.galnorix.dev.mine.set.UserPrivacyActivity;
import tk.galnorix.dev.mine.set.UserProtocolActivity;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.gat.view.PromptDialog;
import tk.galnorix.watch.R;

public class SplashActivity extends DevBaseActivity {

    /**
     * Shows a bound device's startup logo over the default image when one is found.
     */
    private ImageView mIvLogo;
    /**
     * Runs the delayed navigation; created in onCreate, then cleared and set to null in onDestroy.
     */
    private Handler mHandler;
    private ImageView mIvDefault;
    private RelativeLayout mRlParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);
        mIvLogo = findViewById(R.id.iv_start_logo);
        mIvDefault = findViewById(R.id.iv_default);
        mRlParent = findViewById(R.id.rl_parent);
        mHandler = new Handler();

        initThemeColor();
        initView();
        // The stored agreement flag skips the dialog on later launches; without it nothing past
        // the dialog runs until the user accepts.
        if (MagicSPUtil.getAgreeYS()) {
            goNext();
        } else {
            showProtocolTips();
        }
        initGoogleFCM();
    }

    /**
     * Only the green and orange themes change the background and the default logo; any other flag
     * keeps the colors from the layout.
     */
    private void initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
            mRlParent.setBackgroundColor(getResources().getColor(R.color.clr_01bb77));
            mIvDefault.setImageResource(R.mipmap.ic_color_logo);
        } else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
            mRlParent.setBackgroundColor(getResources().getColor(R.color.clr_FF7B05));
            mIvDefault.setImageResource(R.mipmap.ic_color_logo);
        }
    }

    @Override
    protected void initView() {
        showStartLogo();
    }

    @Override
    protected void initData() {

    }

    /**
     * The SDKs start before the delay is posted, so they begin while the splash is still showing
     * and only once the terms are accepted.
     */
    private void goNext() {
        initCloudChannel();    //1、先做三方初始化、
        initBugLy();

        mHandler.postDelayed(() -> {
            // A user counts as logged in only when the main-login flag is set and a non-empty
            // token is saved; if either is missing, the user goes to phone login.
            boolean isLogin = MagicSPUtil.getLoginMainFlag() && !NormalUtil.isEmpty(MagicSPUtil.getToken());
            if (isLogin) {
                startActivity(new Intent(this, DevMainActivity.class));
            } else {
                startActivity(new Intent(this, PhoneLoginActivity.class));
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }, 1800);
    }

    private void showProtocolTips() {
        PromptDialog mPDialog = new PromptDialog(SplashActivity.this);
        mPDialog.setOnClickBottomListener(new PromptDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Saving the choice before continuing lets the next launch go straight to goNext
                // without the dialog.
                MagicSPUtil.putAgreeYS(true);
                mPDialog.dismiss();
                goNext();
            }

            @Override
            public void onNegtiveClick() {
                mPDialog.dismiss();
                // Declining closes this screen without starting any SDK or opening another screen.
                finish();
            }

            @Override
            public void onUserPrivacyClick() {
                startActivity(new Intent(SplashActivity.this, UserProtocolActivity.class));
            }

            @Override
            public void onPrivacyClick() {
                startActivity(new Intent(SplashActivity.this, UserPrivacyActivity.class));
            }

            @Override
            public void onAgreementClick() {

            }


        });
        mPDialog.show();
    }

    /**
     * Loads the bound-device list from the local database and takes the entry at the saved index.
     * An index outside the list throws, and the catch keeps the default logo. A null or empty
     * list, a null entry and an empty logo URL also keep it.
     */
    private void showStartLogo() {
        try {
            List<BoundDeviceEntity> mList = DevDataBase.getInstance().boundDeviceDao().getAll();
            if (mList == null) return;
            if (mList.size() > 0) {
                BoundDeviceEntity mEntity = mList.get(MagicSPUtil.getIndex());
                if (mEntity == null) {
                    return;
                }
                String mLogo = mEntity.getStartUpLogo();
                if (!NormalUtil.isEmpty(mLogo)) {
                    Glide.with(this).load(mLogo).into(mIvLogo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCloudChannel() {
        try {
            PushInitConfig.Builder builder = new PushInitConfig.Builder()
                    .application(JCApplication.getApplication());
            // Passing false keeps the push channel process enabled.
            builder.disableChannelProcess(false);
            PushServiceFactory.init(builder.build());
            // 注册方法会自动判断是否支持小米系统推送，如不支持会跳过注册。
            MiPushRegister.register(JCApplication.getApplication(), "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
            //  接入统一推送，华为注册
            HuaWeiRegister.register(JCApplication.getApplication());
            //  接入统一推送，vivo注册
            VivoRegister.register(JCApplication.getApplication());
            OppoRegister.register(JCApplication.getApplication(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
            // 注册推送服务，每次调用register方法都会回调该接口
            PushServiceFactory.getCloudPushService().register(JCApplication.getApplication(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    // On success, the push service's device id is saved as the push token, not the
                    // response string.
                    MagicSPUtil.putAliPushToken(PushServiceFactory.getCloudPushService().getDeviceId());
                    MagicLog.d("=======阿里云推送onSuccess:" + response);
                }
                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // A failed registration is only logged; nothing here retries it.
                    MagicLog.e("=======阿里云推送onFailed:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initBugLy() {
        // Any exception during crash-report setup is printed and ignored, so the launch still goes
        // on to navigation.
        try {
            CrashReport.initCrashReport(JCApplication.getApplication(), "YOUR_BUGLY_APP_ID", false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending callbacks stops the 1800 ms runnable from starting another activity
            // after this one is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void initGoogleFCM() {
    }

    /**
     * Logs the result of an FCM token task. Only a successful task's token is stored; a failure
     * logs the exception and stores nothing.
     */
    private static void onGoogleTokenResult(Task<String> task) {
        MagicLog.e("谷歌推送初始化：" + task.isSuccessful());
        if (!task.isSuccessful()) {
            MagicLog.e("Fetching FCM registration token failed:" + task.getException());
            return;
        }
        // Get new FCM registration token
        String token = task.getResult();
        MagicLog.d("获取到的token是：" + token);
        MagicSPUtil.putGooglePushToken(token);
    }
}
