/*
 * Shows a dialog for a request to bind. The dialog is filled from a JSON message string that Gson
 * parses into PushApplyBean. showDialog inflates the layout, fills it through initView, sets the
 * window to 80% of the screen width and shows it. The dialog field is cleared whenever the dialog
 * goes away. The cancel button only closes the dialog, while the go button closes it and then
 * opens MsgCenterActivity.
 */
package tk.galnorix.dev.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import tk.galnorix.dev.bean.PushApplyBean;
import tk.galnorix.dev.main.msg.MsgCenterActivity;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

/**
 * 申请绑定
 */
public class ApplyBindDialog {

	private Dialog bindDialog;
	/**
	 * initView reads strings through this field, so showDialog has to assign it before calling
	 * initView.
	 */
	private Activity mActivity;

	public void showDialog(Activity activity, String message) {
		this.mActivity = activity;
		View view = View.inflate(activity, R.layout.dialog_apply_bind, null);
		// 初始化Dialog
		bindDialog = new Dialog(activity, R.style.detail_dialog);
		bindDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 初始化视图
		initView(view, message);
		// 设置Dialog大小和位置
		Window window = bindDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = activity.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		// The width is 80% of the display width in pixels, truncated to an int. For example, 1080
		// px gives 864 px.
		params.width = (int) (screenWidth * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		// 点外面不能取消
		bindDialog.setCanceledOnTouchOutside(false);
		// 点返回键能取消
		bindDialog.setCancelable(true);
		// The back key cancels the dialog, which also dismisses it, so this listener nulls the
		// field on every way out. A later dismiss() then does nothing.
		bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				bindDialog = null;
			}
		});
		// 展示dialog
		bindDialog.show();
	}

	/**
	 * 取消显示
	 */
	public void dismiss() {
		// Because the field is nulled both here and in the dismiss listener, a second call finds
		// null and returns.
		if (bindDialog != null) {
			bindDialog.dismiss();
			bindDialog = null;
		}
	}

	/**
	 * 初始化内部控件
	 */
	private void initView(View rootView, String message) {
		TextView tvCancel=rootView.findViewById(R.id.tv_cancel);
		TextView tvGo=rootView.findViewById(R.id.tv_go);
		ImageView ivHead=rootView.findViewById(R.id.iv_head);
		TextView tvName=rootView.findViewById(R.id.tv_name);
		TextView tvPhone=rootView.findViewById(R.id.tv_phone);
		TextView tvDesc=rootView.findViewById(R.id.tv_desc);
		//申请人，申请绑定，申请人什么与，昵称，手机号码
		tvDesc.setText(mActivity.getString(R.string.want_apply)+mActivity.getString(R.string.protector_fh));
		// If parsing or any setter throws, the stack trace is printed and the remaining views keep
		// their layout text. The buttons below are still wired either way.
		try {
			PushApplyBean bean = new GsonBuilder().create().fromJson(message, PushApplyBean.class);
			ivHead.setImageResource(NormalUtil.getRelation(bean.getRelation()).getIconId());
			tvName.setText(bean.getName());
			String accountId = bean.getAccountId();
			// When NormalUtil.isEmpty reports the id as empty, it becomes "", so the phone line
			// ends right after the label and colon.
			if (NormalUtil.isEmpty(accountId)){
				accountId = "";
			}
			tvPhone.setText(mActivity.getString(R.string.mine_protector_phone)+":"+accountId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		tvCancel.setOnClickListener(v->{
			dismiss();
		});
		// The dialog is dismissed before the message center is started, so it does not stay over
		// the new screen.
		tvGo.setOnClickListener(v->{
			dismiss();
			mActivity.startActivity(new Intent(mActivity, MsgCenterActivity.class));
		});
	}
}
