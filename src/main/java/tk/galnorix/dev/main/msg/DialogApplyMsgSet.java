/*
 * Builds a bottom-anchored, full-width dialog from the dialog_apply_msg_set layout during
 * construction, so showDialog can display it at once. It slides in with slide_up_down and closes
 * on back press or an outside touch.
 */
package tk.galnorix.dev.main.msg;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import tk.galnorix.watch.R;

/**
 * 申请消息提醒设置
 */
public class DialogApplyMsgSet {

    private Activity activity;
    private Dialog setDialog;

    public DialogApplyMsgSet(Activity activity) {
        this.activity = activity;
        initDialog();
    }

    public void initDialog() {
        View dialogView = View.inflate(activity, R.layout.dialog_apply_msg_set, null);
        setDialog = new Dialog(activity, R.style.detail_dialog);
        setDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(dialogView);

        //得到当前窗体
        Window dialogWindow = setDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.slide_up_down);
        // The window attributes are edited and written back with setAttributes, so the
        // match-parent width and wrap-content height apply to the bottom-docked window.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;   //宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        setDialog.setCanceledOnTouchOutside(true);
        setDialog.setCancelable(true);
    }

    private void initView(View dialogView) {

    }

    public void showDialog() {
        if (setDialog != null) {
            setDialog.show();
        }
    }

    /**
     * Nulling the dialog makes later showDialog calls do nothing, so showing it again needs a new
     * instance.
     */
    public void dismiss() {
        if (setDialog != null) {
            setDialog.dismiss();
            setDialog = null;
        }
    }
}
