/*
 * Binds a phone number to the account with an SMS code. initView fills in the stored phone, sets
 * up the count-down send-code button, and wires the save row to bindPhone. sendCode asks AloneNet
 * to send a code and starts a 60-second count-down on success. bindPhone sends the number and code
 * through MagicNet; on success it stores the number, posts UPDATE_USER_INFO and finishes. Both
 * requests show the shared LoadDataDialog and hide it on success and on failure.
 */
package tk.galnorix.dev.main;

import android.view.KeyEvent;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcBindPhoneBinding;

public class BindPhoneActivity extends DevBaseTitleActivity {

	private AcBindPhoneBinding binding;
	private boolean mBindPhone;

	@Override
	protected View setLayoutView() {
		binding = AcBindPhoneBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreateActivity() {
		setTitleText(getString(R.string.bind_phone));
		initView();
	}

	@Override
	protected void initView() {
		initSendCode();
		// The number saved by an earlier successful bind is filled in, so the user only needs to
		// request a code.
		String phone = MagicSPUtil.getPhone();
		if (!NormalUtil.isEmpty(phone)) {
			binding.etPhone.setText(phone);
		}
		binding.rlSave.setOnClickListener(v -> bindPhone());
	}

	@Override
	protected void initData() {

	}

	private void initSendCode() {
		// The button counts down in whole seconds with an "s" suffix and no time formatting. It is
		// set not to be clickable while counting. The three listeners are empty and do nothing.
		binding.tvSendCode.setNormalText(getString(R.string.get_code))
				.setCountDownText("", "s")
				.setCloseKeepCountDown(false)
				.setCountDownClickable(false)
				.setShowFormatTime(false)
				.setIntervalUnit(TimeUnit.SECONDS)
				.setOnCountDownStartListener(() -> {

				})
				.setOnCountDownTickListener(l -> {

				})
				.setOnCountDownFinishListener(() -> {

				});
		binding.tvSendCode.setOnClickListener(v -> sendCode());
	}

	private void sendCode() {
		// Commas and spaces are removed as in bindPhone, so the code is requested for the same
		// number that is bound.
		String phone = binding.etPhone.getText().toString().trim().replace(",", "").replace(" ", "");
		if (NormalUtil.isEmpty(phone)) {
			ToastUtil.showToast(getString(R.string.input_phone_num));
			return;
		}
		LoadDataDialog.getInstance().showDialog(this);
		// The code request sends the number under the key "mobile", while bindPhone sends it under
		// "phone".
		RequestBody body = MagicUtil.getParamsBody("mobile", phone);
		AloneNet.getInstance().getAppService().phoneSendCode(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MagicObserver() {
					@Override
					public void onSuccess(String respStr) {
						try {
							LoadDataDialog.getInstance().dismiss();
							ToastUtil.showToast(getString(R.string.send_success));
							// The count-down starts only after the server accepts the request. A
							// failure shows the message and leaves the button as it was.
							binding.tvSendCode.startCountDown(60);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(String message) {
						ToastUtil.showToast(message);
						LoadDataDialog.getInstance().dismiss();
					}

					@Override
					public void onSubscribe(Disposable d) {
						// Adds the subscription to the inherited mDisposable.
						super.onSubscribe(d);
						mDisposable.add(d);
					}
				});
	}


	private void bindPhone() {
		// The input is trimmed, then commas and spaces are removed. For example, "138 0013 8000"
		// becomes "13800138000".
		String phone = binding.etPhone.getText().toString().trim().replace(",", "").replace(" ", "");
		String code = binding.etCode.getText().toString().trim();
		if (NormalUtil.isEmpty(phone)) {
			ToastUtil.showToast(getString(R.string.input_phone_num));
			return;
		}
		// Both checks run before the loading dialog appears, so empty input never starts a
		// request.
		if (NormalUtil.isEmpty(code)) {
			ToastUtil.showToast(getString(R.string.enter_code));
			return;
		}
		LoadDataDialog.getInstance().showDialog(this);
		RequestBody formBody = MagicUtil.getParamsBody("phone", phone, "smsCode", code);
		MagicNet.getInstance().getAppService().bindPhone(formBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MagicObserver() {
					@Override
					public void onSuccess(String respStr) {
						LoadDataDialog.getInstance().dismiss();
						// The cleaned number is stored, so initView fills it in the next time the
						// screen opens.
						MagicSPUtil.putPhone(phone);
						// Other EventBus subscribers receive this event with UPDATE_USER_INFO as
						// its source.
						EventBus.getDefault().post(new NormalEvent(JCConstant.UPDATE_USER_INFO));
						ToastUtil.showToast(getString(R.string.save_suc));
						finish();
					}

					@Override
					public void onFailed(String message) {
						LoadDataDialog.getInstance().dismiss();
						ToastUtil.showToast(message);
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
