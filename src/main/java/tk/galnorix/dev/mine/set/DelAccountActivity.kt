/*
 * Closes the user's account after a verification code is confirmed. The stored login mail is
 * displayed and also sent as the "mobile" parameter with both requests. Tapping tvSendCode starts
 * a 60-second countdown on the button and requests a code. Tapping rlDel opens a confirmation; on
 * confirm, delAccount checks the typed code and sends it to the server. Success shows a toast,
 * finishes the screen and posts a SIGN_OUT event. Both requests add their Disposable to the
 * inherited mDisposable.
 */
package tk.galnorix.dev.mine.set

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.dialog.ConfirmOperateDialog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcDelAccountBinding

/**
 * 注销账号
 */
class DelAccountActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcDelAccountBinding
    override fun setLayoutView(): View {
        binding = AcDelAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.account_cancellation))
        initView()
        initSendCode()
    }

    override fun initView() {
        // The same MagicSPUtil.getLoginMail() value is sent as "mobile" in sendCode and
        // delAccount.
        binding.tvAccount.setText(MagicSPUtil.getLoginMail())
        binding.rlDel.setOnClickListener {
            showHint()
        }

        binding.tvSendCode.setOnClickListener {
            // The countdown starts before the request and onFailed does not reset it, so after a
            // failed send the button stays in countdown for the full 60 s.
            binding.tvSendCode.startCountDown(60L)
            sendCode()
        }
    }

    private fun showHint() {
        val message = getString(R.string.account_cancellation)
        val dialog = ConfirmOperateDialog(this)
        dialog.initDialog(message, getString(R.string.confirm_operation))
        // The code field is checked only after the user confirms, inside delAccount.
        dialog.setConfirmListener { _, _ -> delAccount() }
        dialog.showDialog()
        binding.etCode.clearFocus()
    }

    private fun initSendCode() {
        // Runs once from onCreateActivity and only configures the view; counting starts when
        // tvSendCode is tapped. The start, tick and finish listeners are empty, so those events
        // trigger no extra work.
        binding.tvSendCode
            .setNormalText(getString(R.string.get_code))
            .setCountDownText("", "s")
            .setCloseKeepCountDown(false)
            .setCountDownClickable(false)
            .setShowFormatTime(false)
            .setIntervalUnit(TimeUnit.SECONDS)
            .setOnCountDownStartListener { }
            .setOnCountDownTickListener { }
            .setOnCountDownFinishListener { }
    }

    private fun sendCode() {
        LoadDataDialog.getInstance().showDialog(this, false)
        val body = MagicUtil.getParamsBody("mobile", MagicSPUtil.getLoginMail())
        MagicNet.getInstance().appService.delAccountSendCodePhone(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        // If the activity is finishing, the loading dialog is left alone and no
                        // toast is shown; the catch block logs any exception thrown by dismiss or
                        // the toast.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(getString(R.string.send_success))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Both subscribers add their Disposable to the inherited mDisposable after the
                    // base observer's own onSubscribe.
                    mDisposable.add(d)
                }
            })
    }

    private fun delAccount() {
        // The input is trimmed before the emptiness check, and an empty result shows a toast and
        // stops before any request is sent.
        val code = binding.etCode.text.toString().trim()
        if (NormalUtil.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.input_code))
            return
        }

        // Arguments alternate key then value, so this body carries "code" and "mobile".
        val body = MagicUtil.getParamsBody("code", code, "mobile", MagicSPUtil.getLoginMail())
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.delAccount(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(getString(R.string.logout_ok))
                    // finish() does not end this method, so the SIGN_OUT event is still posted
                    // after it.
                    finish()
                    EventBus.getDefault().post(NormalEvent(JCConstant.SIGN_OUT))
                }

                // The failure message is shown as received and the screen stays open, so the user
                // can correct the code and confirm again.
                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    override fun initData() {
    }
}
