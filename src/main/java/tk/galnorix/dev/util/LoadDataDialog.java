/*
 * Shows one small loading dialog at a time from a single shared instance. showDialog replaces any
 * dialog still open with a new one on the given Activity. dismiss closes it and drops the
 * reference, so calls from different screens all act on the same dialog.
 */
package tk.galnorix.dev.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tk.galnorix.watch.R;

public class LoadDataDialog {
    private Dialog loadDialog;
    private static LoadDataDialog mInstance;

    public static LoadDataDialog getInstance() {
        if (mInstance == null) {
            synchronized (LoadDataDialog.class) {
                if (mInstance == null) {
                    mInstance = new LoadDataDialog();
                }
            }
        }
        return mInstance;
    }

    private LoadDataDialog() {
    }

    /**
     * Defaults to letting a touch outside the dialog cancel it.
     */
    public void showDialog(Activity context) {
        showDialog(context,true);
    }
    /**
     * outSide decides whether a touch outside cancels the dialog; back always cancels, because
     * setCancelable is true. The window is fixed at 100 by 100 dp.
     */
    public void showDialog(Activity context, boolean outSide) {
        View view = View.inflate(context, R.layout.dialog_load_data, null);
        // Each call builds a new dialog; one still showing is closed first.
        dismiss();
        loadDialog = new Dialog(context, R.style.load_detail_dialog);
        loadDialog.setContentView(view);
        Window dialogWindow = loadDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = NormalUtil.dpToPixel(100);
        lp.height = NormalUtil.dpToPixel(100);
        dialogWindow.setAttributes(lp);
        loadDialog.setCanceledOnTouchOutside(outSide);
        loadDialog.setCancelable(true);
        loadDialog.show();
    }

    /**
     * Does nothing when no dialog is held. If dismissing throws, for example after the Activity's
     * window is gone, the error is printed and the reference is kept.
     */
    public void dismiss() {
        try {
            if (loadDialog != null) {
                loadDialog.dismiss();
                loadDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
