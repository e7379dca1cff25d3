/*
 * Scanner activity that hands the decoded text to one of two next screens, chosen by the migrate
 * extra read at start. A camera helper is built with this activity as its callback: the activity
 * supplies the preview surface and scan frame and receives each result in scanResult. It also
 * listens on EventBus for the bind-flow close event, registering in onCreate and unregistering in
 * onDestroy.
 */
package tk.galnorix.dev.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.zhouk.zxing.CaptureImpl;
import com.zhouk.zxing.Result;
import com.zhouk.zxing.callback.ZxingCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.login.bind.BindInputNumberActivity;
import tk.galnorix.dev.login.bind.SelectRelationActivity;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.watch.change.SwitchWatchSyncDataActivity;
import tk.galnorix.watch.databinding.AcScanCodeBinding;

/**
 * Scans the watch's bind code. A scanned code goes on to the relation picker, or, when moving to
 * a new watch (extras migrate, oldImei), to the data move from oldImei to the scanned watch.
 * "Input" opens the typed entry with the same extras.
 */
public class ScannerCodeActivity extends DevBaseActivity implements ZxingCallBack {

    private AcScanCodeBinding binding;
    private boolean isMigrate;
    private String oldImei;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcScanCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        // Both extras are read once; without them every scan starts a normal bind.
        isMigrate = getIntent().getBooleanExtra("migrate", false);
        oldImei = getIntent().getStringExtra("oldImei");
        initView();
    }

    @Override protected void initView() {
        setTitleMargin(binding.rlTitle);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvInput.setOnClickListener(v -> startActivity(new Intent(this, BindInputNumberActivity.class)
                .putExtra("migrate", isMigrate).putExtra("oldImei", oldImei)));
        new CaptureImpl(this);
    }

    @Override protected void initData() {

    }

    @Override public void scanResult(Result result, Bitmap barcode) {
        // Surrounding spaces are trimmed before the code is passed on.
        String code = result.getText().trim();
        Intent intent;
        // In migrate mode the scanned code becomes newImei, next to the oldImei carried in;
        // otherwise it is the deviceCode for the relation picker.
        if (isMigrate) {
            intent = new Intent(this, SwitchWatchSyncDataActivity.class);
            intent.putExtra("oldImei", oldImei);
            intent.putExtra("newImei", code);
        } else {
            intent = new Intent(this, SelectRelationActivity.class);
            intent.putExtra("deviceCode", code);
        }
        startActivity(intent);
        // The scanner closes after one result, so going back from the next screen skips it.
        finish();
    }

    @Override public View getScopImage() {
        return binding.llScaner;
    }

    @Override public SurfaceView getSurfaceView() {
        return binding.capturePreview;
    }

    @Override public Activity getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void accessMsg(NormalEvent event) {
        // Any other event is ignored here.
        if (JCConstant.BIND_FLOW_CLOSE == event.getFrom()) { //关闭绑定流程
            finish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
