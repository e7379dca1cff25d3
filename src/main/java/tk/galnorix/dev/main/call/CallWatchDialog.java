/*
 * Shows a bottom dialog where the user picks a bound watch in a DiscreteScrollView, then phones it
 * or starts a video call. The constructor registers with EventBus, so unRegister has to be called
 * when the dialog is no longer needed. initDialog has to run before refreshData or a CHANGE_WATCH
 * event, since they use the view, list and adapter it creates; show does nothing until initDialog
 * has run. currentPosition is read from MagicSPUtil.getIndex on show and on CHANGE_WATCH, and is
 * updated when a scroll ends. scrollOver blocks both call actions while a scroll is in progress.
 */
package tk.galnorix.dev.main.call;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.receiver.PushJumpUtil;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.PermissionUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

public class CallWatchDialog {

	private Activity activity;
	private Dialog mCallDialog;
	private DiscreteScrollView mRecyclerView;
	private CallWatchAdapter mAdapter;
	private List<BoundDeviceEntity> mWatchList;
	/**
	 * This indexes mWatchList and the adapter. It changes only when a scroll settles or when the
	 * stored index is read again.
	 */
	private int currentPosition;
	/**
	 * This is true at rest. onScroll sets it to false and onScrollEnd sets it back to true.
	 */
	private boolean scrollOver = true;//滑动结束

	public CallWatchDialog(Activity activity) {
		this.activity = activity;
		EventBus.getDefault().register(this);
	}

	public void initDialog() {
		View contentView = View.inflate(activity, R.layout.dialog_call_watch, null);
		// 初始化Dialog
		mCallDialog = new Dialog(activity, R.style.detail_dialog);
		mCallDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 初始化视图
		initView(contentView);
		// 设置Dialog大小和位置
		Window window = mCallDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = activity.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		// The dialog takes 94% of the display width and sits at the bottom. For example, 1080 px
		// gives 1015 px.
		params.width = (int) (screenWidth * 0.94);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
		// 点外面能取消
		mCallDialog.setCanceledOnTouchOutside(true);
		// 点返回键能取消
		mCallDialog.setCancelable(true);
	}

	/**
	 * 初始化内部控件
	 */
	private void initView(View rootView) {
		ImageView ivClose = rootView.findViewById(R.id.iv_close);
		mRecyclerView = rootView.findViewById(R.id.recyclerview);
		RelativeLayout rlCallPhone = rootView.findViewById(R.id.rl_call_phone);
		RelativeLayout rlCallVideo = rootView.findViewById(R.id.rl_call_video);
		ImageView ivCallPhone = rootView.findViewById(R.id.iv_call_phone);
		ImageView ivCallVideo = rootView.findViewById(R.id.iv_call_video);
		// Only the green and orange themes swap the icons. Any other theme flag keeps the icons
		// from the layout.
		if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_GREEN) {
			ivCallPhone.setImageResource(R.mipmap.ic_call_phone_green);
			ivCallVideo.setImageResource(R.mipmap.iv_call_video_black);
		} else if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_ORANGE) {
			ivCallPhone.setImageResource(R.mipmap.ic_call_phone_orange);
			ivCallVideo.setImageResource(R.mipmap.iv_call_video_black);
		}
		rlCallPhone.setOnClickListener(v -> {
			callPhone();
		});
		rlCallVideo.setOnClickListener(v -> {
			callVideo();
		});
		ivClose.setOnClickListener(v -> dismiss());
		// 数据源
		mWatchList = new ArrayList<>();
		// The database list is copied into a list the dialog owns, so refreshData can clear and
		// refill the same list the adapter holds.
		mWatchList.addAll(DbManager.getInstance().getWatchList());
		mAdapter = new CallWatchAdapter(activity, mWatchList);
		// 初始化
		mRecyclerView.setItemTransformer(new ScaleTransformer.Builder()
				.setMaxScale(1f)
				.setMinScale(0.5f)
				.build());
		mRecyclerView.setSlideOnFling(true);
		mRecyclerView.setAdapter(mAdapter);
		currentPosition=MagicSPUtil.getIndex();
		// Only the scroll position is set here. The highlighted background is applied by show and
		// by CHANGE_WATCH events through setSelectPosition.
		mRecyclerView.scrollToPosition(currentPosition);
		// 一直显示选中状态
		mRecyclerView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
			@Override
			public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
			}

			@Override
			public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
				// The selection follows the item the scroll settles on, so the call actions use
				// the watch the user left centred.
				currentPosition = adapterPosition;
				scrollOver = true;
				mAdapter.setSelectPosition(currentPosition);
			}

			@Override
			public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
				scrollOver = false;
			}
		});
	}

	public void refreshData() {
		mWatchList.clear();
		mWatchList.addAll(DbManager.getInstance().getWatchList());
		mAdapter.notifyDataSetChanged();
	}

	private void callPhone() {
		if (scrollOver) {
			// The phone number is not dialled here. It is posted as a GO_CALL_PHONE event for
			// another subscriber to handle.
			String babyPhone = mWatchList.get(currentPosition).getBabyPhone();
			EventBus.getDefault().post(new NormalEvent(JCConstant.GO_CALL_PHONE, babyPhone));
			dismiss();
		} else {
			MagicLog.e("滑动ing...");
		}
	}

	private void callVideo() {
		if (scrollOver) {
			// The permission request answers through a callback, so the dialog is dismissed now.
			// The callback later reads currentPosition and mWatchList.
			requestVideoCall();
			dismiss();
		} else {
			MagicLog.e("滑动ing...");
		}
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		try {
			if (mCallDialog != null) {
				// The index is read again on every show, so the dialog opens on the device
				// selected elsewhere.
				currentPosition=MagicSPUtil.getIndex();
				mRecyclerView.scrollToPosition(currentPosition);
				mAdapter.setSelectPosition(currentPosition);
				mCallDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消显示
	 */
	public void dismiss() {
		if (mCallDialog != null) {
			// The dialog object is kept after dismissing so that show can display it again.
			mCallDialog.dismiss();
		}
	}

	public void unRegister() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void acceptEvent(NormalEvent event) {
		if (JCConstant.CHANGE_WATCH == event.getFrom()) {
			//切换了设备
			currentPosition=MagicSPUtil.getIndex();
			mRecyclerView.scrollToPosition(currentPosition);
			mAdapter.setSelectPosition(currentPosition);
		} else if (JCConstant.BABY_INFO == event.getFrom()) {
			try {
				// Watches are matched by imei. Only the first match in the in-memory list gets the
				// new head and phone, and the database is not changed here.
				String message2 = event.getMessage2();//头像
				String message3 = event.getMessage3();//手机号
				String message4 = event.getMessage4();//手表imei
				for (int i = 0; i < mWatchList.size(); i++) {
					if (mWatchList.get(i).getImei().equals(message4)) {
						mWatchList.get(i).setBabyHead(message2);
						mWatchList.get(i).setBabyPhone(message3);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//视频通话
	private void requestVideoCall() {
		String vt = activity.getString(R.string.permission_video_tips) + "\n" + activity.getString(R.string.permission_allow_tips);
		PermissionUtils.requestPermission(activity, vt, new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				try {
					// An empty list returns before indexing, so no video call is attempted.
					if (mWatchList==null||mWatchList.size()<=0){
						return;
					}
					BoundDeviceEntity watch = mWatchList.get(currentPosition);
					String imei = watch.getImei();
					// The token comes from the database record for this imei, not from the list
					// copy.
					BoundDeviceEntity deviceByImei = DbManager.getInstance().getDeviceByImei(imei);
					String token = deviceByImei.getToken();
					startVideoCall(token);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onDenied(List<String> permissions, boolean never) {
				OnPermissionCallback.super.onDenied(permissions, never);
				ToastUtil.showToast(activity.getString(R.string.refuse_call_video));
			}
		}, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
	}

	/**
	 * 开始video通话
	 */
	private void startVideoCall(String token) {
		LoadDataDialog.getInstance().showDialog(activity);
		// The device token is sent as a bearer token. For example, "abc" becomes "Bearer abc".
		String rToken = "Bearer " + token;
		AloneNet.getInstance().getAppService().startVideoCallToken(rToken)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MagicObserver() {
					@Override
					public void onSuccess(String respStr) {
                        try {
							// The loading dialog is hidden before parsing, so it disappears even
							// when the response is not valid JSON.
							LoadDataDialog.getInstance().dismiss();
							JSONObject object = new JSONObject(respStr);
							// getString gives the value of "data" as text, which is then parsed
							// again as a JSON object and passed to jumpVideoCall.
							String data = object.getString("data");
							JSONObject jsonObject = new JSONObject(data);
							// 跳转 call
							PushJumpUtil.getInstance().jumpVideoCall(activity, jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(String message) {
						LoadDataDialog.getInstance().dismiss();
						ToastUtil.showToast(message);
					}
				});
	}
}
