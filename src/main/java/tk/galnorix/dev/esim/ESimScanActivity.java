/*
 * Scans a code with the camera, hands its decoded text to DownloadActivity under the QR_CODE
 * extra, then closes itself. A CaptureImpl built with this activity as its callback asks for the
 * preview surface and scan box through getSurfaceView and getScopImage and reports back through
 * scanResult.
 */
package tk.galnorix.dev.esim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;

import com.zhouk.zxing.CaptureImpl;
import com.zhouk.zxing.Result;
import com.zhouk.zxing.callback.ZxingCallBack;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.watch.databinding.AcESimScanBinding;

public class ESimScanActivity extends DevBaseTitleActivity implements ZxingCallBack {
    public static int SCAN_CODE = 1000;
    private AcESimScanBinding binding;

    @Override
    protected View setLayoutView() {
        binding = AcESimScanBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateActivity() {

        setTitleText("");

        // The instance is not stored; it works only through the callbacks this activity
        // implements, which read binding, so setLayoutView must have run first.
        new CaptureImpl(this);
    }


    @Override
    public void scanResult(Result result, Bitmap barcode) {
        Intent intent = new Intent(this, DownloadActivity.class);
        intent.putExtra("QR_CODE", result.getText());
        startActivity(intent);
        // Finishing removes the scanner from the back stack, so leaving DownloadActivity does not
        // reopen the camera.
        finish();
    }

    @Override
    public View getScopImage() {

        return binding.scanBox;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return binding.previewView;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
