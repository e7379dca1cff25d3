/*
 * Shows the watch contact book in four groups (family, friends, other, schoolmates), each backed
 * by its own mutable list and adapter. On create it builds the lists, draws any JSON snapshot
 * cached in DbManager, then fetches the phone book from the network. Both paths store the payload
 * in jsonData and call dealData, which parses four arrays with Gson and refills the lists in
 * place. Pull-to-refresh and an EDIT_REFRESH event reload the data, and onDestroy writes jsonData
 * back to the cache before unregistering from EventBus.
 */
package tk.galnorix.dev.watch.func

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.ContactBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcContactsKtBinding

/**
 * 通讯录
 */
class ContactsActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcContactsKtBinding
    /**
     * Latest "data" object from the server or cache; stays null until one loads, and saveCache
     * writes nothing while it is null.
     */
    private var jsonData: JSONObject? = null
    /**
     * The four lists are created once in initView and handed to the adapters, so dealData clears
     * and refills them rather than replacing them.
     */
    private lateinit var familyData: MutableList<ContactBean>
    private lateinit var friendData: MutableList<ContactBean>
    private lateinit var otherData: MutableList<ContactBean>
    private lateinit var schoolmateData: MutableList<ContactBean>
    private lateinit var familyAdapter: ContactsAdapter
    private lateinit var friendAdapter: ContactsAdapter
    private lateinit var otherAdapter: ContactsAdapter
    private lateinit var schoolmateAdapter: ContactsAdapter

    override fun setLayoutView(): View {
        binding = AcContactsKtBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initView must run before getCache, because dealData uses the lists and adapters that
     * initView creates.
     */
    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        setTitleText(getString(R.string.watch_contact))
        initView()
        getCache()
        getData(false)
    }

    override fun initView() {
        baseBinding.normalTitle.ivRight.visibility = View.VISIBLE
        baseBinding.normalTitle.ivRight.setOnClickListener {
            val intent = Intent(this, AddEditContactsActivity::class.java)
            startActivity(intent)
        }

        // The lists have to exist before the adapters below are constructed around them.
        familyData = ArrayList()
        friendData = ArrayList()
        otherData = ArrayList()
        schoolmateData = ArrayList()

        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(true)

        var layoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.setHasFixedSize(true)
        binding.scrollView.setNestedScrollingEnabled(false)
        familyAdapter = ContactsAdapter(this, 1, familyData)
        binding.recyclerview.adapter = familyAdapter


        layoutManager = LinearLayoutManager(this)
        binding.recyclerviewFriend.layoutManager = layoutManager
        binding.recyclerviewFriend.setHasFixedSize(true)
        friendAdapter = ContactsAdapter(this, 2, friendData)
        binding.recyclerviewFriend.adapter = friendAdapter

        layoutManager = LinearLayoutManager(this)
        binding.recyclerviewOther.layoutManager = layoutManager
        binding.recyclerviewOther.setHasFixedSize(true)
        otherAdapter = ContactsAdapter(this, 3, otherData)
        binding.recyclerviewOther.adapter = otherAdapter

        layoutManager = LinearLayoutManager(this)
        binding.recyclerviewSchoolmate.layoutManager = layoutManager
        binding.recyclerviewSchoolmate.setHasFixedSize(true)
        schoolmateAdapter = ContactsAdapter(this, 4, schoolmateData)
        binding.recyclerviewSchoolmate.adapter = schoolmateAdapter

        // Passes true, so no loading dialog is shown; the pull header is closed again in onSuccess
        // or onFailed.
        binding.refreshLayout.setOnRefreshListener { //刷新
            getData(true)
        }

        // A contact whose type is 0 opens read-only, type 1 opens for editing, and any other type
        // sets both flags false. For example, type 1 gives seeDetail false and edit true. The
        // "type" extra is 0 for this group.
        familyAdapter.setItemClickListener { view, position ->
            val contactBean = familyData[position]
            val type = contactBean.type
            val seeDetail = type == 0
            val edit = type == 1
            val intent = Intent(this, AddEditContactsActivity::class.java)
            intent.putExtra("seeDetail", seeDetail)
            intent.putExtra("edit", edit)
            intent.putExtra("type", 0)
            intent.putExtra("contact", contactBean)
            startActivity(intent)
        }

        // Same type-to-flag mapping as the family list, but the "type" extra is 1.
        friendAdapter.setItemClickListener { view, position ->
            val contactBean = friendData[position]
            val type = contactBean.type
            val seeDetail = type == 0
            val edit = type == 1
            val intent = Intent(this, AddEditContactsActivity::class.java)
            intent.putExtra("seeDetail", seeDetail)
            intent.putExtra("edit", edit)
            intent.putExtra("type", 1)
            intent.putExtra("contact", contactBean)
            startActivity(intent)
        }

        // Other and schoolmate entries ignore the contact's type and always open for editing;
        // their "type" extras are 11 and 2.
        otherAdapter.setItemClickListener { view, position ->
            val contactBean = otherData[position]
            val intent = Intent(this, AddEditContactsActivity::class.java)
            intent.putExtra("seeDetail", false)
            intent.putExtra("edit", true)
            intent.putExtra("type", 11)
            intent.putExtra("contact", contactBean)
            startActivity(intent)
        }

        schoolmateAdapter.setItemClickListener { view, position ->
            val contactBean = schoolmateData[position]
            val intent = Intent(this, AddEditContactsActivity::class.java)
            intent.putExtra("seeDetail", false)
            intent.putExtra("edit", true)
            intent.putExtra("type", 2)
            intent.putExtra("contact", contactBean)
            startActivity(intent)
        }
    }

    override fun initData() {}

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread. A first
     * load or an event reload shows the modal dialog; a pull refresh relies on the header instead.
     */
    private fun getData(refresh: Boolean) {
        if (!refresh) {
            LoadDataDialog.getInstance().showDialog(this)
        }
        MagicNet.getInstance().getAppService().getPhoneBookList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    // Skips UI work once the activity is finishing.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    val jsonObject = JSONObject(json)
                    // Reads "data" with getString and parses the result again. This accepts either
                    // a nested object or JSON text, and whichever it is replaces jsonData.
                    jsonData = JSONObject(jsonObject.getString("data"))
                    dealData()
                    binding.refreshLayout.closeHeaderOrFooter()
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.refreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeps the subscription in the base class's mDisposable.
                    mDisposable.add(d)
                }
            })
    }

    /**
     * Maps bindParentList to family, phoneBookList to other, friendList to friends and
     * classmateList to schoolmates. getString throws JSONException if one of these keys is
     * missing, so the lists are then left unchanged.
     */
    private fun dealData() {
        val type: Type = object : TypeToken<List<ContactBean>>() {}.type
        val gson = GsonBuilder().create()
        val adminList: List<ContactBean> = gson.fromJson(jsonData?.getString("bindParentList"), type)
        val phoneList: List<ContactBean> = gson.fromJson(jsonData?.getString("phoneBookList"), type)
        val friendList: List<ContactBean> =
            gson.fromJson(jsonData?.getString("friendList"), type)
        val schoolmateList: List<ContactBean> =
            gson.fromJson(jsonData?.getString("classmateList"), type)

        // The lists are cleared before refilling, so a refresh replaces the cached entries instead
        // of appending to them.
        familyData.clear()
        friendData.clear()
        otherData.clear()
        schoolmateData.clear()
        familyData.addAll(adminList)
        otherData.addAll(phoneList)
        friendData.addAll(friendList)
        schoolmateData.addAll(schoolmateList)

        // A non-empty group shows its header with the count and its list, while an empty group
        // hides both. For example, 3 friends puts "3" into friend_count and shows
        // recyclerviewFriend.
        try {
            if (familyData.size > 0) {
                binding.tvFamily.text = getString(R.string.family_count, familyData.size.toString())
                binding.tvFamily.visibility = View.VISIBLE
                binding.recyclerview.visibility = View.VISIBLE
            } else {
                binding.tvFamily.visibility = View.GONE
                binding.recyclerview.visibility = View.GONE
            }

            if (friendData.size > 0) {
                binding.tvFriend.text = getString(R.string.friend_count, friendData.size.toString())
                binding.tvFriend.visibility = View.VISIBLE
                binding.recyclerviewFriend.visibility = View.VISIBLE
            } else {
                binding.tvFriend.visibility = View.GONE
                binding.recyclerviewFriend.visibility = View.GONE
            }

            if (otherData.size > 0) {
                binding.tvOther.text = getString(R.string.contacts_other, otherData.size.toString())
                binding.tvOther.visibility = View.VISIBLE
                binding.recyclerviewOther.visibility = View.VISIBLE
            } else {
                binding.tvOther.visibility = View.GONE
                binding.recyclerviewOther.visibility = View.GONE
            }

            if (schoolmateData.size > 0) {
                binding.tvSchoolmate.text =
                    getString(R.string.student_number, schoolmateData.size.toString())
                binding.tvSchoolmate.visibility = View.VISIBLE
                binding.recyclerviewSchoolmate.visibility = View.VISIBLE
            } else {
                binding.tvSchoolmate.visibility = View.GONE
                binding.recyclerviewSchoolmate.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // All four adapters are notified after every refill, even for groups whose contents did
        // not change.
        familyAdapter.notifyDataSetChanged()
        friendAdapter.notifyDataSetChanged()
        otherAdapter.notifyDataSetChanged()
        schoolmateAdapter.notifyDataSetChanged()
    }

    /**
     * Only a stored record with non-empty json is drawn. A JSONException is caught, and the screen
     * then waits for the network result.
     */
    private fun getCache() {
        try {
            val data = DbManager.getInstance().contactsData
            if (data != null) {
                val json = data.json
                if (json.isNotEmpty()) {
                    jsonData = JSONObject(data.json)
                    dealData()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Saves whatever jsonData holds last, whether it came from the network or the cache.
     */
    private fun saveCache() {
        try {
            if (jsonData != null) {
                DbManager.getInstance().saveContactsData(jsonData.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // An EDIT_REFRESH event triggers a full reload with the loading dialog.
        if (event.from == JCConstant.EDIT_REFRESH) {
            getData(false)
        }
    }

    override fun onDestroy() {
        // Saves before the base class tears down, so the last loaded contacts are available to
        // getCache on the next launch.
        saveCache()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
