/*
 * Collects a phone number and asks the server to send a code to it. A TextWatcher in initView
 * turns the go button on or off as the field fills or empties. A click runs sendCode, which trims
 * the text and posts it under "mobile". On success it opens PhoneVerifyCodeActivity, passing the
 * number under the "mail" key with type "create". The activity finishes on a CREATE_ACCOUNT_OVER
 * event from EventBus, registering in onCreate and unregistering in onDestroy.
 */
package tk.galnorix.dev.login.phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcPhoneCreateAccountBinding

class PhoneCreateAccountActivity : DevBaseActivity() {
    private lateinit var binding: AcPhoneCreateAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcPhoneCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before initView so the event from this screen's own login link reaches it
        // too.
        EventBus.getDefault().register(this)
        setTitleMargin(binding.caRlTitle.root)
        initView()
    }

    override fun initData() {

    }

    override fun initView() {
        binding.caRlTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.rlGo.setOnClickListener {
            sendCode()
        }
        binding.caRlTitle.tvGoLogin.setOnClickListener {
            // This activity is subscribed as well, so the tap closes it together with any other
            // screen that finishes on the same value.
            EventBus.getDefault().post(
                NormalEvent(
                    JCConstant.CREATE_ACCOUNT_OVER
                )
            )
        }
        //默认不可点击
        binding.rlGo.setClickable(false)
        // Any non-empty text enables the go button and shows the highlighted phone icon; emptying
        // the field reverts both and blocks clicks.
        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    binding.ivMail.setImageResource(R.mipmap.ic_phone_p);
                    binding.rlGo.setBackgroundResource(R.drawable.black_bg_ripple_23dp)
                    binding.rlGo.setClickable(true)
                } else {
                    binding.ivMail.setImageResource(R.mipmap.ic_phone_n);
                    binding.rlGo.setBackgroundResource(R.drawable.bg_gray_ripple_23dp)
                    binding.rlGo.setClickable(false)
                }
            }
        })
    }

    /**
     * The flow type is fixed to "create" here, and the phone number travels under the "mail" key.
     */
    private fun goNext(mail: String) {
        val intent = Intent(this, PhoneVerifyCodeActivity::class.java)
        intent.putExtra("mail", mail)
        intent.putExtra("type", "create")
        startActivity(intent)
    }

    private fun sendCode() {
        // Trimmed here but not in the watcher: typing "  " turns the button on, then trims to an
        // empty string, shows the input_phone_num toast and sends nothing.
        val mail = binding.etMail.text.toString().trim()
        if (NormalUtil.isEmpty(mail)) {
            ToastUtil.showToast(R.string.input_phone_num)
            return
        }
        // Dismissed in both onSuccess and onFailed, so either outcome closes it.
        LoadDataDialog.getInstance().showDialog(this, false)
        // The body carries only the "mobile" key with the trimmed number.
        val body: RequestBody = MagicUtil.getParamsBody(arrayOf("mobile", mail))
        // Runs on the io scheduler with callbacks on the main thread, where goNext can start the
        // next activity.
        AloneNet.getInstance().appService.phoneSendCode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // Uses the trimmed value captured before the request, not the field's current
                    // text.
                    goNext(mail)
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // The server's message is shown as received, and the user stays on this screen
                    // to try again.
                    ToastUtil.showToast(message)

                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Kept in mDisposable so the request can be disposed with the activity's other
                    // subscriptions.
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
        // Matches the register in onCreate so the bus stops holding and delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
