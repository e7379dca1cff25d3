/*
 * Lets the user view and change a device's reserved-battery setting: a percent on a seek bar plus
 * an on/off check box. On create, the controls are first filled from the locally stored config
 * JSON, then from the server config, which replaces them. Both loads parse the config object into
 * DeviceInfo and keep its raw JSON in jsonResult. Saving posts the current percent and check
 * state, patches the same two keys into jsonResult, writes it to the local store and closes the
 * screen. jsonResult is also written back on destroy, so the store keeps the last fetched or saved
 * config.
 */
package tk.galnorix.dev.watch.func

import android.view.View
import android.widget.SeekBar
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.DeviceInfo
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcEmergencyElecBinding

class EmergencyElectricActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcEmergencyElecBinding
    /**
     * Mirrors the seek bar and is the value sent on save; the slider listener and updateUi both
     * set it.
     */
    private var percent = 0
    /**
     * Last loaded or saved status; the save request reads the check box, not this field.
     */
    private var state = false
    /**
     * Stays null until a cache or server load parses; while null, the save path skips its put
     * calls.
     */
    private var jsonResult: JSONObject? = null

    override fun setLayoutView(): View {
        binding = AcEmergencyElecBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.reserved_power))
        initView()
        // The cache loads first so stored values show while the request runs; the server result
        // then overwrites them.
        getCache()
        getConfigData()
    }

    override fun initView() {
        binding.rlSave.setOnClickListener { setEmerElectric() }
        percent = 0
        binding.seekbar.progress = percent
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                percent = progress
                // Fires on programmatic changes too, so a progress set from updateUi also ticks
                // the box.
                binding.cbState.isChecked = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun initData() {}

    private fun updateUi(percent: Int, state: Boolean) {
        this.percent = percent
        binding.seekbar.progress = this.percent
        // Set after the progress so the loaded state overrides the tick the listener just made.
        binding.cbState.isChecked = state
    }

    private fun getConfigData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.deviceConfigData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MagicObserver() {
                    override fun onSuccess(json: String) {
                        try {
                            if (isFinishing) {
                                return
                            }
                            LoadDataDialog.getInstance().dismiss()
                            val result = JSONObject(json)
                            jsonResult = JSONObject(result.getString("data"))
                            val gson = GsonBuilder().create()
                            val info = gson.fromJson(result.getString("data"), DeviceInfo::class.java)
                            // When the field is absent, state keeps its cached or previous value.
                            if (info.isLowBatLeftStatus() != null) {
                                state = info.isLowBatLeftStatus()!!
                            }
                            val lowBatLeft = info.getLowBatLeft()
                            // A value of "20" gives 20 and an empty value gives 0. A non-numeric
                            // value throws, and the catch below leaves the controls unchanged
                            // while jsonResult is already replaced.
                            percent = if (NormalUtil.isEmpty(lowBatLeft)) 0 else lowBatLeft!!.toInt()
                            updateUi(percent, state)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(message: String) {
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(message)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        mDisposable.add(disposable)
                    }
                })
    }

    private fun setEmerElectric() {
        LoadDataDialog.getInstance().showDialog(this)
        // Shadows the field; the field is only updated once the server accepts the change.
        val state = binding.cbState.isChecked
        val body = MagicUtil.getParamsBody("lowBatLeft", percent, "lowBatLeftStatus", state)
        MagicNet.getInstance().appService.setEmerElectric(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MagicObserver() {
                    override fun onSuccess(json: String) {
                        try {
                            if (isFinishing) {
                                return
                            }
                            // Qualified to reach the activity field rather than the local captured
                            // value.
                            this@EmergencyElectricActivity.state = state
                            // Stored as a string, the form the load paths read back through toInt.
                            jsonResult?.put("lowBatLeft", percent.toString())
                            jsonResult?.put("lowBatLeftStatus", this@EmergencyElectricActivity.state)
                            saveCache()
                            LoadDataDialog.getInstance().dismiss()
                            ToastUtil.showToast(getString(R.string.edit_suc))
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(message: String) {
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(message)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        mDisposable.add(disposable)
                    }
                })
    }

    private fun getCache() {
        try {
            val cache = DbManager.getInstance().getConfigData()
            // A missing or empty cache entry leaves the defaults set in initView.
            if (cache != null && cache.json.length > 0) {
                jsonResult = JSONObject(cache.json)
                val gson = GsonBuilder().create()
                val info = gson.fromJson(cache.json, DeviceInfo::class.java)
                if (info.isLowBatLeftStatus() != null) {
                    state = info.isLowBatLeftStatus()!!
                }
                val lowBatLeft = info.getLowBatLeft()
                percent = if (NormalUtil.isEmpty(lowBatLeft)) 0 else lowBatLeft!!.toInt()
                updateUi(percent, state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveCache() {
        try {
            if (!NormalUtil.isEmpty(jsonResult?.toString())) {
                DbManager.getInstance().saveConfigData(jsonResult?.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Writing here also persists a server config that was fetched but never edited.
        saveCache()
        super.onDestroy()
    }

}
