/*
 * Runs the verification-code step of the phone flow. Once the code input reports a complete entry,
 * tapping the go button sends the stored contact value and the code to the server. On success it
 * forwards both, with the flow type, to PhoneSetPwdActivity. The screen is registered on the
 * default EventBus from onCreate until onDestroy, so the go-to-login link can post
 * CREATE_ACCOUNT_OVER and accessMsg then closes this page.
 */
package tk.galnorix.dev.login.phone

import android.content.Intent
import android.os.Bundle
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
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.view.VerCodeInputView
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcPhoneVerifyCodeBinding

/** 手机注册的输入验证码页面 */
class PhoneVerifyCodeActivity : DevBaseActivity() {
    private lateinit var binding: AcPhoneVerifyCodeBinding
    /**
     * Taken from the "mail" extra; it is shown on screen and sent to the server under the "mobile"
     * key.
     */
    private var mail: String? = null
    /**
     * "create" or "forgot" picks the title; any other value keeps the layout's title and is still
     * passed on to the next screen.
     */
    private var type: String? = null
    /**
     * Holds the last full entry from the code input and stays empty until onComplete fires, which
     * the guard in verifyCode relies on.
     */
    private var code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcPhoneVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        setTitleMargin(binding.vcRlTitle.root)
        initView()
    }

    override fun initView() {
        mail = intent.getStringExtra("mail")
        binding.tvMail.text = mail
        type = intent.getStringExtra("type")
        if (type == "create") {
            binding.tvTitle.text = getString(R.string.create_ac)
        } else if (type == "forgot") {
            binding.tvTitle.text = getString(R.string.forget_password)
        }
        // The login link stays visible unless the caller passes showLogin as false, because a
        // missing extra counts as true.
        if (!intent.getBooleanExtra("showLogin", true)) {
            binding.vcRlTitle.tvGoLogin.visibility = View.GONE
        }
        binding.rlGo.isClickable = false
        binding.vcRlTitle.tvGoLogin.setOnClickListener {
            // This event also reaches this activity's own accessMsg, which finishes it.
            EventBus.getDefault().post(NormalEvent(JCConstant.CREATE_ACCOUNT_OVER))
        }
        binding.vcRlTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.rlGo.setOnClickListener {
            verifyCode()
        }
        binding.inputCode.setOnCompleteListener(object : VerCodeInputView.OnCompleteListener {

            override fun onComplete(content: String) {
                MagicLog.d("验证码输入完成")
                code = content
                binding.rlGo.isClickable = true
                binding.rlGo.setBackgroundResource(R.drawable.black_bg_ripple_23dp)
            }

            // Greys the button out again when the entry is no longer complete.
            override fun waitInput() {
                binding.rlGo.isClickable = false
                binding.rlGo.setBackgroundResource(R.drawable.bg_gray_ripple_23dp)
            }
        })
    }

    private fun goNext() {
        val intent = Intent(this, PhoneSetPwdActivity::class.java)
        intent.putExtra("mail", mail)
        intent.putExtra("code", code)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /** 验证手机验证码 */
    private fun verifyCode() {
        // A tap before any complete entry does nothing.
        if (NormalUtil.isEmpty(code)) {
            return
        }
        LoadDataDialog.getInstance().showDialog(this, false)
        val body = MagicUtil.getParamsBody("mobile", mail, "code", code)
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // dialog, toast and navigation calls below run on the UI thread.
        AloneNet.getInstance().getAppService().phoneVerifyCode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                // The loading dialog is dismissed on both outcomes, and only success moves on to
                // the password screen.
                override fun onSuccess(json: String?) {
                    LoadDataDialog.getInstance().dismiss()
                    goNext()
                }

                override fun onFailed(message: String?) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                // Adds the subscription to the base class's mDisposable container after calling
                // the parent handler.
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        //回到登录页面
        if (JCConstant.CREATE_ACCOUNT_OVER == event.from) {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
