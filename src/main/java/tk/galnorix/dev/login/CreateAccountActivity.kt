/*
 * Collects an email address to start account creation, asks the server to send a registration code
 * to it, and on success opens VerifyCodeActivity with that address. onCreate inflates the binding
 * and registers with EventBus. It then applies theme colors and wires the views, so binding must
 * be set before initThemeColor and initView run. The go button becomes clickable only once the
 * field holds text, and sendCode checks the address before any request is made. A NormalEvent
 * carrying CREATE_ACCOUNT_OVER, posted from here or elsewhere, closes this screen through
 * accessMsg.
 */
package tk.galnorix.dev.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import tk.galnorix.watch.databinding.AcCreateAccountBinding

class CreateAccountActivity : DevBaseActivity() {

    private lateinit var binding: AcCreateAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This registration pairs with the unregister in onDestroy; without it accessMsg would
        // never receive the event that closes this screen.
        EventBus.getDefault().register(this)

        setTitleMargin(binding.caRlTitle.root)
        initThemeColor()
        initView()
    }

    /**
     * Only the dark theme changes anything; in any other theme the colors and icons from the
     * layout stay as they are.
     */
    private fun initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.caRlTitle.tvGoLogin.setBackgroundResource(R.drawable.login_title_ripple_p10)
            binding.caRlTitle.ivBack.setImageResource(R.mipmap.ic_back_white)
            binding.caRlTitle.tvGoLogin.setTextColor(resources.getColor(R.color.clr_739aff))
            binding.tvText1.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.tvText2.setTextColor(resources.getColor(R.color.clr_a6_ffffff))
            binding.etMail.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding.etMail.setHintTextColor(resources.getColor(com.pellara.agora.R.color.white))
        }
    }

    override fun initData() {
    }

    override fun initView() {
        binding.caRlTitle.ivBack.setOnClickListener { finish() }
        binding.rlGo.setOnClickListener { sendCode() }
        // This activity is itself subscribed to the event, so the post closes this screen through
        // accessMsg, as well as any other registered subscriber that finishes on
        // CREATE_ACCOUNT_OVER.
        binding.caRlTitle.tvGoLogin.setOnClickListener {
            //发事件
            EventBus.getDefault().post(NormalEvent(JCConstant.CREATE_ACCOUNT_OVER))
        }
        // Starts disabled because the field starts empty and the watcher below only reacts to
        // later edits.
        binding.rlGo.isClickable = false

        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Checks the raw, untrimmed text, so an entry of only spaces still enables the button;
            // sendCode then trims it to an empty string and shows the please-enter-email toast
            // instead of sending.
            override fun afterTextChanged(s: Editable?) {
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

    /**
     * This screen is not finished here, so it stays on the back stack until a CREATE_ACCOUNT_OVER
     * event arrives.
     */
    private fun goNext(mail: String) {
        val intent = Intent(this@CreateAccountActivity, VerifyCodeActivity::class.java)
        intent.putExtra("mail", mail)
        intent.putExtra("type", "create")
        startActivity(intent)
    }

    private fun sendCode() {
        val mail = binding.etMail.text.toString().trim()

        if (NormalUtil.isEmpty(mail)) {
            ToastUtil.showToast(R.string.please_enter_email)
            return
        }

        // Both checks run before the loading dialog is shown, so these early returns leave no
        // dialog open.
        if (!NormalUtil.isEmail(mail)) {
            ToastUtil.showToast(R.string.email_not_exist)
            return
        }

        LoadDataDialog.getInstance().showDialog(this@CreateAccountActivity, false)

        val paramsBody = MagicUtil.getParamsBody(
            "mail", mail,
            "appName", JCConstant.APP_NAME,
            "lang", NormalUtil.getFullCurrentLanguage()
        )
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views and start activities.
        AloneNet.getInstance().getAppService().sendRegisterCode(paramsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                // Each outcome dismisses the loading dialog that was shown before the request.
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    goNext(mail)
                }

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
     * Delivery on the main thread means finish() runs on the UI thread whichever thread posted the
     * event.
     */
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
