/*
 * Builds and shows a new dialog from the dialog_clear_cache layout on each showDialog call. Its
 * window is sized to 80% of the display width with wrap-content height. The class has no method to
 * dismiss it, and its dismiss listener does nothing.
 */
package tk.galnorix.dev.mine.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import tk.galnorix.watch.R;

public class ClearCacheDialog {
    private Activity mActivity;
    private Dialog dialog;

    public void showDialog(Activity _mActivity) {
        mActivity = _mActivity;
        // The view is inflated without a parent, so its layout params are supplied when it is set
        // as the content.
        View v = View.inflate(mActivity, R.layout.dialog_clear_cache, null);
        dialog = new Dialog(mActivity, R.style.detail_dialog);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(v, layout);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // On a 1080 px wide display, the width is 1080 × 0.8 = 864 px, truncated to an int.
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the dialog's window.
        dialog.onWindowAttributesChanged(lp);
        // Touching outside the dialog dismisses it, which is the only way to close it that this
        // class sets up.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });

        dialog.show();
    }

}
