/*
 * Shows the result of a bind review, read from a JSON message with "status" and "imei" keys. The
 * dialog setup matches the bind request dialog: 80% of the screen width, the back key cancels,
 * outside touches do not, and the field is nulled on dismissal. Status 1 shows the pass icon with
 * the imei, and status 2 shows the refusal icon with a contact hint. Only the OK button is wired,
 * and it simply dismisses.
 */
package tk.galnorix.dev.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.watch.R;

/**
 * 审核结果
 */
public class BindCheckOverDialog {

	private Dialog passDialog;
	private Activity mActivity;

	public void showDialog(Activity activity, String message) {
		this.mActivity = activity;
		View view = View.inflate(activity, R.layout.dialog_bind_check_over, null);
		// 初始化Dialog
		passDialog = new Dialog(activity, R.style.detail_dialog);
		passDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 初始化视图
		initView(view, message);
		// 设置Dialog大小和位置
		Window window = passDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = activity.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		// This is 80% of the display width. For example, 1080 px gives 864 px.
		params.width = (int) (screenWidth * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		// 点外面不能取消
		passDialog.setCanceledOnTouchOutside(false);
		// 点返回键能取消
		passDialog.setCancelable(true);
		passDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				passDialog = null;
			}
		});
		// 展示dialog
		passDialog.show();
	}

	/**
	 * 取消显示
	 */
	public void dismiss() {
		if (passDialog != null) {
			passDialog.dismiss();
			passDialog = null;
		}
	}

	/**
	 * 初始化内部控件
	 */
	private void initView(View rootView, String message) {
		TextView tvOk=rootView.findViewById(R.id.tv_ok);
		TextView tvState=rootView.findViewById(R.id.tv_state);
		TextView tvNumber=rootView.findViewById(R.id.tv_number);
		ImageView ivState=rootView.findViewById(R.id.iv_state);

		try {
			// getInt and getString throw when a key is missing, so a message without "imei" shows
			// nothing new even for status 2. The stack trace is printed instead.
			JSONObject jsonObject=new JSONObject(message);
			int status = jsonObject.getInt("status");
			String imei = jsonObject.getString("imei");
			// Any status other than 1 or 2 leaves the icon and texts as the layout defines them.
			if (status==1){
				ivState.setImageResource(R.mipmap.ic_bind_ok);
				tvState.setText(mActivity.getString(R.string.check_pass));
				// check_over_num is a format string, and the imei is inserted as its argument.
				tvNumber.setText(mActivity.getString(R.string.check_over_num,imei));
			}else if (status==2){
				ivState.setImageResource(R.mipmap.ic_apply_refuse);
				tvState.setText(mActivity.getString(R.string.bind_refuse2));
				tvNumber.setText(mActivity.getString(R.string.contact_manager_another_way));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		tvOk.setOnClickListener(v->{
			dismiss();
		});
	}
}
