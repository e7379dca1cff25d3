/*
 * A screen that lists PeriodBean items through LanguageSetAdapter and starts one network request
 * when it is created. initRecyclerview builds an empty list and the adapter. getData then shows a
 * loading dialog and calls delRopeMac on a background thread. The result comes back on the main
 * thread. On success the dialog is dismissed; on failure it is dismissed and the message is shown
 * as a toast.
 */
package tk.galnorix.dev.watch.func

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.PeriodBean
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.databinding.AcTimeZoneSetBinding

class TimeZoneSetActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcTimeZoneSetBinding

    /**
     * This is lateinit and assigned only in initRecyclerview, so reading it before
     * onCreateActivity throws.
     */
    private lateinit var dataList: MutableList<PeriodBean>
    private lateinit var setAdapter: LanguageSetAdapter

    override fun setLayoutView(): View {
        binding = AcTimeZoneSetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
    }

    override fun onCreateActivity() {
        // The recycler view and its list are set up before the request starts, so they already
        // exist when a callback runs.
        initRecyclerview()
        getData()
    }

    override fun initData() {
    }

    private fun initRecyclerview() {
        // The adapter receives this same list instance, so items added here later show up once the
        // adapter is notified.
        dataList = ArrayList()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        setAdapter = LanguageSetAdapter(this, dataList)
        binding.recyclerview.adapter = setAdapter
    }

    private fun getData() {
        LoadDataDialog.getInstance().showDialog(this)
        // subscribeOn moves the call to the io scheduler, and observeOn returns the callbacks to
        // the main thread where the dialog and toast must be used.
        MagicNet.getInstance().appService
            .delRopeMac()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        // Skips dialog work once the activity is finishing. Exceptions here are
                        // printed, not rethrown.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    // Same finishing check as onSuccess, so no dialog or toast is handled for a
                    // closing screen.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // super runs first, and then the subscription is added to the inherited
                    // mDisposable so it can be disposed together with the other subscriptions held
                    // there.
                    mDisposable.add(disposable)
                }
            })
    }
}
