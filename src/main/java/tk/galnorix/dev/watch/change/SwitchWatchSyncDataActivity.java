/*
 * Runs the data move from an old watch to a new one and shows its progress. onCreateActivity reads
 * oldImei and newImei from the intent, sets the bar to 50 and calls startMigRate, which posts the
 * language and both IMEIs to the change-watch endpoint. On success the bar goes to 100 and, after
 * 500 ms, the success screen opens, the raw response goes to DeviceDataUtil and this screen
 * closes. On failure the bar drops to 0 and either an offline notice or a toast is shown. mHandler
 * is shared between the callback and onDestroy, which clears it so that a late response does
 * nothing.
 */
package tk.galnorix.dev.watch.change;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcSwitchWatchSyncDataBinding;

public class SwitchWatchSyncDataActivity extends DevBaseTitleActivity {

    private AcSwitchWatchSyncDataBinding binding;
    /**
     * Created in onCreateActivity and nulled in onDestroy; the success callback treats null as
     * "screen already gone".
     */
    private Handler mHandler;

    @Override
    protected View setLayoutView() {
        binding = AcSwitchWatchSyncDataBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so posted runnables run on the UI thread.
        mHandler = new Handler();
        setTitleText(getString(R.string.bind_number));
        String oldImei = getIntent().getStringExtra("oldImei");
        String newImei = getIntent().getStringExtra("newImei");
        // The bar only ever shows 0, 50 or 100: 50 while waiting, 100 on success, 0 on failure.
        binding.progress.setProgress(50);
        startMigRate(oldImei, newImei);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    private void startMigRate(String oldImei, String newImei) {
        // Parameters are given as alternating key and value: language, sourceImei (old watch) and
        // targetImei (new watch).
        RequestBody body = MagicUtil.getParamsBody("language", NormalUtil.getFullCurrentLanguage(),
                "sourceImei", oldImei,
                "targetImei", newImei);
        MagicNet.getInstance().getAppService()
                .startChangeWatch(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // A response that arrives after onDestroy finds mHandler null and stops
                        // here, before touching the views.
                        if (mHandler == null) {
                            return;
                        }
                        binding.progress.setProgress(100);
                        // The 500 ms delay keeps the full bar on screen briefly; if the activity
                        // is destroyed first, onDestroy removes this runnable.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(SwitchWatchSyncDataActivity.this, MigrateSuccessActivity.class));
                                // The raw response string is handed over unparsed.
                                DeviceDataUtil.getInstance().loginOrBindOrSendOk(data);
                                finish();
                            }
                        }, 500);
                    }

                    @Override
                    public void onFailed(String msg) {
                        try {
                            MagicLog.e("========msg error");
                            binding.progress.setProgress(0);
                            // An offline watch is recognised only when the failure text equals the
                            // localized code_1004010011 string. A null msg throws here and ends in
                            // the catch below, so nothing is shown.
                            if (msg.equals(getString(R.string.code_1004010011))) {
                                deviceOffline();
                            } else {
                                ToastUtil.showToast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void deviceOffline() {
        // Replaces the sync area with the offline notice; this class offers no retry.
        binding.llSync.setVisibility(View.GONE);
        binding.tvOffline.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message, including the delayed
            // navigation posted on success.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
