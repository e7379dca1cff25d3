/*
 * Lets the user enter and confirm a new password after a phone verification step, then either
 * registers an account or resets a forgotten password, depending on the type extra. initView reads
 * mail, code and type from the launching intent and wires up the two password fields. Each field
 * has an eye icon that toggles visibility and a watcher that recolours that icon. The confirm
 * button runs confirmOperate, which validates both fields and hands off to createAccount or
 * forgotSetPwd. Both send code, mail and the password on an IO thread, show a loading dialog and
 * handle the reply on the main thread, while EventBus registration from onCreate to onDestroy lets
 * a CREATE_ACCOUNT_OVER event close the screen.
 */
package tk.galnorix.dev.login.phone

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Selection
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
import tk.galnorix.dev.login.PwdSetOverDialog
import tk.galnorix.dev.rxnet.AloneNet
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcPhoneSetPwdBinding

class PhoneSetPwdActivity : DevBaseActivity() {

    private lateinit var binding : AcPhoneSetPwdBinding
    /**
     * Read from the "mail" intent extra and sent to the server under the "mobile" key in both
     * requests; null if the intent carried no such extra.
     */
    private var mail: String? = null
    /**
     * Verification code from the intent, forwarded unchanged as the "code" parameter of either
     * request.
     */
    private var code: String? = null
    /**
     * Chooses the request in confirmOperate: only "create" and "forgot" trigger one.
     */
    private var type: String? = null
    /**
     * Visibility flag for etPwd, with showPwd2 doing the same for etPwd2. False means masked. Both
     * the toggle and the text watcher read it to choose between the see and off icons.
     */
    private var showPwd1 = false
    private var showPwd2 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcPhoneSetPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering here lets accessMsg receive events for the whole life of the screen;
        // onDestroy undoes it.
        EventBus.getDefault().register(this)
        setTitleMargin(binding.spRlTitle.root)

        initView()
    }

    override fun initView() {
        mail = intent.getStringExtra("mail")
        code = intent.getStringExtra("code")
        type = intent.getStringExtra("type")
        MagicLog.e("==mail:"+mail)
        // the verification code itself is not written to the log
        MagicLog.e("==code:"+(if (code.isNullOrEmpty()) code else "***"))
        MagicLog.e("==type:"+type)

        binding.spRlTitle.tvGoLogin.visibility = View.GONE
        binding.spRlTitle.ivBack.setOnClickListener { finish() }
        binding.rlSure.setOnClickListener { confirmOperate() }

        // The flag is flipped first so the branch below applies the new state. The icon turns
        // black when the field holds text and gray when it is empty, and the input type switches
        // between visible and masked password text.
        binding.loginIvPwd.setOnClickListener {
            showPwd1 = !showPwd1
            if (showPwd1){
                binding.loginIvPwd.setImageResource(if (binding.etPwd.text.isNotEmpty()) R.mipmap.ic_see_pwd_black else R.mipmap.ic_see_pwd_gray)
                binding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            }else{
                binding.loginIvPwd.setImageResource(if (binding.etPwd.text.isNotEmpty()) R.mipmap.ic_off_pwd_black else R.mipmap.ic_off_pwd_gray)
                binding.etPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            Selection.setSelection(binding.etPwd.text, binding.etPwd.text.length) //光标移动到最后
        }

        // Same toggle as above, applied to the second field through its own flag, so each field
        // can be shown or masked on its own.
        binding.loginIvPwd2.setOnClickListener {
            showPwd2 = !showPwd2
            if (showPwd2){
                binding.loginIvPwd2.setImageResource(if (binding.etPwd2.text.isNotEmpty()) R.mipmap.ic_see_pwd_black else R.mipmap.ic_see_pwd_gray)
                binding.etPwd2.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            }else{
                binding.loginIvPwd2.setImageResource(if (binding.etPwd2.text.isNotEmpty()) R.mipmap.ic_off_pwd_black else R.mipmap.ic_off_pwd_gray)
                binding.etPwd2.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            Selection.setSelection(binding.etPwd2.text, binding.etPwd2.text.length) //光标移动到最后
        }

        // Keeps the icon colour in step with the content as the user types, without changing the
        // current see/off choice. For example, deleting the last character while the field is
        // masked switches the icon to ic_off_pwd_gray.
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    if (showPwd1) binding.loginIvPwd.setImageResource(R.mipmap.ic_see_pwd_black)
                    else binding.loginIvPwd.setImageResource(R.mipmap.ic_off_pwd_black)
                } else {
                    if (showPwd1) binding.loginIvPwd.setImageResource(R.mipmap.ic_see_pwd_gray)
                    else binding.loginIvPwd.setImageResource(R.mipmap.ic_off_pwd_gray)
                }
            }
        })

        binding.etPwd2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    if (showPwd2) binding.loginIvPwd2.setImageResource(R.mipmap.ic_see_pwd_black)
                    else binding.loginIvPwd2.setImageResource(R.mipmap.ic_off_pwd_black)
                } else {
                    if (showPwd2) binding.loginIvPwd2.setImageResource(R.mipmap.ic_see_pwd_gray)
                    else binding.loginIvPwd2.setImageResource(R.mipmap.ic_off_pwd_gray)
                }
            }
        })
    }

    private fun confirmOperate() {
        // Both values are trimmed before the checks, so "abc " and "abc" count as equal, and the
        // trimmed text is what gets sent.
        val pwd  = binding.etPwd.text.toString().trim()
        val pwd2 = binding.etPwd2.text.toString().trim()
        // The empty check runs before the mismatch check, so two blank fields show input_password
        // rather than pwd_different.
        if (pwd.isEmpty() || pwd2.isEmpty()){
            ToastUtil.showToast(getString(R.string.input_password)); return
        }
        if (pwd != pwd2){
            ToastUtil.showToast(getString(R.string.pwd_different)); return
        }

        // Any other type, including null, leaves the screen as it is after validation, with no
        // message shown.
        if (type == "create") createAccount(pwd2)
        else if (type == "forgot") forgotSetPwd(pwd2)
    }

    private fun createAccount(pwd: String) {
        // The loading dialog is dismissed in both onSuccess and onFailed, so every reply path
        // closes it.
        LoadDataDialog.getInstance().showDialog(this)
        val body = MagicUtil.getParamsBody(arrayOf(
            "code",     code,
            "mobile",   mail,
            "password", pwd,
        ))
        // Registration goes through AloneNet, while the reset uses MagicNet. On success, a
        // PwdSetOverDialog is shown instead of finishing the activity here.
        AloneNet.getInstance().getAppService().phoneRegister(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    PwdSetOverDialog().showDialog(this@PhoneSetPwdActivity)
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                // The subscription is added to mDisposable so it is kept with the activity's other
                // subscriptions rather than dropped.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    private fun forgotSetPwd(pwd: String) {
        LoadDataDialog.getInstance().showDialog(this)
        val body = MagicUtil.getParamsBody(arrayOf(
            "code",     code,
            "mobile",   mail,
            "password", pwd,
        ))
        // Sends the same three parameters as createAccount, but to the password-reset endpoint.
        MagicNet.getInstance().getAppService().phoneForgetSetPwd(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(getString(R.string.set_pwd_ok))
                    // Posting CREATE_ACCOUNT_OVER reaches this activity's own accessMsg, which
                    // finishes it, and also any other registered subscriber to the same event.
                    EventBus.getDefault().post(NormalEvent(JCConstant.CREATE_ACCOUNT_OVER))
                }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent){
        // Only CREATE_ACCOUNT_OVER closes the screen; other NormalEvent values are ignored.
        // ThreadMode.MAIN delivers the event on the main thread, so finish() runs there.
        if (JCConstant.CREATE_ACCOUNT_OVER == event.from){
            finish()
        }
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops accessMsg from receiving events once the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
