/*
 * Lists the watches passed in for an account and lets the user migrate one of them onto the device
 * whose code came with the intent, or bind that device as new instead. Tapping a row's migrate
 * button opens a confirmation dialog. Confirming sends the row's IMEI as the source and the device
 * code as the target to startChangeWatch on the network service. A successful reply goes to
 * DeviceDataUtil before MigrateSuccessActivity opens. The screen registers on EventBus at
 * creation, unregisters in onDestroy, and closes itself when a BIND_FLOW_CLOSE event arrives.
 */
package tk.galnorix.dev.watch.change

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.MigrateWatchBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.dialog.ConfirmOperateDialog
import tk.galnorix.dev.login.bind.SelectRelationActivity
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.DeviceDataUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcAccountCheckBinding

class AccountCheckActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcAccountCheckBinding
    private lateinit var checkAdapter: AccountCheckAdapter
    private var deviceList: MutableList<MigrateWatchBean>? = null
    /**
     * Read from the intent; it may be null if the extra is absent. It is forwarded unchanged to
     * SelectRelationActivity and used as the migration target.
     */
    private var deviceCode: String? = null

    override fun setLayoutView(): View {
        binding = AcAccountCheckBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        setTitleText(getString(R.string.account_check))

        deviceCode = intent.getStringExtra("deviceCode")
        // A missing extra or a value that is not a list throws in the cast. The exception is
        // caught here, leaving deviceList null, and the check below then replaces it with an empty
        // list.
        try {
            deviceList = intent.getSerializableExtra("deviceList") as MutableList<MigrateWatchBean>
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (deviceList == null) {
            deviceList = ArrayList()
        }

        // From here on deviceList is non-null, which the !! uses in this class rely on.
        initRecyclerview()
        initView()
    }

    override fun initData() {
    }

    override fun initView() {
        binding.tvAsNew.setOnClickListener {
            var intent = Intent(this, SelectRelationActivity::class.java)
            intent.putExtra("deviceCode", deviceCode)
            startActivity(intent)
        }
    }

    private fun initRecyclerview() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = linearLayoutManager
        checkAdapter = AccountCheckAdapter(this, deviceList!!)
        binding.recyclerview.adapter = checkAdapter
        checkAdapter.setMigrateClickListener { view, position ->
            showConfirmDialog(position)
        }
    }

    private fun showConfirmDialog(position: Int) {
        val dialog = ConfirmOperateDialog(this)
        dialog.initDialog(getString(R.string.tips), getString(R.string.is_transform))
        // The position is resolved only when the user confirms. The tapped row's IMEI becomes the
        // source watch of the migration.
        dialog.setConfirmListener { view, s ->
            startChangeWatch(deviceList!![position].imei, deviceCode)
        }
        dialog.showDialog()
    }

    private fun startChangeWatch(oldImei: String, newImei: String?) {
        // The response callbacks dismiss this dialog, except when the activity is already
        // finishing, in which case they return early.
        LoadDataDialog.getInstance().showDialog(this, false)

        // Flat key/value array, with each key followed by its value. newImei may be null here, and
        // MagicUtil.getParamsBody builds the request body from the array.
        val msg = arrayOf(
            "language",
            NormalUtil.getFullCurrentLanguage(),
            "sourceImei",
            oldImei,
            "targetImei",
            newImei
        )
        val body = MagicUtil.getParamsBody(msg)
        // The request runs on the IO scheduler. The callbacks are observed on the main thread
        // because they touch dialogs, toasts and activities.
        MagicNet.getInstance().appService.startChangeWatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(s: String) {
                    try {
                        if(isFinishing){
                            return
                        }
                        // If this call throws, the catch below shows the exception message as a
                        // toast, and the success screen is not opened.
                        DeviceDataUtil.getInstance().loginOrBindOrSendOk(s)
                        LoadDataDialog.getInstance().dismiss()
                        startActivity(Intent(this@AccountCheckActivity, MigrateSuccessActivity::class.java))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(e.message)
                    }
                }

                override fun onFailed(message: String?) {
                    if(isFinishing){
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Each subscription is recorded in mDisposable, which must be non-null by the
                    // time a request starts.
                    mDisposable!!.add(d)
                }

            })
    }

    /**
     * Delivered on the main thread. Events whose from field holds any other value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accessMsg(event: NormalEvent) {
        // close this screen once the account change flow has finished
        if (JCConstant.BIND_FLOW_CLOSE == event.from) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
