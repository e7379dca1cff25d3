/*
 * Shows the selected watch's health readings as a two-column grid of cards and opens a detail
 * screen when a card is tapped. Each time the screen resumes, getData fetches a HealthData record
 * from the server on an IO thread and passes it to dealData on the main thread. dealData splits
 * that record into one HealthData per card. It keeps only the cards whose feature codes appear in
 * the current watch's func string. On completion it swaps the result into dataList, the list
 * handed to healthAdapter, and refreshes the adapter.
 */
package tk.galnorix.dev.watch.health

import android.content.Intent
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.HealthData
import tk.galnorix.dev.bean.WatchFuncEnum
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.JCObserver
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.watch.StepActivity
import tk.galnorix.dev.watch.rope.RopeDetailActivity
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcHealthBinding
import android.view.View

class HealthActivity : DevBaseTitleActivity() {
    private lateinit var binding:AcHealthBinding
    /**
     * Created in initView before the adapter is built. Afterwards it is only cleared and refilled
     * in place in dealData's onComplete, never reassigned.
     */
    private lateinit var dataList: MutableList<HealthData>
    private lateinit var healthAdapter: HealthAdapter

    override fun initData() {

    }

    override fun setLayoutView(): View {
        binding = AcHealthBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the cards after returning from a detail or settings
        // screen, not just on first launch.
        getData()
    }

    override fun initView() {
        dataList = ArrayList()
        setTitleText(getString(R.string.sport_health))
        // The title bar's right-hand text becomes a settings entry that opens
        // HealthFrequencyActivity.
        baseBinding.normalTitle.tvRight.visibility = View.VISIBLE
        baseBinding.normalTitle.tvRight.text = getString(R.string.action_settings)
        baseBinding.normalTitle.tvRight.setOnClickListener {
            startActivity(Intent(this,HealthFrequencyActivity::class.java))
        }


        initRecyclerview()
    }

    private fun initRecyclerview() {
        // Two vertical columns in a staggered grid, so cards of different viewType can have
        // different heights.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerview.layoutManager = layoutManager
        healthAdapter = HealthAdapter(this, dataList)

        binding.recyclerview.adapter = healthAdapter

        // The dataType values tested here are the ones assigned in dealData. Types 1 and 4 both
        // open StepActivity, and any other value does nothing.
        healthAdapter.setHealthListener { view, position ->
            when (dataList[position].dataType) {
                1 ->
                    //步数
                    startActivity(Intent(this, StepActivity::class.java))
                2 ->
                    //跳绳
                    startActivity(Intent(this, RopeDetailActivity::class.java))

                3 ->
                    //体温
                    startActivity(Intent(this, TemperatureActivity::class.java))
                4->{
                    //跑步
                    startActivity(Intent(this, StepActivity::class.java))
                }
            }
        }
        // The position is not used: this listener always opens BloodPressActivity whichever item
        // fired it.
        healthAdapter.setBloodPressListener { view, position ->
            startActivity(Intent(this, BloodPressActivity::class.java))
        }
        // Tells apart the two cards that share viewType 3: 6 opens blood oxygen, 7 opens heart
        // rate.
        healthAdapter.setBoxyRateListener { view, position ->
            when (dataList[position].dataType) {
                6 ->
                    //血氧
                    startActivity(Intent(this, BloodOxyActivity::class.java))
                7 ->
                    //心率
                    startActivity(Intent(this, RateActivity::class.java))
            }
        }
        healthAdapter.setSleepListener { view, position ->
            startActivity(Intent(this, SleepActivity::class.java))
        }
    }

    private fun getData() {
        // The loading dialog is dismissed in onSuccess or onFailed. Neither dismisses it when the
        // activity is already finishing, because both return first.
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.healthData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(resultT: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()

                        // The body is expected to carry the record under a "data" key, which
                        // getString reads as a JSON string before Gson maps it. A missing key or
                        // malformed JSON throws, and the catch below only prints the stack trace,
                        // leaving the cards from the previous load in place.
                        val jsonObject = JSONObject(resultT)
                        val data = jsonObject.getString("data")
                        val healthData: HealthData = GsonBuilder().create().fromJson(data, HealthData::class.java)


                        dealData(healthData)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(errorMsg: String?) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(errorMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription with the base class's mDisposable collection so
                    // it can be disposed along with the others held there.
                    mDisposable.add(d)
                }

            })
    }

    /**
     * 处理服务器返回的数据
     */
    private fun dealData(sourceData: HealthData) {
        // Filled on the IO thread inside create and read only in onComplete on the main thread,
        // after emission has finished.
        val newList = ArrayList<HealthData>()
        Observable.create(ObservableOnSubscribe<String> {
            // The cards are built into a fresh list on each load. The shared list is replaced and
            // the adapter notified only in onComplete on the main thread.

            val stepData = HealthData()
            // viewType is what the adapter gets to tell card layouts apart. dataType identifies
            // the reading and drives the click dispatch in initRecyclerview.
            stepData.viewType = 1
            stepData.dataType = 1
            stepData.step = sourceData.step
            stepData.stepTime = sourceData.stepTime

            val ropeData = HealthData()
            ropeData.viewType = 1
            ropeData.dataType = 2
            ropeData.ropeNum = sourceData.ropeNum
            ropeData.ropeTime = sourceData.ropeTime

            val temperatureData = HealthData()
            temperatureData.viewType = 1
            temperatureData.dataType = 3
            temperatureData.temperature = sourceData.temperature
            temperatureData.temperatureDate = sourceData.temperatureDate

            val runData = HealthData()
            runData.viewType = 1
            runData.dataType = 4
            // Running has no field in the server record, so this card gets a fixed "0" and an
            // empty time.
            runData.run = "0"
            runData.runTime = ""

            val bloodData = HealthData()
            bloodData.viewType = 2
            bloodData.dataType = 5
            bloodData.lpres = sourceData.lpres
            bloodData.hpres = sourceData.hpres

            val oxyData = HealthData()
            oxyData.viewType = 3
            oxyData.dataType = 6
            oxyData.boxy = sourceData.boxy

            val heartData = HealthData()
            heartData.viewType = 3
            heartData.dataType = 7
            heartData.hrate = sourceData.hrate

            val sleepData = HealthData()
            sleepData.viewType = 4
            sleepData.dataType = 8
            sleepData.sleepMinute = sourceData.sleepMinute
            sleepData.sleepBegin = sourceData.sleepBegin
            sleepData.sleepEnd = sourceData.sleepEnd
            sleepData.sleepDate = sourceData.sleepDate


            //判断记录
            val func = DbManager.getInstance().currentSelectWatch.func
            // The func string is read on the IO thread at every load, so a change of selected
            // watch shows up on the next resume.
            MagicLog.e("======func:$func")
            var isRope = false
            var isTemperature = false
            var isBlood = false
            var isOxyRate = false

            var isSleep = false
            // With an empty func no flag is set, newList stays empty and onComplete clears the
            // grid.
            if (!NormalUtil.isEmpty(func)) {
                val funcArray = func.split(",")
                // Each comma-separated entry must equal an enum code exactly, since entries are
                // not trimmed. Repeated codes just set the same flag again, so they never produce
                // duplicate cards.
                funcArray.forEach {
                when (it) {
                    WatchFuncEnum.HEALTH_MANAGE1.code -> {
                        isRope = true
                    }
                    WatchFuncEnum.HEALTH_MANAGE2.code -> {
                        isOxyRate = true
                    }

                    WatchFuncEnum.HEALTH_MANAGE3.code -> {
                        isBlood = true
                    }
                    WatchFuncEnum.HEALTH_MANAGE4.code -> {
                        isTemperature = true
                    }
                    WatchFuncEnum.HEALTH_MANAGE5.code -> {
                        isSleep = true
                    }
                }
                }
            }


            //手表特殊处理，直接全部添加一个集合里面
            if (isRope)
                // The order of cards is fixed here, not by the order of codes in func. For
                // example, if func lists the HEALTH_MANAGE5 code before the HEALTH_MANAGE2 code,
                // the list is oxygen, heart rate, sleep.
                newList.add(ropeData)
            if (isTemperature)
                newList.add(temperatureData)
            if (isBlood)
                newList.add(bloodData)
            // One code enables two cards: blood oxygen and heart rate are added together.
            if (isOxyRate) {
                newList.add(oxyData)
                newList.add(heartData)
            }
            if (isSleep)
                newList.add(sleepData)

            // No item is ever emitted. The stream only completes, so all the work happens in the
            // observer's onComplete.
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : JCObserver<String>() {
                override fun next(t: String) {

                }

                override fun onComplete() {
                    super.onComplete()
                    // Clearing and refilling in place, rather than appending, keeps repeated
                    // resumes from stacking duplicate cards.
                    dataList.clear()
                    dataList.addAll(newList)
                    healthAdapter.notifyDataSetChanged()
                }
            })
    }
}
