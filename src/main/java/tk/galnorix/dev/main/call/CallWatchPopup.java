/*
 * Shows the call-watch layout in a PopupWindow instead of a Dialog, 95% of the screen width wide,
 * at the bottom of the window and lifted by 65 dp. initPopup has to run before show, because show
 * uses the window it creates. Every dismissal posts RESET_CALL_ICON on EventBus.
 */
package tk.galnorix.dev.main.call;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;

import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

/**
 * 通话页面手表列表
 */
@Deprecated
public class CallWatchPopup {

	private Activity activity;
	private PopupWindow mPopupWindow;

	public CallWatchPopup(Activity activity) {
		this.activity = activity;
	}

	public void initPopup() {
		View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_call_watch, null);

		mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		// The MATCH_PARENT width given to the constructor is replaced here by 95% of the screen
		// width in pixels. For example, 1080 px gives 1026 px.
		int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
		mPopupWindow.setWidth(width);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置动画
		mPopupWindow.setAnimationStyle(R.style.fade_in_out);
		// 设置可以获取焦点
		mPopupWindow.setFocusable(true);
		// 设置弹窗外不可点击
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// This is posted on every dismissal, however it happens, so subscribers can reset
				// their call icon.
				EventBus.getDefault().post(new NormalEvent(JCConstant.RESET_CALL_ICON));
			}
		});
	}

	public void show(View view) {
		// The 65 dp offset is converted to pixels by NormalUtil.dpToPixel, which lifts the popup
		// above the bottom edge.
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, NormalUtil.dpToPixel(65));
	}
}
