/*
 * Runs three clearing actions, each confirmed through a ConfirmOperateDialog before it starts. On
 * confirm, the loading dialog from LoadDataDialog.getInstance() is shown and the clearing call
 * runs directly on the UI thread. A 600 ms delayed callback on the activity's handler then shows
 * the success toast and dismisses the loading dialog. The "all" and "local" choices share
 * clearData, then post a SIGN_OUT event and finish; the chat choice only deletes chat data and
 * keeps the screen open.
 */
package tk.galnorix.dev.mine.set

import android.os.Handler
import android.view.View
import org.greenrobot.eventbus.EventBus
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.dialog.ConfirmOperateDialog
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcClearCacheBinding

/**
 * 清除缓存
 */
class ClearCacheActivity : DevBaseTitleActivity() {

    /**
     * Created in onCreateActivity and emptied in onDestroy, so a pending 600 ms completion is
     * dropped if the screen is destroyed first.
     */
    private var handler: Handler? = null
    /**
     * Replaced by a new instance on every tap of rlClear or tvLocalData.
     */
    private var dialog: ConfirmOperateDialog? = null

    private lateinit var binding: AcClearCacheBinding
    override fun setLayoutView(): View {
        binding = AcClearCacheBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.mine_clear_cache))
        handler = Handler()
        initView()
    }

    override fun initView() {
        binding.tvChat.setOnClickListener { clearChat() }

        // rlClear and tvLocalData build the same confirm action; only the message shown differs.
        binding.rlClear.setOnClickListener {
            val content2 = getString(R.string.mine_clear_all)
            initDialog(content2)
            dialog?.showDialog()
        }

        binding.tvLocalData.setOnClickListener {
            val content2 = getString(R.string.mine_clear_local)
            initDialog(content2)
            dialog?.showDialog()
        }
    }

    override fun initData() {
    }

    private fun initDialog(content2: String) {
        dialog = ConfirmOperateDialog(this)
        dialog?.initDialog(getString(R.string.clear), content2)
        // clearData is called synchronously before the delay is scheduled, so the 600 ms is a
        // fixed wait rather than one tied to the clearing work.
        dialog?.setConfirmListener { _, _ ->
            LoadDataDialog.getInstance().showDialog(this@ClearCacheActivity)

            clearData()

            handler?.postDelayed({
                ToastUtil.showToast(getString(R.string.cache_success))
                LoadDataDialog.getInstance().dismiss()
                // finish() follows the post, so this screen closes after subscribers receive the
                // sign-out event.
                EventBus.getDefault().post(NormalEvent(JCConstant.SIGN_OUT))
                finish()
            }, 600L)
        }

    }

    private fun clearData() {
        NormalUtil.clearCache(this)
        MagicSPUtil.clear(this)
        MagicSPUtil.clearApp(this)
    }

    private fun clearChat() {
        val dialog2 = ConfirmOperateDialog(this)
        dialog2.initDialog(getString(R.string.clear), getString(R.string.clear_chat_cache))
        dialog2.setConfirmListener { _, _ ->
            LoadDataDialog.getInstance().showDialog(this@ClearCacheActivity)
            // This path posts no event and does not finish the activity.
            DbManager.getInstance().deleteCurrentChatData()
            handler?.postDelayed({
                ToastUtil.showToast(getString(R.string.cache_success))
                LoadDataDialog.getInstance().dismiss()
            }, 600L)
        }
        dialog2.showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
