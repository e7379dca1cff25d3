/*
 * Loads one category of SMS records from the server and shows them in a pull-to-refresh list. The
 * category goes into the arguments in getFragment and is read back in onCreateView. onViewCreated
 * uses it to pick the description text, and getData sends it as the request type. initView builds
 * the list and the adapter that shares it, then starts the first load. Both that first load and
 * each pull request page 1 with 100 rows. A non-empty reply replaces the shared list before the
 * adapter is told to redraw.
 */
package tk.galnorix.dev.chat.sms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseFragment
import tk.galnorix.dev.bean.SmsBean
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.FragmentKnownSmsBinding

class AllSmsFragment : DevBaseFragment() {
    private lateinit var binding: FragmentKnownSmsBinding
    // 0 shows the other-SMS description, anything else the known-SMS one
    private var type = 0

    companion object {
        /**
         * Keeps the category in the argument Bundle rather than on a field, so onCreateView reads
         * it back from the arguments.
         */
        fun getFragment(type: Int): AllSmsFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = AllSmsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentKnownSmsBinding.inflate(inflater, container, false)
        type = requireArguments().getInt("type")
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initView builds the refresh header, layout manager and adapter with this context, so it
        // has to run after attach.
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (type == 0) {
            binding.tvDesc.text = getString(R.string.sms_other_desc)
        } else {
            binding.tvDesc.text = getString(R.string.sms_known_desc)
        }
    }

    override fun initView() {
        smsList = mutableListOf()
        binding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(mContext))
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }
        val manager = LinearLayoutManager(mContext)
        binding.recyclerview.layoutManager = manager
        // The adapter gets the same smsList object that getData later clears and refills, so its
        // rows follow that list after notifyDataSetChanged.
        smsAdapter = AllSmsAdapter(mContext, smsList)
        binding.recyclerview.adapter = smsAdapter
        binding.smartRefreshLayout.setOnRefreshListener { getData(1) }
        getData(1)
    }

    override fun initData() {

    }

    private fun getData(page: Int) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views and the shared list are touched.
        MagicNet.getInstance().appService
                .getSmsList(page, 100, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MagicObserver() {
                    override fun onSuccess(response: String) {
                        try {
                            val jsonObjectResponse = JSONObject(response)
                            // The data field is read as a string and parsed again as its own
                            // JSONObject, whose list field holds the JSON array of SMS records. A
                            // missing field throws a JSONException, which lands in the catch
                            // below.
                            val jsonObject2 = JSONObject(jsonObjectResponse.getString("data"))
                            // The anonymous TypeToken subclass keeps the generic List<SmsBean>
                            // type, so Gson builds SmsBean items instead of plain maps.
                            val typeList = object : TypeToken<List<SmsBean>>() {}.type
                            val list = GsonBuilder().create().fromJson<List<SmsBean>>(jsonObject2.getString("list"), typeList)
                            if (list != null && list.isNotEmpty()) {
                                smsList.clear()
                                smsList.addAll(list)
                                smsAdapter.notifyDataSetChanged()
                            }
                            // The refresh header is closed both here and in the catch, so a pull
                            // does not stay spinning after a successful reply, even one that fails
                            // to parse.
                            binding.smartRefreshLayout.closeHeaderOrFooter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.showToast(e.message)
                            binding.smartRefreshLayout.closeHeaderOrFooter()
                        }
                    }

                    override fun onFailed(errorMessage: String?) {
                        try {
                            LoadDataDialog.getInstance().dismiss()
                            ToastUtil.showToast(errorMessage)
                            binding.smartRefreshLayout.closeHeaderOrFooter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Collects the subscription with the others in mDisposable, which is held
                        // by the base fragment.
                        mDisposable.add(d)
                    }
                })
    }

    private lateinit var mContext: Context
    private lateinit var smsList: MutableList<SmsBean>
    private lateinit var smsAdapter: AllSmsAdapter
}
