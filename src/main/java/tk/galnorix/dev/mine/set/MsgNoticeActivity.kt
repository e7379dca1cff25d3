/*
 * Shows three notification switches (message, ring and vibrate). They are first filled from the
 * locally stored MsgNoticeEntity, then replaced by the server's config once getConfig succeeds.
 * Listeners are attached only after that request ends, so the loaded values do not trigger a save.
 * After that, each toggle posts all three current states through saveConfig. On success,
 * saveConfig writes them back to the local database as the row with id 1. Both requests show
 * LoadDataDialog and register their subscriptions in mDisposable.
 */
package tk.galnorix.dev.mine.set

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.RequestBody
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.db.DevDataBase
import tk.galnorix.dev.db.entity.MsgNoticeEntity
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcMsgNoticeBinding

/**
 * 消息开关
 */
class MsgNoticeActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcMsgNoticeBinding

    override fun setLayoutView(): View {
        binding = AcMsgNoticeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The locally cached values are shown first, so the screen is filled while the server request
     * is pending.
     */
    override fun onCreateActivity() {
        setTitleText(getString(R.string.msg_notification))
        initView()

        getConfig()
    }

    override fun initData() {

    }

    override fun initView() {
        val msgNoticeEntity = DbManager.getInstance().msgNotice
        msgNoticeEntity?.let {
            binding.cbMsg.isChecked = it.isNotify
            binding.cbRing.isChecked = it.isSound
            binding.cbVibrate.isChecked = it.isVibrate
        }
    }

    /**
     * Must run only after the checkboxes hold their loaded values; otherwise setting isChecked
     * would fire saveConfig and post the values straight back.
     */
    private fun initChange() {
        binding.cbMsg.setOnCheckedChangeListener { _, _ -> saveConfig() }

        binding.cbRing.setOnCheckedChangeListener { _, _ -> saveConfig() }

        binding.cbVibrate.setOnCheckedChangeListener { _, _ -> saveConfig() }
    }

    private fun getConfig() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().msgNoticeConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String?) {
                    // Once the activity is finishing, nothing is updated and the listeners are
                    // never attached.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    val resultJson = JSONObject(json!!)
                    // An empty data field leaves the cached values on screen; the listeners are
                    // still attached below.
                    if (!NormalUtil.isEmpty(resultJson.getString("data"))) {
                        val dataStr = resultJson.getString("data")
                        val data = JSONObject(dataStr)
                        val isNotify = data.getBoolean("notify")
                        val isSound = data.getBoolean("sound")
                        val isVibrate = data.getBoolean("vibrate")

                        // Id 1 keeps a single settings row; saveConfig writes the same id.
                        val msgNoticeEntity = MsgNoticeEntity(1, isNotify, isSound, isVibrate)
                        binding.cbMsg.isChecked = msgNoticeEntity.isNotify
                        binding.cbRing.isChecked = msgNoticeEntity.isSound
                        binding.cbVibrate.isChecked = msgNoticeEntity.isVibrate
                        DevDataBase.getInstance().msgNoticeDao().insert(msgNoticeEntity)
                    }
                    initChange()
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    // On failure the switches keep their cached state but still become editable.
                    initChange()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    private fun saveConfig() {
        // Every toggle sends all three flags. For example, turning off ring while the others are
        // on sends notify=true, sound=false, vibrate=true.
        val json: RequestBody = MagicUtil.getParamsBody(
            "notify",
            binding.cbMsg.isChecked,
            "sound",
            binding.cbRing.isChecked,
            "vibrate",
            binding.cbVibrate.isChecked
        )
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().saveMsgNoticeConfig(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String?) {
                    LoadDataDialog.getInstance().dismiss()
                    // The states are read when the response arrives, so any toggle made while the
                    // request runs is what gets stored.
                    val isNotify = binding.cbMsg.isChecked
                    val isSound = binding.cbRing.isChecked
                    val isVibrate = binding.cbVibrate.isChecked

                    val msgNoticeEntity = MsgNoticeEntity(1, isNotify, isSound, isVibrate)
                    DevDataBase.getInstance().msgNoticeDao().insert(msgNoticeEntity)
                }

                // On failure the switch stays toggled on screen, while the database keeps the
                // previous values.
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
}
