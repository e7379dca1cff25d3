/*
 * Builds a screen with a vertical RecyclerView, backed by LanguageSetAdapter and a PeriodBean
 * list, and sends one network request when the screen is created. The request runs on an IO thread
 * and its result comes back on the main thread. A loading dialog is shown before the request and
 * closed on both the success and the failure path.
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
import tk.galnorix.watch.databinding.AcLanguageSetBinding

/**
 * 模块功能描述:语言设置
 */
class LanguageSetActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcLanguageSetBinding
    /**
     * The adapter holds this same list instance, so its item count follows whatever this list
     * contains.
     */
    private lateinit var dataList: MutableList<PeriodBean>
    private lateinit var setAdapter: LanguageSetAdapter

    override fun setLayoutView(): View {
        binding = AcLanguageSetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun onCreateActivity() {
        // Sets up the list and adapter before the request, so the RecyclerView has an adapter even
        // while the list is still empty.
        initRecyclerview()
        getData()
    }

    private fun initRecyclerview() {
        //将适配器和数据源关联
        dataList = mutableListOf()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        setAdapter = LanguageSetAdapter(this, dataList)
        binding.recyclerview.adapter = setAdapter
    }

    private fun getData() {
        // Shows the dialog before subscribing; each callback below is then responsible for closing
        // it.
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService()
            .delRopeMac()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(string: String) {
                    try {
                        // Leaves the dialog alone once the activity is finishing, so it is not
                        // dismissed against a window that is going away.
                        if (this@LanguageSetActivity.isFinishing){
                            return
                        }
                        LoadDataDialog.getInstance().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Uses the same finishing check, then closes the dialog and shows the failure
                // message as a toast.
                override fun onFailed(msg: String) {
                    if (this@LanguageSetActivity.isFinishing){
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(msg)
                }

                // Runs the parent's handling first, then adds the subscription to the inherited
                // mDisposable container.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }
}
