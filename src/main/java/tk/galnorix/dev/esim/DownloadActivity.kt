/*
 * Downloads an eSIM profile from a scanned activation code through the app's LPA client, and
 * guides the user through a series of screen panels. At start it fetches the subscription
 * metadata, then shows either a check panel with the carrier name or an error panel. The activate
 * button starts the download and asks for a confirmation code when the code or the client requires
 * one. After a successful download it reads back the installed profiles and EID, fills the done
 * panel and posts a reboot event. All coroutines run in one scope whose Job is cancelled in
 * onDestroy.
 */
package tk.galnorix.dev.esim

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import android_.telephony.euicc.DownloadableSubscription

import com.bradator.lpa_example.App
import com.bradator.lpa_example.ui.download.DetailedErrorMessageUtils
import com.bradator.lpa_example.ui.download.extractErrorCode
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.dialog.ConfirmOperateDialog
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcSimDownloadBinding

/**
 * onDownloadSubscription returns this code when a confirmation code is needed, and downloadQr
 * answers it by opening the input popup.
 */
const val RESULT_NEED_CONFIRMATION_CODE = -2

class DownloadActivity : DevBaseTitleActivity() {

    private var scanCode: String? = null
    private lateinit var binding: AcSimDownloadBinding
    /**
     * Every LPA client call in this activity receives this value as its slot.
     */
    private val defaultSlotId = -1
    private val job = Job()
    /**
     * The scope has no dispatcher of its own, so launched blocks start on Dispatchers.Default and
     * must switch to Main for view work.
     */
    private val scope = CoroutineScope(job)
    /**
     * Set from the metadata result and reused as the carrier name in later download errors. It
     * stays empty when the metadata has no carrier name.
     */
    private var mCarrierName: String = ""
    /**
     * Holds the details of the last error shown, for the dialog opened from the detail link.
     */
    private var errorDetail = ""

    override fun setLayoutView(): View {
        binding = AcSimDownloadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText("")
        initView()
        // Moving from the check panel to the activate panel only changes visibility; the download
        // starts later, from the activate button.
        findViewById<TextView>(R.id.tv_next_check_over).setOnClickListener {
            findViewById<LinearLayout>(R.id.check_over_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.activate_view).visibility = View.VISIBLE
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // Null when the intent lacks the extra; the activate button then does nothing.
        scanCode = intent.getStringExtra("QR_CODE")
        findViewById<TextView>(R.id.error_done_btn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.activate_done_btn).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        findViewById<TextView>(R.id.error_tv_detail).setOnClickListener {
            showErrorDialog()
        }

        findViewById<TextView>(R.id.activate_btn).setOnClickListener {
            scanCode?.let { code ->
                if (code.isNotEmpty()) {
                    // An empty code does nothing. A code with fewer than five "$"-separated
                    // fields, or with any other fifth field, downloads at once without a
                    // confirmation code.
                    val parts = code.split("$")
                    //判断二维码下标为4的字段是否要求输入确认码
                    if (parts.size>4 && parts[4] == "1") {
                        showConfirmationCodeDialog()
                    } else {
                        downloadQr()
                    }
                }
            }
        }

        // Runs once during setup. The metadata query goes to IO with a null confirmation code, and
        // its result decides the first panel the user sees.
        scope.launch {
            val builder = DownloadableSubscription.Builder()
                .setEncodedActivationCode(scanCode)
            builder.setConfirmationCode(null)
            val downloadableSubscription = builder.build()

            val metaData = withContext(Dispatchers.IO) {
                App.instance.getLPAdClient()?.onGetDownloadableSubscriptionMetadata(
                    defaultSlotId,
                    downloadableSubscription,
                    true
                )
            }

            withContext(Dispatchers.Main) {
                // A result of 0 means success. A null client gives null metadata, and
                // showErrorMessage then hides the detail link.
                mCarrierName = metaData?.downloadableSubscription?.carrierName ?: ""
                if (metaData?.result == 0) {
                    findViewById<TextView>(R.id.activate_content).text = "${mCarrierName}${resources.getString(R.string.e_sim_hint1)}${resources.getString(R.string.e_sim_hint1_1)}${mCarrierName},${resources.getString(R.string.e_sim_hint1_2)}"
                    findViewById<LinearLayout>(R.id.progress_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.in_activate_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.activate_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.check_over_view).visibility = View.VISIBLE
                } else {
                    showErrorMessage(metaData?.result, mCarrierName)
                }
            }
        }
    }

    /**
     * Shows the stored errorDetail under a fixed title. The confirm listener is empty, so the
     * dialog only informs.
     */
    private fun showErrorDialog() {
        val confirmOperateDialog = ConfirmOperateDialog(this)
        confirmOperateDialog.initDialog(getString(R.string.e_sim_hint31),
            errorDetail)
        confirmOperateDialog.setConfirmListener { _, _ ->
        }
        confirmOperateDialog.showDialog()
    }
    //显示一个验证码弹框
    fun showConfirmationCodeDialog() {
        // Each call builds a new popup. A filled-in code restarts downloadQr with it, so a code
        // the server rejects as missing leads back here through RESULT_NEED_CONFIRMATION_CODE.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
            .autoOpenSoftInput(true)
            .asInputConfirm(
                getString(R.string.e_sim_hint26), // 标题
                getString(R.string.e_sim_hint27),
                "",
                getString(R.string.e_sim_hint28)
            ) { inputText ->
                // 确保输入不为空
                if (inputText.isNotEmpty()) {
                    downloadQr(inputText) // 传递输入内容
                }
            }
            .show()
    }

    /**
     * Hides every panel except the in-progress one before the download starts. confirmCode is null
     * on the first try and holds the user's entry on a retry.
     */
    private fun downloadQr(confirmCode: String? = null) {
        findViewById<LinearLayout>(R.id.progress_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.activate_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.check_over_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.in_activate_view).visibility = View.VISIBLE

        scope.launch {
            val builder = DownloadableSubscription.Builder()
                .setEncodedActivationCode(scanCode)
            builder.setConfirmationCode(confirmCode)
            val downloadableSubscription = builder.build()
            // This call runs on the scope's Default dispatcher. When the client is null,
            // resultCode is null: it falls to the last branch, and showErrorMessage shows the
            // error view without a detailed message.
            val resultCode = App.instance.getLPAdClient()?.onDownloadSubscription(
                defaultSlotId,
                downloadableSubscription,
                true,
                false
            )
            withContext(Dispatchers.Main) {
                // On success only the done panel is visible; showGetProfileData fills in its
                // provider, card number and EID afterwards.
                if (resultCode == 0) {
                    findViewById<LinearLayout>(R.id.progress_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.in_activate_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.check_over_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.activate_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.activate_done_view).visibility = View.VISIBLE
                } else if(resultCode == RESULT_NEED_CONFIRMATION_CODE) {
                    // 需要输入确认码
                    showConfirmationCodeDialog()
                } else {
                    showErrorMessage(resultCode, mCarrierName)
                }
            }
            // The profile and EID queries in showGetProfileData run outside the Main context, and
            // before 9030 tells the manager to restart the watch.
            if (resultCode == 0) {
                showGetProfileData()
                EventBus.getDefault().post(NormalEvent(JCConstant.E_SIM_REBOOT))
            }
        }
    }

    /**
     * Makes blocking client calls on the caller's thread, so it is called from the coroutine, and
     * only the view updates go through runOnUiThread. A failed or null result shows a toast and
     * logs the code. A null or empty profile list changes nothing on screen.
     */
    fun showGetProfileData() {
        val result = App.instance.getLPAdClient()?.onGetEuiccProfileInfoList(defaultSlotId)

        if (result?.result == 0) {
            if (result.profiles != null) {
                val profiles = result.profiles?.toMutableList()
                MagicLog.e("====size:${profiles?.size}")
                profiles?.let {
                    if (it.isNotEmpty()) {
                        MagicLog.e("iccId:${profiles[0].iccid}")
                        MagicLog.e("nickname:${profiles[0].nickname}")
                        MagicLog.e("profileName:${profiles[0].profileName}")
                        MagicLog.e("serviceProviderName:${profiles[0].serviceProviderName}")
                        // The first profile's fields are only logged; the done panel shows the
                        // last profile in the list, so with three profiles it shows index 2.
                        val subscription = profiles[it.size - 1]
                        val eid = App.instance.getLPAdClient()?.onGetEid(defaultSlotId)
                        runOnUiThread {
                            findViewById<TextView>(R.id.tv_provider).text =
                                getString(R.string.provider_name, subscription.serviceProviderName)
                            findViewById<TextView>(R.id.tv_card_number).text = subscription.iccid
                            findViewById<TextView>(R.id.tv_eid).text = eid
                        }

                    }
                }
            }
        } else {
            runOnUiThread {
                ToastUtil.showToast(getString(R.string.e_sim_hint23))
            }
            MagicLog.e("=========error resultCode：${result?.result}")

        }
    }

    /**
     * Switches to the error panel. When a code is present, extractErrorCode and
     * DetailedErrorMessageUtils turn it into a title, a body and optional details, using the
     * platform's euicc extra keys. A null code, such as when the client is missing, leaves the
     * title and body untouched and hides the detail link.
     */
    fun showErrorMessage(detailedCode: Int?, name: String?) {
        findViewById<LinearLayout>(R.id.progress_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.in_activate_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.check_over_view).visibility = View.GONE
        findViewById<LinearLayout>(R.id.error_view).visibility = View.VISIBLE
        if (detailedCode == null) {
            findViewById<TextView>(R.id.error_tv_detail).visibility = View.GONE
            return
        }
        val bundle = extractErrorCode(detailedCode)
        val errorMessage = DetailedErrorMessageUtils(
            this,
            name,
            null,
            bundle.getInt("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_ERROR_CODE"),
            bundle.getInt("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_OPERATION_CODE"),
            bundle.getString("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_REASON_CODE"),
            bundle.getString("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_SMDX_SUBJECT_CODE"),
        ).getErrorMessages()
        findViewById<TextView>(R.id.error_title).text = errorMessage.title
        findViewById<TextView>(R.id.error_content).text = errorMessage.bodyText
        val errorDetails = errorMessage.errorDetails
        // When a new error has no details, the link is hidden and errorDetail keeps its earlier
        // value.
        if (!errorDetails.isNullOrEmpty()) {
            findViewById<TextView>(R.id.error_tv_detail).visibility = View.VISIBLE
            errorDetail = errorDetails
        } else {
            findViewById<TextView>(R.id.error_tv_detail).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutines in scope so that they do not go on into their Main-context view
        // updates after the activity is destroyed.
        job.cancel()
    }
}
