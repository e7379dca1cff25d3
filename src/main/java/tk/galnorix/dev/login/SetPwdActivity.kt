/*
 * Collects a new password twice and sends it, along with the mail and code extras from the
 * launching intent, to either a registration or a password-reset request, chosen by the "type"
 * extra. Two identical eye-icon and text-watcher pairs keep each field's mask state and icon in
 * step with its show flag and with whether the field holds text. The confirm row runs local
 * checks, then the chosen request runs on an IO thread and reports back on the main thread. A
 * successful reset posts CREATE_ACCOUNT_OVER, which this activity itself receives in accessMsg and
 * finishes on, while a successful registration posts UPDATE_ACCOUNT and shows a dialog instead.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package tk.galnorix.dev.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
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
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcSetPwdBinding

class SetPwdActivity : DevBaseActivity() {
    /**
     * Visibility flags for etPwd and etPwd2, flipped by the eye icons and read by the text
     * watchers to choose between the "see" and "off" icon families.
     */
    private var showPwd1 = false
    private var showPwd2 = false
    private lateinit var binding: AcSetPwdBinding
    /**
     * Intent extras read in initView; mail and code go unchanged into both request bodies, and
     * type selects the request in confirmOperate. Each is null if its extra is absent.
     */
    private var mail: String? = null
    private var code: String? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcSetPwdBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Registering here, before any request can run, lets accessMsg receive the
        // CREATE_ACCOUNT_OVER event that forgotSetPwd posts.
        EventBus.getDefault().register(this)
        setTitleMargin(binding.spRlTitle.root)
        initThemeColor()
        initView()
    }

    private fun initThemeColor() {
        // Only the dark theme changes colors or icons; any other theme flag leaves the layout's
        // own values.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.spRlTitle.tvGoLogin.setBackgroundResource(R.drawable.login_title_ripple_p10)
            binding.spRlTitle.ivBack.setImageResource(R.mipmap.ic_back_white)
            binding.spRlTitle.tvGoLogin.setTextColor(resources.getColor(R.color.clr_739aff))
            binding.etPwd.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.etPwd.setHintTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.etPwd2.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.etPwd2.setHintTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.tvText1.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
        }
    }

    override fun initView() {
        mail = intent.getStringExtra("mail")
        code = intent.getStringExtra("code")
        type = intent.getStringExtra("type")
        MagicLog.e("==mail:$mail");MagicLog.e("==type:$type")

        // The login shortcut in the shared title bar is hidden on this screen.
        binding.spRlTitle.tvGoLogin.visibility = View.GONE
        binding.spRlTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.rlSure.setOnClickListener {
            confirmOperate()
        }
        binding.loginIvPwd.setOnClickListener {
            showPwd1 = !showPwd1
            if (showPwd1) {
                // The icon comes from two inputs, the flag and whether the field is empty; for
                // example, shown with no text gives ic_see_pwd_gray, and masked with text gives
                // ic_off_pwd_black.
                binding.loginIvPwd.setImageResource(if (binding.etPwd.text.isEmpty()) R.mipmap.ic_see_pwd_gray else R.mipmap.ic_see_pwd_black)
                // Switching between the visible-password and password variations unmasks or masks
                // the text; the next two lines then put the caret at the end of the existing text.
                binding.etPwd.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.loginIvPwd.setImageResource(if (binding.etPwd.text.isEmpty()) R.mipmap.ic_off_pwd_gray else R.mipmap.ic_off_pwd_black)
                binding.etPwd.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // The field's Editable is a Spannable, so Selection can place the caret at index
            // length.
            val spannable: Spannable = binding.etPwd.text
            Selection.setSelection(spannable, binding.etPwd.text.length)
        }
        // Same toggle as above, applied to the second field with showPwd2.
        binding.loginIvPwd2.setOnClickListener {
            showPwd2 = !showPwd2
            if (showPwd2) {
                binding.loginIvPwd2.setImageResource(if (binding.etPwd2.text.isEmpty()) R.mipmap.ic_see_pwd_gray else R.mipmap.ic_see_pwd_black)
                binding.etPwd2.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.loginIvPwd2.setImageResource(if (binding.etPwd2.text.isEmpty()) R.mipmap.ic_off_pwd_gray else R.mipmap.ic_off_pwd_black)
                binding.etPwd2.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            val spannable: Spannable = binding.etPwd2.text
            Selection.setSelection(spannable, binding.etPwd2.text.length)
        }
        binding.etPwd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so the icon turns gray when the field becomes empty and black
            // once it holds text, keeping whichever variant showPwd1 selects.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    if (showPwd1) {
                        binding.loginIvPwd.setImageResource(R.mipmap.ic_see_pwd_black)
                    } else {
                        binding.loginIvPwd.setImageResource(R.mipmap.ic_off_pwd_black)
                    }
                } else {
                    if (showPwd1) {
                        binding.loginIvPwd.setImageResource(R.mipmap.ic_see_pwd_gray)
                    } else {
                        binding.loginIvPwd.setImageResource(R.mipmap.ic_off_pwd_gray)
                    }
                }
            }
        })

        // Mirror of the watcher above, for etPwd2 and showPwd2.
        binding.etPwd2.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    if (showPwd2) {
                        binding.loginIvPwd2.setImageResource(R.mipmap.ic_see_pwd_black)
                    } else {
                        binding.loginIvPwd2.setImageResource(R.mipmap.ic_off_pwd_black)
                    }
                } else {
                    if (showPwd2) {
                        binding.loginIvPwd2.setImageResource(R.mipmap.ic_see_pwd_gray)
                    } else {
                        binding.loginIvPwd2.setImageResource(R.mipmap.ic_off_pwd_gray)
                    }
                }
            }
        })
    }

    override fun initData() {}

    //点击确定
    private fun confirmOperate(){
        // Both inputs are trimmed before any check, so outer spaces neither count toward the
        // length nor get sent; "  abc12  " becomes "abc12", five characters, and fails the
        // six-character check.
        val pwd1 = binding.etPwd.text.toString().trim()
        val pwd2 = binding.etPwd2.text.toString().trim()
        // Checks run in order and stop at the first failure: empty, shorter than six, then
        // mismatch, each with its own toast.
        if (pwd1.isEmpty() || pwd2.isEmpty()) {
            ToastUtil.showToast(getString(R.string.input_password))
            return
        }
        if (pwd1.length < 6 || pwd2.length < 6) {
            ToastUtil.showToast(getString(R.string.pwd_length))
            return
        }
        if (pwd1 != pwd2) {
            ToastUtil.showToast(getString(R.string.pwd_different))
            return
        }
        // Any other type, including null, returns without a request or a message.
        if(this.type=="create"){
            createAccount(pwd2)
        }else if(this.type=="forgot"){
            forgotSetPwd(pwd2)
        }
    }
    //注册
    private fun createAccount(pwd: String){
        // The loading dialog is shown before the request, and each result callback dismisses it.
        LoadDataDialog.getInstance().showDialog(this)
        // Keys and values alternate in the argument list; code and mail are passed as they are,
        // even if null.
        val body = MagicUtil.getParamsBody("code", code,
            "mail", mail,
            "password", pwd,
        )
        // The request is subscribed on an IO thread and observed on the main thread, so the
        // callbacks can touch views and show toasts.
        AloneNet.getInstance().getAppService().register(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    // On success the mail is stored and UPDATE_ACCOUNT is posted before the
                    // completion dialog appears; this screen does not finish, because accessMsg
                    // reacts only to CREATE_ACCOUNT_OVER.
                    MagicSPUtil.putLoginMail(mail)
                    EventBus.getDefault().post(NormalEvent(JCConstant.UPDATE_ACCOUNT))
                    LoadDataDialog.getInstance().dismiss()
                    val dlgOver = PwdSetOverDialog()
                    dlgOver.showDialog(this@SetPwdActivity)
                }
                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // The subscription is kept in mDisposable alongside the screen's other
                    // subscriptions so they can be disposed together.
                    mDisposable.add(disposable)
                }
            })
    }
    //忘记密码相关流程
    private fun forgotSetPwd(pwd: String){
        LoadDataDialog.getInstance().showDialog(this)
        val body = MagicUtil.getParamsBody("code", code,
            "mail", mail,
            "password", pwd,
        )
        AloneNet.getInstance().getAppService().forgetSetPwd(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(getString(R.string.set_pwd_ok))
                    // This activity is registered, so it receives this event itself in accessMsg
                    // and closes; any other registered subscriber also gets it.
                    EventBus.getDefault().post(NormalEvent(JCConstant.CREATE_ACCOUNT_OVER))
                }
                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            }
            )
    }


    /**
     * Delivered on the main thread; every event other than CREATE_ACCOUNT_OVER is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        if (JCConstant.CREATE_ACCOUNT_OVER == event.from){
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate, so no events are delivered once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
