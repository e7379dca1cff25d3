/*
 * Builds and shows a notice dialog at 80% of the screen width. Its login button closes it and
 * posts a CREATE_ACCOUNT_OVER event on EventBus for any screen that listens. pwdDialog holds the
 * visible dialog and is set to null on every dismissal, so dismiss() does nothing when no dialog
 * is showing.
 */
package tk.galnorix.dev.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;

public class PwdSetOverDialog {
    private Dialog pwdDialog;

    public void showDialog(Activity activity) {
        View v = View.inflate(activity, R.layout.dialog_pwd_set_over, null);
        pwdDialog = new Dialog(activity, R.style.detail_dialog);

        pwdDialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(v, activity);
        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated to an int: on a 1080-pixel display that is
        // 864 pixels. Height follows the content.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Touches outside do not close it but Back does, and every dismissal runs the listener
        // that clears pwdDialog.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.setCancelable(true);
        pwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pwdDialog = null;
            }
        });
        pwdDialog.show();
    }

    public void dismiss() {
        if (pwdDialog != null) {
            pwdDialog.dismiss();
            pwdDialog = null;
        }
    }

    private void initView(View v, Activity activity) {
        LinearLayout llParent;
        TextView tvLogin, tvText1, tvText2;

        llParent = v.findViewById(R.id.ll_parent);
        tvLogin = v.findViewById(R.id.tv_login);
        tvText1 = v.findViewById(R.id.tv_text1);
        tvText2 = v.findViewById(R.id.tv_text2);

        // Only the dark theme restyles the dialog with a different card background, accent colour
        // and white body text; other themes keep the layout's own styling.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            llParent.setBackgroundResource(R.drawable.white_corner_15dp_p20);
            tvLogin.setTextColor(activity.getResources().getColor(R.color.clr_739aff));

            tvText1.setTextColor(activity.getResources().getColor(com.pellara.agora.R.color.white));
            tvText2.setTextColor(activity.getResources().getColor(com.pellara.agora.R.color.white));
        }

        // The dialog closes before the event is posted.
        tvLogin.setOnClickListener(view -> {
            dismiss();
            EventBus.getDefault().post(new NormalEvent(JCConstant.CREATE_ACCOUNT_OVER));
        });
    }
}
