/*
 * Builds and shows a confirm/cancel dialog over an Activity, with a given title and content text.
 * initDialog must run before showDialog, because showDialog and dismiss do nothing while no dialog
 * has been built. setConfirmListener can be called before or after initDialog, because the confirm
 * click reads the listener field only when tapped. Cancel just dismisses. Confirm calls the
 * listener with the dialog's root view and then dismisses.
 */
package com.luck.picture.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class OperateHintDialog {

    // 外部传递的Activity
    private Activity mActivity;
    // 自定义dialog
    private Dialog confirmDialog;
    // 确定回调事件
    private ClickSureListener listener;

    public interface ClickSureListener {
        void click(View view);
    }

    public OperateHintDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * 初始化各种标题
     */
    public void initDialog(String title,String content) {
        // 创建视图
        View view = View.inflate(mActivity, R.layout.dialog_op_hint, null);
        // Each initDialog call builds a new Dialog and replaces this field, so showDialog and
        // dismiss act only on the latest one.
        confirmDialog = new Dialog(mActivity, R.style.detail_dialog_pic);
        confirmDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(view, title,content);
        Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽度
        lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8); //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmDialog.onWindowAttributesChanged(lp);
        confirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initView(View dialogView,String title, String content) {
        // 事件初始化
        TextView tv_title = dialogView.findViewById(R.id.cn_tv_title);
        TextView tv_content = dialogView.findViewById(R.id.cn_tv_hint);
        TextView tv_cancel = dialogView.findViewById(R.id.cn_tv_cancel);
        TextView tv_confirm = dialogView.findViewById(R.id.cn_tv_confirm);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            // The listener is optional. Without one, confirm behaves like cancel and only
            // dismisses.
            if (listener != null) {
                // Passes the inflated root view, not the tapped button, so the listener can look
                // up any child view.
                listener.click(dialogView);
            }
            dismiss();
        });

    }

    /**
     * 设置确定按钮回调
     *
     * @param listener 回调
     */
    public void setConfirmListener(ClickSureListener listener) {
        this.listener = listener;
    }

    /**
     * 显示
     */
    public void showDialog() {
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * 消失
     */
    public void dismiss() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

}
