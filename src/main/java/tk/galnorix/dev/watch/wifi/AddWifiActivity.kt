/*
 * Takes a network name and password from a form and submits them to the backend, closing the
 * screen once the add succeeds. setLayoutView inflates the view binding, onCreateActivity sets the
 * title and wires the confirm button, and a tap runs addWifi. addWifi validates the name, shows a
 * shared loading dialog, sends the request on an io thread and handles the reply on the main
 * thread. The subscription is added to the inherited mDisposable container alongside the
 * activity's other subscriptions.
 */
package tk.galnorix.dev.watch.wifi

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcAddOtherWifiBinding

class AddWifiActivity : DevBaseTitleActivity() {

    /**
     * Assigned only in setLayoutView, so every later use depends on that call having run first.
     */
    private lateinit var binding: AcAddOtherWifiBinding

    override fun setLayoutView(): View {
        binding = AcAddOtherWifiBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.wifi_func_text12))
        initView()
    }

    override fun initView() {
        binding.tvConfirm.setOnClickListener {
            this.addWifi()
        }
    }

    private fun addWifi() {
        // Both fields are trimmed, so a name of only spaces counts as empty. The password has no
        // check, so an empty one is sent as is.
        val wifiName = binding.etName.text.toString().trim()
        val wifiPwd = binding.etPwd.text.toString().trim()
        if (NormalUtil.isEmpty(wifiName)) {
            ToastUtil.showToast(getString(R.string.input_wifi_name))
            return
        }
        // Each callback below dismisses this dialog, except when the activity is already
        // finishing.
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance()
            .getAppService()
            .addWifi(
                MagicUtil.getParamsBody(
                    "name", wifiName, "pwd", wifiPwd)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {

                override fun onSuccess(json: String) {
                    try {
                        // Skips all UI work when the activity is closing, so no toast or finish
                        // call runs against a departing screen.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(getString(R.string.add_success))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                // Calls super first so the base observer keeps its own handling, then registers
                // the disposable with the activity.
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    this@AddWifiActivity.mDisposable.add(disposable)
                }
            })
    }

    override fun initData() {

    }
}
