/*
 * Collects an email address for a password reset, asks the server to send a verification code to
 * it, and on success opens VerifyCodeActivity with the address and the showLogin flag. onCreate
 * inflates the binding, registers with EventBus, then applies theme colors and sets up the views.
 * initView reads showLogin from the launching intent before it configures the title button. The go
 * button becomes clickable only while the field holds text. Like the account creation screen, this
 * screen finishes when a NormalEvent carrying CREATE_ACCOUNT_OVER is posted.
 */
package tk.galnorix.dev.login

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
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcForgotPwdBinding

class ForgotPwdActivity : DevBaseActivity() {

    private lateinit var binding: AcForgotPwdBinding
    /**
     * Whether the login shortcut in the title is shown; defaults to true and is forwarded to
     * VerifyCodeActivity so the next screen receives the same value.
     */
    private var showLogin: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcForgotPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paired with the unregister in onDestroy; accessMsg only receives events while this
        // registration holds.
        EventBus.getDefault().register(this)

        setTitleMargin(binding.fpRlTitle.root)
        initThemeColor()
        initView()
    }

    private fun initThemeColor() {
        // Only the dark theme recolors the title, the texts and the email field; other themes keep
        // the layout defaults.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.fpRlTitle.tvGoLogin.setBackgroundResource(R.drawable.login_title_ripple_p10)
            binding.fpRlTitle.ivBack.setImageResource(R.mipmap.ic_back_white)
            binding.fpRlTitle.tvGoLogin.setTextColor(resources.getColor(R.color.clr_739aff))
            binding.tvText1.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.tvText2.setTextColor(resources.getColor(R.color.clr_a6_ffffff))
            binding.etMail.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.etMail.setHintTextColor(resources.getColor(com.pellara.agora.R.color.white))
        }
    }

    override fun initData() {
    }

    override fun initView() {
        binding.fpRlTitle.tvTitle.text = getString(R.string.forget_password)
        // A missing extra counts as true, so the login shortcut is hidden only when the caller
        // passes false.
        showLogin = intent.getBooleanExtra("showLogin", true)
        if (!showLogin) {
            binding.fpRlTitle.tvGoLogin.visibility = View.GONE
        }
        binding.fpRlTitle.ivBack.setOnClickListener { finish() }
        // Here the login shortcut only finishes this screen and posts no event, unlike the account
        // creation screen.
        binding.fpRlTitle.tvGoLogin.setOnClickListener { finish() }
        binding.rlGo.setOnClickListener { sendCode() }
        // Disabled until the watcher below sees text, since the field starts empty.
        binding.rlGo.isClickable = false

        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Tests the untrimmed text: an entry of "  a " enables the button and is sent as
                // "a".
                if (s!!.isNotEmpty()) {
                    binding.ivMail.setImageResource(R.mipmap.ic_mail_p)
                    binding.rlGo.setBackgroundResource(R.drawable.black_bg_ripple_23dp)
                    binding.rlGo.isClickable = true

                } else {
                    binding.ivMail.setImageResource(R.mipmap.ic_mail_n)
                    binding.rlGo.setBackgroundResource(R.drawable.bg_gray_ripple_23dp)
                    binding.rlGo.isClickable = false
                }
            }
        })
    }

    private fun sendCode() {
        // The address is only trimmed before it is sent; if the server rejects it, the message
        // comes back through onFailed as a toast.
        LoadDataDialog.getInstance().showDialog(this@ForgotPwdActivity, false)

        val mail = binding.etMail.text.toString().trim()

        val paramsBody = MagicUtil.getParamsBody(
            "mail", mail,
            "appName", JCConstant.APP_NAME,
            "lang", NormalUtil.getFullCurrentLanguage()
        )
        // sendVerifyCode runs on the IO scheduler with results delivered on the main thread, so
        // the callbacks can dismiss the dialog and start the next screen.
        AloneNet.getInstance().getAppService().sendVerifyCode(paramsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    goNext(mail)
                }

                // Closes the dialog first, then shows the message that MagicObserver passes to
                // onFailed.
                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                // Besides the base observer's own handling, the subscription is handed to the
                // inherited mDisposable container.
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    /**
     * The type extra is "forgot" here and "create" in the account creation screen, and showLogin
     * travels with it.
     */
    private fun goNext(mail: String) {
        val intent = Intent(this@ForgotPwdActivity, VerifyCodeActivity::class.java)
        intent.putExtra("mail", mail)
        intent.putExtra("type", "forgot")
        intent.putExtra("showLogin", showLogin)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        // Finishes on the same CREATE_ACCOUNT_OVER event that the account creation screen posts
        // from its login shortcut.
        if (JCConstant.CREATE_ACCOUNT_OVER == event.from) {
            finish()
        }
    }

    /**
     * Unregistering here stops event delivery to this destroyed instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
