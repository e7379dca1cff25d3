/*
 * Shows the current device's registration code as text and as a QR image, lets the user copy it,
 * and unbinds the device after the user confirms in a dialog. Unbinding posts the current device
 * id to the server on an IO thread and handles the reply on the main thread. On success it deletes
 * the locally stored bound-device row for the saved IMEI, then either passes the reply on when
 * watches remain or posts a sign-out event. The loading dialog is shown before the request and
 * dismissed on both the success and failure paths.
 */
package tk.galnorix.dev.watch.func

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.db.DevDataBase
import tk.galnorix.dev.dialog.ConfirmOperateDialog
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.DeviceDataUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.util.qr.RxQRCode
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcUnbindDeviceBinding

class UnbindDeviceActivity : DevBaseTitleActivity() {

    /**
     * Created on the first tap and reused afterwards, so the confirm listener is attached only
     * once.
     */
    private var dialog: ConfirmOperateDialog? = null
    private lateinit var binding: AcUnbindDeviceBinding

    override fun setLayoutView(): View {
        binding = AcUnbindDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.bind_unbind))
        initView()
    }

    override fun initData() {
        
    }

    override fun initView() {
        binding.rlUnbind.setOnClickListener {
            initDialog()
            dialog?.showDialog()
        }
        // The text view and the QR image both use this one regCode value, and the copy button
        // reads the code back from the text view.
        val regCode = DbManager.getInstance().regCode
        binding.tvCode.text = regCode
        val bitmap = RxQRCode.creatQRCode(regCode)
        binding.ivRegCode.setImageBitmap(bitmap)
        binding.tvCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", binding.tvCode.text)
            clipboard.setPrimaryClip(clip)
            ToastUtil.showToast(getString(R.string.copy_succ))
        }
    }

    private fun initDialog() {
        if (dialog == null) {
            dialog = ConfirmOperateDialog(this)
            dialog?.initDialog(getString(R.string.unbind), getString(R.string.sure_unbind))
            dialog?.setConfirmListener(object : IViewClickListener {
                override fun click(view: View?, position: Int) {
                    unbind()
                }
            })
        }
    }

    /**
     * Adds the subscription's Disposable to the activity's mDisposable collection rather than
     * keeping it here.
     */
    private fun unbind() {
        LoadDataDialog.getInstance().showDialog(this)
        val body: RequestBody = MagicUtil.getParamsBody("id", MagicSPUtil.getCurrentDeviceId())
        MagicNet.getInstance().appService.unbindDevice(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(getString(R.string.unbind_suc))
                    // The local cleanup and any event posting run before finish is called, using
                    // the raw success JSON.
                    deleteData(json)
                    finish()
                }

                override fun onFailed(message: String?) {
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
     * The row is deleted by the stored IMEI, while the server request used the device id. If the
     * watch list is non-null and has at least one entry, the JSON goes to loginOrBindOrSendOk. If
     * the list is null or empty, a SIGN_OUT event is posted instead.
     */
    private fun deleteData(json: String) {
        DevDataBase.getInstance().boundDeviceDao().deleteByImei(MagicSPUtil.getImei())
        val watchList = DbManager.getInstance().getWatchList()
        if (watchList != null && watchList.size > 0) {
            DeviceDataUtil.getInstance().loginOrBindOrSendOk(json)
        } else {
            EventBus.getDefault().post(NormalEvent(JCConstant.SIGN_OUT))
        }
    }
}
