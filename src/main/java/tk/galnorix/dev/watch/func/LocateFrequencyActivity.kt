/*
 * Screen for choosing how often the selected watch reports its location, offering 0, 10, 30 and 60
 * minute options, each with a duration estimate. On creation it builds the option list and marks
 * the selection from the config JSON stored in the database. It then fetches the device config
 * from the server and marks the selection again, or posts a default. Tapping an option posts the
 * new frequency, then shows a toast and closes. The shared jsonResult holds the latest config and
 * is written back to the database in onDestroy.
 */
package tk.galnorix.dev.watch.func

import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import org.json.JSONObject
import tk.galnorix.AppCache
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.FrequencyBean
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.BatteryUtils
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcLocateFrequencyBinding
import android.view.View

class LocateFrequencyActivity : DevBaseTitleActivity() {
    /**
     * Config JSON from the cache or the server, updated in place by saveFrequency and persisted by
     * saveCache. It stays null if neither load succeeds, and then nothing is saved.
     */
    private var jsonResult: JSONObject? = null
    private lateinit var binding: AcLocateFrequencyBinding
    private lateinit var frequencyAdapter: LocateFrequencyAdapter
    private lateinit var list: MutableList<FrequencyBean>
    override fun setLayoutView(): View {
        binding = AcLocateFrequencyBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order matters: initView fills list and creates frequencyAdapter before getCache and
     * getConfigData call updateUi, which uses both.
     */
    override fun onCreateActivity() {
        setTitleText(getString(R.string.locate_frequency))
        initView()
        getCache()
        getConfigData()
    }

    private fun initThemeColor() {
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.ivBg.setImageResource(R.mipmap.ic_fre_bg_dark)
        }
    }

    override fun initView() {
        initThemeColor()
        list = ArrayList<FrequencyBean>()

        initStaticList()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.setLayoutManager(linearLayoutManager)
        frequencyAdapter = LocateFrequencyAdapter(this, list)
        binding.recyclerview.setAdapter(frequencyAdapter)
        // The tapped row is highlighted before the server confirms, so after a failure it stays
        // highlighted while the error toast shows and the screen stays open.
        frequencyAdapter.setItemClickListener { _, position ->
            frequencyAdapter.setSelectPosition(position)
            saveFrequency(list[position].minute, true)
        }
    }

    /**
     * Adds the options in the fixed order 0, 10, 30, 60, so list indices match the adapter
     * positions used by the click handler and updateUi.
     */
    private fun initStaticList() {
        try {
            val deviceBean = DbManager.getInstance().currentSelectWatch
            val battery = AppCache.getBattery(deviceBean.imei)
            // Converts the stored percentage to a fraction, for example 85 becomes 0.85.
            val dBattery = battery.toDouble() / 100.0
            val deviceType = deviceBean.version
            // A version containing "RTOS" or "rtos" selects the RTOS estimate; any other casing or
            // text falls to ADOS.
            val newDeviceT =
                if (deviceType.contains("RTOS") || deviceType.contains("RTOS".lowercase(Locale.ROOT))) "RTOS" else "ADOS"
            list.add(
                FrequencyBean(
                    0,
                    BatteryUtils.calAvailableTime(newDeviceT, BatteryUtils.TOTAL_POWER_DEFAULT, 0, dBattery)
                )
            )
            list.add(
                FrequencyBean(
                    10,
                    BatteryUtils.calAvailableTime(newDeviceT, BatteryUtils.TOTAL_POWER_DEFAULT, 10, dBattery)
                )
            )
            list.add(
                FrequencyBean(
                    30,
                    BatteryUtils.calAvailableTime(newDeviceT, BatteryUtils.TOTAL_POWER_DEFAULT, 30, dBattery)
                )
            )
            list.add(
                FrequencyBean(
                    60,
                    BatteryUtils.calAvailableTime(newDeviceT, BatteryUtils.TOTAL_POWER_DEFAULT, 60, dBattery)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Fall back to fixed durations when the battery-based estimate could not be built
            if (list.size <= 0) {
                list.add(FrequencyBean(0, "24"))
                list.add(FrequencyBean(10, "2"))
                list.add(FrequencyBean(30, "6"))
                list.add(FrequencyBean(60, "10"))
            }
        }
    }

    /**
     * Maps a frequency in minutes to a list position, treating 1440 (24 * 60) as the 0 option. For
     * example, 30 selects position 2. A value matching no option leaves the current selection
     * unchanged.
     */
    private fun updateUi(frequency: Int) {
        var tempMinute = frequency
        if (tempMinute == 24 * 60) {
            tempMinute = 0
        }
        var i = 0
        for (bean in list) {
            if (bean.minute == tempMinute) {
                MagicLog.e("===:" + i)
                frequencyAdapter.setSelectPosition(i)
            }
            i++
        }
    }

    override fun initData() {}
    private fun getConfigData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().getDeviceConfigData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(result: String) {
                    // Returns before dismissing the dialog when the activity is already finishing.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    val responseBody = JSONObject(result)
                    // The "data" field is itself a JSON string, so it is parsed a second time. The
                    // result replaces any config loaded by getCache.
                    jsonResult = JSONObject(responseBody.getString("data"))
                    val frequency = jsonResult?.getString("locationFrequency")
                    if (!NormalUtil.isEmpty(frequency)) {
                        updateUi(frequency!!.toInt())
                    } else {
                        // When the server has no frequency, 0 is posted with tip false. After
                        // success the screen stays open and updateUi marks the 0 option.
                        saveFrequency(0, false)
                    }
                }

                override fun onFailed(errorMsg: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(errorMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Adds the subscription to mDisposable with the other requests of this screen.
                    mDisposable.add(d)
                }
            })
    }

    /**
     * tip separates a user tap (toast, then finish) from the default set by getConfigData (only
     * updateUi).
     */
    private fun saveFrequency(frequency: Int, tip: Boolean) {
        LoadDataDialog.getInstance().showDialog(this)
        val paramsBody = MagicUtil.getParamsBody("locationFrequency", frequency)
        MagicNet.getInstance().getAppService().setLocFrequency(paramsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(result: String) {
                    try {
                        if (isFinishing) return
                        // Keeps the in-memory config in step as a string, the form getCache and
                        // getConfigData read back, so saveCache stores the new frequency.
                        jsonResult?.put("locationFrequency", frequency.toString() + "")
                        LoadDataDialog.getInstance().dismiss()
                        if (tip) {
                            ToastUtil.showToast(getString(R.string.edit_suc))
                            finish()
                        } else {
                            updateUi(frequency)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(errorMsg: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(errorMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    /**
     * Shows the stored selection before the network reply arrives; a missing key or bad JSON is
     * only logged.
     */
    private fun getCache() {
        try {
            val configInfo = DbManager.getInstance().configData
            if (configInfo != null && configInfo.json.isNotEmpty()) {
                jsonResult = JSONObject(configInfo.json)
                val frequency = jsonResult?.getString("locationFrequency")
                if (!NormalUtil.isEmpty(frequency)) {
                    updateUi(frequency!!.toInt())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveCache() {
        try {
            // Skips saving when jsonResult is null, which happens when no config was loaded.
            if (!NormalUtil.isEmpty(jsonResult?.toString())) {
                val dbManager = DbManager.getInstance()
                dbManager.saveConfigData(jsonResult?.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after finish() from a successful edit too, so the next open of the screen reads the
     * updated frequency from the cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        saveCache()
    }
}
