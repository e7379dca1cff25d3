/*
 * Checks a code sent to the address in the "mail" extra before the password step. onCreate
 * registers with EventBus and applies the theme, then initView reads the "mail", "type" and
 * "showLogin" extras. The go button is enabled only once VerCodeInputView reports a complete code,
 * and a click sends mail and code through verifyCode. On success goNext forwards mail, code and
 * type to SetPwdActivity; on failure the server message is shown as a toast. A CREATE_ACCOUNT_OVER
 * event finishes the screen, including the one its own login link posts.
 */
package tk.galnorix.dev.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.RequestBody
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
import tk.galnorix.dev.view.VerCodeInputView
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcVerifyCodeBinding

class VerifyCodeActivity : DevBaseActivity() {
    private lateinit var binding: AcVerifyCodeBinding
    private var mail: String? = null
    private var type: String? = null
    /**
     * Filled only by onComplete, so it stays an empty string until the input first completes,
     * which makes verifyCode return early.
     */
    private var code: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before initView wires the login link, whose event this activity also receives
        // and answers by finishing.
        EventBus.getDefault().register(this)
        setTitleMargin(binding.vcRlTitle.root)
        initThemeColor()
        initView()
    }

    private fun initThemeColor() {
        // Only the dark theme flag changes colours and icons here; any other flag keeps the
        // layout's own resources.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding!!.vcRlTitle.tvGoLogin.setBackgroundResource(R.drawable.login_title_ripple_p10)
            binding!!.vcRlTitle.ivBack.setImageResource(R.mipmap.ic_back_white)
            binding!!.vcRlTitle.tvGoLogin.setTextColor(resources.getColor(R.color.clr_739aff))
            binding!!.tvMail.setTextColor(resources.getColor(R.color.clr_739aff))
            binding!!.tvTitle.setTextColor(resources.getColor(com.pellara.agora.R.color.white))
            binding!!.tvText1.setTextColor(resources.getColor(R.color.clr_a6_ffffff))
        }
    }

    override fun initData() {}


    override fun initView() {
        // Shown as given; a missing extra yields null, which is also passed on to SetPwdActivity.
        mail = intent.getStringExtra("mail")
        binding.tvMail.setText(mail)
        type = intent.getStringExtra("type")
        // equals on a nullable String is false for null, so a missing type, like any value other
        // than "create" or "forgot", keeps the layout's title text.
        if (type.equals("create")) {
            binding.tvTitle.setText(getString(R.string.create_ac))
        } else if (type.equals("forgot")) {
            binding.tvTitle.setText(getString(R.string.forget_password))
        }
        // The extra defaults to true, so the login link hides only when a caller passes false
        // explicitly.
        if (!intent.getBooleanExtra("showLogin", true)) {
            binding.vcRlTitle.tvGoLogin.visibility = View.GONE
        }
        //默认不可点击
        binding.rlGo.setClickable(false)
        binding.vcRlTitle.tvGoLogin.setOnClickListener {
            // This activity is subscribed too, so one tap finishes it along with any other
            // registered screen that finishes on the same value.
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
                // Keeps the full entry; waitInput later disables the button but leaves this value
                // unchanged.
                code = content
                //显示可点击
                binding.rlGo.setClickable(true)
                binding.rlGo.setBackgroundResource(R.drawable.black_bg_ripple_23dp)
            }

            override fun waitInput() {
                //显示不可点击
                binding.rlGo.setClickable(false)
                binding.rlGo.setBackgroundResource(R.drawable.bg_gray_ripple_23dp)
            }
        })
    }

    private fun goNext() {
        val intent = Intent(this, SetPwdActivity::class.java)
        intent.putExtra("mail", mail);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        startActivity(intent)
    }

    private fun verifyCode() {
        // Covers a call before any code has completed: nothing is sent and no dialog appears.
        if (NormalUtil.isEmpty(code)) return
        // Dismissed in both onSuccess and onFailed, so every result path closes it.
        LoadDataDialog.getInstance().showDialog(this, false)
        // Parameters are given as alternating keys and values, here mail then code.
        val body: RequestBody = MagicUtil.getParamsBody(arrayOf("mail", mail, "code", code))
        // The request runs on the io scheduler and its callbacks return on the main thread, where
        // the dialog, the toast and startActivity are used.
        AloneNet.getInstance().appService.verifyCode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    goNext()
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)

                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Stores the subscription in mDisposable so it can be disposed with the
                    // activity's other requests.
                    mDisposable.add(disposable)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        val action = event.from
        if (JCConstant.CREATE_ACCOUNT_OVER == action) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity and still deliver events to it.
        EventBus.getDefault().unregister(this)
    }
}
