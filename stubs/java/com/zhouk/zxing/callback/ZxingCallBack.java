// Stand-in for the com.zhouk.zxing scanner library (camera QR scanning): the screen a scan result
// is handed to.
package com.zhouk.zxing.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;

import com.zhouk.zxing.Result;

public interface ZxingCallBack {

    /** The decoded code; barcode is the captured picture, which the stand-in does not have (null). */
    void scanResult(Result result, Bitmap barcode);

    /** The scan window over the preview. */
    View getScopImage();

    /** The camera preview surface. */
    SurfaceView getSurfaceView();

    Activity getContext();
}
