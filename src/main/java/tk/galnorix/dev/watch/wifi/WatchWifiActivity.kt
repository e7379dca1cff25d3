/*
 * Shows the Wi-Fi entries saved for the watch, lets the user select and delete them, and opens the
 * screens for adding more. onCreate builds the views once, and onResume fetches the list from the
 * server each time the screen comes to the front, so entries added on the two add screens appear
 * on return. wifiList is one mutable list shared with WatchWifiAdapter. Both the fetch and the
 * delete callbacks change it in place and then notify the adapter. The edit flag lives here and
 * reaches the adapter through refreshEdit, which runs after every change to the list's contents.
 */
package tk.galnorix.dev.watch.wifi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.reflect.Type

import org.json.JSONObject

import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.WatchWifiBean
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcWatchWifiBinding

class WatchWifiActivity : DevBaseActivity() {

    private lateinit var binding: AcWatchWifiBinding
    /**
     * True while the list is in selection mode; the title button toggles it, and refreshEdit
     * forces it back to false when the list is empty.
     */
    private var edit = false
    private lateinit var adapter: WatchWifiAdapter
    /**
     * The adapter receives this same instance in initRecyclerview; it is only cleared, refilled or
     * trimmed and never reassigned, so the adapter always sees its current contents.
     */
    private lateinit var wifiList: MutableList<WatchWifiBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcWatchWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Also runs right after onCreate on first start, so the initial load and the reload after
     * returning from an add screen share this path.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun initData() {

    }

    override fun initView() {
        // The cast means the title's parent must be a RelativeLayout; the top margin pushes the
        // title below the status bar.
        val layoutParams = (binding.wifiTitle.root.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = getStatusBarHeight()
        }
        binding.wifiTitle.root.layoutParams = layoutParams

        // Stays hidden until refreshEdit finds at least one entry.
        binding.wifiTitle.llEdit.visibility = View.GONE

        binding.wifiTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.wifiTitle.llEdit.setOnClickListener {
            edit = !edit
            refreshEdit()
        }
        binding.tvAddPhone.setOnClickListener {
            startActivity(Intent(this, PhoneAroundActivity::class.java))
        }
        binding.tvAddWatchWifi.setOnClickListener {
            startActivity(Intent(this, WatchAroundActivity::class.java))
        }
        binding.tvDelete.setOnClickListener {
            delete()
        }
        initRecyclerview()
    }

    private fun initRecyclerview() {
        wifiList = mutableListOf()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = linearLayoutManager
        adapter = WatchWifiAdapter(this, wifiList)
        binding.recyclerview.adapter = adapter
    }

    /**
     * Beans and ids are gathered in the same pass, so the entries removed locally after success
     * match the ids sent to the server.
     */
    private fun delete() {
        val deleteList: MutableList<WatchWifiBean> = mutableListOf()
        val ids: MutableList<Int> = mutableListOf()
        wifiList.forEach {
            if (it.isSelect) {
                ids.add(it.id)
                deleteList.add(it)
            }
        }
        deleteWifi(ids, deleteList)

    }

    /**
     * Keeps the edit button, title text, delete button and adapter mode in step. For example,
     * after deleting both of two entries the size is 0, so edit drops to false, the edit and
     * delete buttons hide and the adapter leaves selection mode.
     */
    private fun refreshEdit() {
        if (wifiList.size > 0) {
            binding.wifiTitle.llEdit.visibility = View.VISIBLE
        } else {
            edit = false
            binding.wifiTitle.llEdit.visibility = View.GONE
        }
        if (edit) {
            binding.wifiTitle.tvOther.text = getString(R.string.cancel)
            binding.tvDelete.visibility = View.VISIBLE
        } else {
            binding.wifiTitle.tvOther.text = getString(R.string.edit)
            binding.tvDelete.visibility = View.GONE
        }
        // The adapter's setter redraws every row, so the selection markers appear or disappear at
        // once.
        adapter.edit = edit
    }

    /**
     * The local list changes only in onSuccess, so a failed request leaves the screen as it was.
     */
    private fun deleteWifi(list: List<Int>, deleteList: MutableList<WatchWifiBean>) {
        MagicNet.getInstance().appService.deleteWifi(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }

                override fun onSuccess(data: String) {
                    try {
                        // Skips UI work when the response arrives after the activity has started
                        // finishing.
                        if (isFinishing) {
                            return
                        }
                        deleteList.forEach {
                            // Removes the same bean instances that delete collected from wifiList.
                            wifiList.remove(it)
                        }
                        adapter.notifyDataSetChanged()
                        // Runs after the removal so that an emptied list leaves edit mode.
                        refreshEdit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }

    private fun getData() {
        MagicNet.getInstance().appService.addedWifi
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }

                override fun onSuccess(data: String) {
                    try {
                        if (isFinishing) {
                            return
                        }
                        // The response is a JSON object whose "data" field holds the array; Gson
                        // parses it into beans using the list type captured by the TypeToken.
                        val json = JSONObject(data)
                        val listType: Type = object : TypeToken<List<WatchWifiBean>>() {}.type
                        val gson = GsonBuilder().create()
                        val list: List<WatchWifiBean> = gson.fromJson(json.getString("data"), listType)
                        // The list is refilled only after parsing succeeds, so a malformed
                        // response is printed by the catch and leaves the previous entries in
                        // place.
                        wifiList.clear()
                        wifiList.addAll(list)
                        refreshEdit()
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }

}
