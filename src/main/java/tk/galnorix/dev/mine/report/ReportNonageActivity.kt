/*
 * Lets the user file a report about minors. A type chosen from SelectTypeDialog and a free-text
 * description are checked locally, then posted through MagicNet's reportNonage call. The activity
 * closes on success. The chosen tag is kept in type, where 0 means nothing has been picked yet.
 */
package tk.galnorix.dev.mine.report

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcReportNonageBinding

/** 举报未成年人 */
class ReportNonageActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcReportNonageBinding
    /**
     * Stays 0 until a dialog choice sets it to a tag from 1 to 5.
     */
    private var type = 0

    override fun setLayoutView(): View {
        binding = AcReportNonageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.mine_report))
        initView()
    }

    override fun initView() {
        binding.rlSure.setOnClickListener { commit() }
        binding.tvType.setOnClickListener { showSelect() }
    }

    private fun showSelect() {
        // A new dialog is built and shown on every tap of the type field.
        val selectTypeDialog = SelectTypeDialog(this)
        selectTypeDialog.initDialog()
        // Stores the tag that will be sent to the server and shows the matching label; a tag
        // outside 1..5 would update type but leave the label unchanged.
        selectTypeDialog.setConfirmListener { _, tag ->
            type = tag
            when (tag) {
                1 -> {
                    binding.tvType.text = "1，没有防未成年人沉迷功能"
                }
                2 -> {
                    binding.tvType.text = "2，含未成年人付费违规"
                }
                3 -> {
                    binding.tvType.text = "3，宣传暴力色情等违法内容"
                }
                4 -> {
                    binding.tvType.text = "4，侵犯未成年人隐私，侵犯未成年人网络安全"
                }
                5 -> {
                    binding.tvType.text = "5，其他"
                }
            }
        }
    }

    private fun commit() {
        // Checks run in order: empty text, missing type, then length. For example, 501 characters
        // after trimming get the too-long toast, while 500 pass.
        val content = binding.etContent.text.toString().trim()
        if (NormalUtil.isEmpty(content)) {
            ToastUtil.showToast("请输入举报内容")
            return
        }
        if (this.type == 0) {
            ToastUtil.showToast("请选择类型")
            return
        }
        if (content.length > 500) {
            ToastUtil.showToast("内容过长")
            return
        }
        // reportType is always 1 here, and hazardType carries the selected tag.
        val body = MagicUtil.getParamsBody("reportType", 1, "reportContent", content, "hazardType", this.type)
        MagicNet.getInstance().appService.reportNonage(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {

                override fun onSuccess(json: String) {
                    ToastUtil.showToast("举报成功，等待工作人员处理")
                    finish()
                }

                // On failure the page stays open with the input intact, so the user can submit
                // again.
                override fun onFailed(message: String) {
                    ToastUtil.showToast(message)
                }
            })
    }

    override fun initData() {
    }


}
