/*
 * Collects a phone number, asks the server to send a code to it, and on success opens
 * PhoneVerifyCodeActivity with that number, a "forgot" type and the showLogin flag. The go button
 * only accepts taps while the input has text. A loading dialog covers the request and is dismissed
 * on either outcome. The activity is registered with EventBus from onCreate until onDestroy, and
 * it closes itself when a NormalEvent from CREATE_ACCOUNT_OVER arrives.
 */
package tk.galnorix.dev.login.phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.rxnet.AloneNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcPhoneForgotPwdBinding

class PhoneForgotPwdActivity : DevBaseActivity() {

    private lateinit var binding: AcPhoneForgotPwdBinding
    /**
     * Taken from the launching intent, defaulting to true; false hides the go-login link, and the
     * value is passed on to the next screen.
     */
    private var showLogin = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcPhoneForgotPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registration needs the @Subscribe method accessMsg in this class and is undone in
        // onDestroy.
        EventBus.getDefault().register(this)

        setTitleMargin(binding.fpRlTitle.root)
        initView()
    }

    override fun initData() {

    }

    override fun initView() {
        showLogin = intent.getBooleanExtra("showLogin",true)
        if(!showLogin){
            binding.fpRlTitle.tvGoLogin.visibility = View.GONE
        }
        binding.fpRlTitle.ivBack.setOnClickListener { finish() }
        binding.fpRlTitle.tvGoLogin.setOnClickListener { finish() }

        binding.rlGo.setOnClickListener { sendCode() }

        // Must come after setOnClickListener, which makes the view clickable again; this keeps an
        // empty field from sending a request until the watcher enables it.
        binding.rlGo.isClickable = false
        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Despite its name, empty is true when the field has text: typing one digit
                // switches to the dark background and enables the button, and clearing the field
                // reverts both.
                val empty = s!!.isNotEmpty()
                if (empty) {
                    binding.ivMail.setImageResource(R.mipmap.ic_phone_p)
                    binding.rlGo.setBackgroundResource(R.drawable.black_bg_ripple_23dp)
                    binding.rlGo.isClickable = true
                } else {
                    binding.ivMail.setImageResource(R.mipmap.ic_phone_n)
                    binding.rlGo.setBackgroundResource(R.drawable.bg_gray_ripple_23dp)
                    binding.rlGo.isClickable = false
                }
            }
        })
    }

    private fun sendCode() {
        LoadDataDialog.getInstance().showDialog(this, false)
        // The same trimmed value is sent to the server and later forwarded by goNext.
        val mail = binding.etMail.text.toString().trim()
        val paramsBody = MagicUtil.getParamsBody("mobile", mail)
        AloneNet.getInstance().appService.phoneSendCode(paramsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Adds the subscription to the activity's mDisposable container.
                    mDisposable.add(disposable)
                }

                override fun onSuccess(data: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // This screen stays open underneath the verify screen rather than finishing
                    // here.
                    goNext(mail)
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // The server's message is shown and the user stays on this screen to retry.
                    ToastUtil.showToast(message)
                }
            })
    }

    private fun goNext(mail: String) {
        val intent = Intent(this, PhoneVerifyCodeActivity::class.java)
        intent.putExtra("mail", mail)
        intent.putExtra("type", "forgot")
        intent.putExtra("showLogin",showLogin)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        if (JCConstant.CREATE_ACCOUNT_OVER == event.from) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
