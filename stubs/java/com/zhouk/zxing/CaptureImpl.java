// Stand-in for the com.zhouk.zxing scanner library (camera QR scanning): no camera; it reports the
// text that a test or the launcher set beforehand with CaptureImpl.setScanText(text).
package com.zhouk.zxing;

import android.os.Handler;
import android.os.Looper;

import com.zhouk.zxing.callback.ZxingCallBack;

public class CaptureImpl {

    private static volatile String scanText;

    /** The code the (absent) camera sees; null means it sees none and nothing is reported. */
    public static void setScanText(String text) {
        scanText = text;
    }

    /**
     * Starts scanning for the given screen. As the camera would, it reports the code after the
     * screen has started, on the main thread.
     */
    public CaptureImpl(ZxingCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = scanText;
            if (text != null && !callBack.getContext().isFinishing()) {
                callBack.scanResult(new Result(text), null);
            }
        });
    }
}
