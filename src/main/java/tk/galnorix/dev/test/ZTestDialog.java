/*
 * Lazily created singleton that shows a small 100 by 100 dp loading dialog over a given activity.
 * showDialog builds a new Dialog on each call. The dismiss listener clears the stored reference,
 * so calling dismiss() after the user has already cancelled the dialog does nothing.
 */
package tk.galnorix.dev.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

public class ZTestDialog {

    private static ZTestDialog mInstance = null;
    private Dialog testDialog;
    private Activity mActivity;

    /**
     * Double-checked locking creates the single instance on first use; later calls return it
     * without taking the lock.
     */
    public static ZTestDialog getInstance() {
        if (mInstance == null) {
            synchronized (ZTestDialog.class) {
                if (mInstance == null) {
                    mInstance = new ZTestDialog();
                }
            }
        }
        return mInstance;
    }

    private ZTestDialog() {}

    public void showDialog(Activity thisAc) {
        mActivity = thisAc;

        View load = View.inflate(thisAc, R.layout.dialog_load_data, null);

        testDialog = new Dialog(thisAc, R.style.load_detail_dialog);
        testDialog.setContentView(load);
        Window mWindow = testDialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Width and height are converted from dp, so the box keeps the same size across screen
        // densities.
        mParams.width = NormalUtil.dpToPixel(100);//宽
        mParams.height = NormalUtil.dpToPixel(100);//高
        mWindow.setAttributes(mParams);
        // Touching outside or pressing Back dismisses the dialog, which fires the listener below.
        testDialog.setCanceledOnTouchOutside(true);
        testDialog.setCancelable(true);
        testDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                testDialog = null;
            }
        });
        testDialog.show();
    }

    public void dismiss() {
        if(testDialog != null) {
            testDialog.dismiss();
            testDialog = null;
        }
    }

}
