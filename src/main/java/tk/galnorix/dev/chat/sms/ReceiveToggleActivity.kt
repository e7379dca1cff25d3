/*
 * Lets a user turn SMS receiving on or off. An admin flips the device-wide receive status, and any
 * other user subscribes or unsubscribes, which is only allowed while the admin status is on. On
 * creation getData fetches the current status, and updateStatus stores it and renders it. The
 * single button tvOpen sends either setSmsStatus or setSubscribeStatus with the flipped value. A
 * successful call goes back through updateStatus with jump set, which can open ReceiveSmsActivity
 * and finish this screen. Every request shows LoadDataDialog while it runs and adds its disposable
 * to mDisposable.
 */
package tk.galnorix.dev.chat.sms

import android.content.Intent
import android.view.View
import com.pellara.agora.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.DeviceDataUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.databinding.AcReceiveToggleBinding
import tk.galnorix.watch.R as WatchR

class ReceiveToggleActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcReceiveToggleBinding
    /**
     * Equals 1 for an admin, as read from the response's isAdmin field, and any other value takes
     * the non-admin path. It stays 0 until getData succeeds, so a tap before the response arrives
     * is treated as a non-admin tap.
     */
    private var isAdmin: Int = 0
    /**
     * Last known receive status (the server's type), where 1 renders as on and 0 as off. Only
     * updateStatus assigns it, so it changes only after a successful response.
     */
    private var adminCurrentStatus: Int = 0
    /**
     * Whether a non-admin user is subscribed. Only updateStatus writes it, and setSubscribeStatus
     * reads it to compute the value to send.
     */
    private var subscribe: Boolean = false

    override fun setLayoutView(): View {
        binding = AcReceiveToggleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}

    override fun initView() {

    }

    /**
     * Applies the white title styling, wires the button, then starts the first status request. The
     * right title button's listener does nothing.
     */
    override fun onCreateActivity() {
        setTitleText("")
        setStatusBarBgColor(resources.getColor(R.color.white))
        baseBinding.normalParent.setBackgroundColor(resources.getColor(R.color.white))
        baseBinding.normalTitle.rlTitle.setBackgroundColor(resources.getColor(R.color.white))
        initView()
        baseBinding.normalTitle.tvRight.setOnClickListener {

        }
        // Routing: an admin always goes to setSmsStatus. A non-admin goes to setSubscribeStatus
        // only when adminCurrentStatus is 1, and gets the contact-admin toast otherwise.
        binding.tvOpen.setOnClickListener {
            if (isAdmin == 1) {
                setSmsStatus()
            } else {
                if (adminCurrentStatus == 1) {
                    setSubscribeStatus()
                } else {
                    ToastUtil.showToast(getString(WatchR.string.contact_admin))
                }
            }
        }
        getData()
    }

    /**
     * Fetches the status and renders it with jump false, so opening the screen never navigates
     * away, even when receiving is already on.
     */
    private fun getData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.getSmsStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        // Once the activity is finishing, the handler returns before dismissing
                        // the dialog or touching any views.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        val jsonObject = JSONObject(json)
                        // The data field is read as a string and parsed again as its own object.
                        // If type or isAdmin is missing, getInt throws, the catch only logs it,
                        // and the screen keeps its default layout.
                        val dataJson = JSONObject(jsonObject.getString("data"))

                        val type = dataJson.getInt("type")
                        isAdmin = dataJson.getInt("isAdmin")
                        // This local shadows the field, and smsSubStatus defaults to false when
                        // absent. The field is assigned only inside updateStatus.
                        val subscribe = if (dataJson.has("smsSubStatus")) dataJson.getBoolean("smsSubStatus") else false
                        updateStatus(type, false, subscribe)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    private fun setSmsStatus() {
        LoadDataDialog.getInstance().showDialog(this)

        // Sends the opposite of the current status: 0 sends 1, and 1 or any other value sends 0.
        val type = if (adminCurrentStatus == 0) {
            1
        } else {
            0
        }
        val body = MagicUtil.getParamsBody("type", type)
        MagicNet.getInstance().appService.setSmsStatus(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        // The response body is ignored. The value just sent becomes the new
                        // status, and the subscription flag is left as it was.
                        updateStatus(type, true, subscribe)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    private fun setSubscribeStatus() {
        LoadDataDialog.getInstance().showDialog(this)

        // The flipped value is computed here but stored only after success, so a failed request
        // leaves both the state and the UI unchanged.
        val sub = !subscribe
        val body = MagicUtil.getParamsBody("smsSubStatus", sub)
        MagicNet.getInstance().appService.subscribeSms(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        // Keeps the known admin status and records the new subscription, so a
                        // successful subscribe (sub true) with jump true moves on to
                        // ReceiveSmsActivity.
                        updateStatus(adminCurrentStatus, true, sub)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    /**
     * Stores the state before rendering so the next tap flips from these values. Admins are
     * rendered by type, and everyone else by the subscribe flag.
     */
    private fun updateStatus(type: Int, jump: Boolean, subscribe: Boolean) {
        adminCurrentStatus = type
        this.subscribe = subscribe
        if (isAdmin == 1) {
            // A type other than 0 or 1 matches neither branch. The state is still stored, but no
            // view changes.
            when (type) {
                0 -> {
                    // The off state also triggers DeviceDataUtil's postRefresh, as does the
                    // unsubscribed state below.
                    DeviceDataUtil.getInstance().postRefresh()
                    binding.tvOpen.setBackgroundResource(WatchR.drawable.black_bg_ripple_23dp)
                    binding.tvOpen.text = getString(WatchR.string.open_receive_sms)
                    binding.ivStatus.setImageResource(WatchR.mipmap.ic_sms_enable2)
                    binding.tvStatus.text = getString(WatchR.string.sms_receive_sms)
                    binding.tvStatus.setTextColor(resources.getColor(WatchR.color.clr_1a1a1b))
                    binding.tvOpenState.visibility = View.VISIBLE
                    binding.tvOpenHint.visibility = View.GONE
                    binding.llDesc.visibility = View.VISIBLE
                }
                1 -> {
                    binding.tvOpen.setBackgroundResource(WatchR.drawable.red_bg_ripple_23dp)
                    binding.tvOpen.text = getString(WatchR.string.close_receive_sms)
                    binding.ivStatus.setImageResource(WatchR.mipmap.ic_sms_enable)
                    binding.tvStatus.text = getString(WatchR.string.sms_receiving_sms)
                    binding.tvStatus.setTextColor(resources.getColor(WatchR.color.clr_2150F5))
                    binding.tvOpenState.visibility = View.GONE
                    binding.tvOpenHint.visibility = View.VISIBLE
                    binding.llDesc.visibility = View.GONE
                    // jump is true only after a successful change request. Turning receiving on
                    // from this screen therefore replaces it with ReceiveSmsActivity, while the
                    // initial load stays here.
                    if (jump) {
                        startActivity(Intent(this, ReceiveSmsActivity::class.java))
                        finish()
                    }
                }
            }
        } else {
            // The contact-admin hint is hidden only while the admin status is 1.
            if (type == 1) {
                binding.tvContactAdmin.visibility = View.GONE
            } else {
                binding.tvContactAdmin.visibility = View.VISIBLE
            }
            // The non-admin layout reuses the admin on and off styles, but with subscribe and
            // cancel-subscribe texts on the button.
            if (subscribe) {
                binding.tvOpen.setBackgroundResource(WatchR.drawable.red_bg_ripple_23dp)
                binding.tvOpen.text = getString(WatchR.string.cancel_subscribe_sms)
                binding.ivStatus.setImageResource(WatchR.mipmap.ic_sms_enable)
                binding.tvStatus.text = getString(WatchR.string.sms_receiving_sms)
                binding.tvStatus.setTextColor(resources.getColor(WatchR.color.clr_2150F5))
                binding.tvOpenState.visibility = View.GONE
                binding.tvOpenHint.visibility = View.VISIBLE
                binding.llDesc.visibility = View.GONE
                // As on the admin side, only a successful subscription made from this screen opens
                // ReceiveSmsActivity and finishes this one.
                if (jump) {
                    startActivity(Intent(this, ReceiveSmsActivity::class.java))
                    finish()
                }
            } else {
                DeviceDataUtil.getInstance().postRefresh()
                binding.tvOpen.setBackgroundResource(WatchR.drawable.black_bg_ripple_23dp)
                binding.tvOpen.text = getString(WatchR.string.subscribe_sms)
                binding.ivStatus.setImageResource(WatchR.mipmap.ic_sms_enable2)
                binding.tvStatus.text = getString(WatchR.string.sms_receive_sms)
                binding.tvStatus.setTextColor(resources.getColor(WatchR.color.clr_1a1a1b))
                binding.tvOpenState.visibility = View.VISIBLE
                binding.tvOpenHint.visibility = View.GONE
                binding.llDesc.visibility = View.VISIBLE
            }
        }
    }


}
