package tk.galnorix.dev.watch.func

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.PhotoBean
import tk.galnorix.dev.dialog.ConfirmOperateDialog
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.dev.view.GridSpacingItemDecoration
import tk.galnorix.gat.view.DialogImageSureCancel
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcRemoteCamreaBinding

/**
 * Photo grid plus a full-screen horizontal preview. Both adapters are built on the same photoList
 * instance, so every change to photoList must be followed by notifying both adapters.
 */
class RemoteCameraActivity: DevBaseTitleActivity() {

    private lateinit var binding: AcRemoteCamreaBinding
    private lateinit var photoList: MutableList<PhotoBean>
    private lateinit var photoAdapter: RemoteCameraAdapter
    private lateinit var previewAdapter: PreviewPhotoAdapter
    private lateinit var previewManager: LinearLayoutManager
    private lateinit var previewLiveData: MutableLiveData<Boolean>

    private var dialog: ConfirmOperateDialog? = null

    private var delPhotoDialog: ConfirmOperateDialog? = null

    /**
     * Index into photoList of the photo shown in preview. -1 means no photo is known, and the
     * delete button then does nothing.
     */
    private var delPreviewPosition: Int = -1

    private var isEdit = false

    /**
     * photoList index taken from the grid's delete callback. It is read only when the user
     * confirms, so it can be stale if the list changed in between.
     */
    private var delPosition = 0

    private var showPreview = false

    private var handler: Handler? = null


    override fun setLayoutView(): View {
        binding = AcRemoteCamreaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.remote_photo))
        handler = Handler()
        baseBinding.normalTitle.tvRight.text = getString(R.string.choice)
        baseBinding.normalTitle.tvRight.setTextColor(resources.getColor(R.color.blue))
        previewLiveData = MutableLiveData()
        startObserve()
        initView()
        getData(1, false)
    }

    private fun startObserve() {
        previewLiveData.observe(this) { t ->
            MagicLog.e("===preview:$t")
            if (t) {
                baseBinding.normalTitle.tvRight.visibility = View.GONE
                binding.ivTakePhoto.visibility = View.GONE
                binding.llDelete.visibility = View.VISIBLE

            } else {
                showSelect()
                baseBinding.normalTitle.tvRight.visibility = View.VISIBLE
                binding.ivTakePhoto.visibility = View.VISIBLE
                binding.llDelete.visibility = View.GONE
            }
        }
    }

    private fun changeEdit() {
        isEdit = !isEdit
        photoAdapter.setEdit(isEdit)
        if (isEdit) {
            baseBinding.normalTitle.tvRight.text = getString(R.string.cancel)
            baseBinding.normalTitle.tvRight.setTextColor(resources.getColor(R.color.clr_7e_black))
            binding.llDelete.visibility = View.VISIBLE
            binding.ivTakePhoto.visibility = View.GONE
        } else {
            baseBinding.normalTitle.tvRight.text = getString(R.string.choice)
            baseBinding.normalTitle.tvRight.setTextColor(resources.getColor(R.color.blue))
            binding.llDelete.visibility = View.GONE
            binding.ivTakePhoto.visibility = View.VISIBLE
        }
    }

    private fun changeNoDataUi() {
        isEdit = false
        photoAdapter.setEdit(isEdit)
        baseBinding.normalTitle.tvRight.text = getString(R.string.choice)
        baseBinding.normalTitle.tvRight.setTextColor(resources.getColor(R.color.blue))
        binding.llDelete.visibility = View.GONE
        binding.ivTakePhoto.visibility = View.VISIBLE

    }

    override fun initData() {

    }

    override fun initView() {
        photoList = ArrayList()
        baseBinding.normalTitle.tvRight.setOnClickListener { changeEdit() }
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.recyclerview.addItemDecoration(GridSpacingItemDecoration(3, 15, false))
        binding.recyclerview.layoutManager = gridLayoutManager
        photoAdapter = RemoteCameraAdapter(this, photoList)
        (binding.recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerview.adapter = photoAdapter
        initPreviewRecyclerview()
        binding.refreshLayout.setOnRefreshListener {
            // Clears an earlier "no more data" state so paging can start again from page 1.
            binding.refreshLayout.resetNoMoreData()
            loadPage = 1
            getData(1, false)
        }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
        binding.ivTakePhoto.setOnClickListener {
            initDialog()
            dialog?.showDialog()
        }
        photoAdapter.setTakePhotoListener { _, _ ->
            initDialog()
            dialog?.showDialog()
        }
        photoAdapter.setDelItemListener { _, position ->
            delPosition = position
            initDelPhotoDialog()
            delPhotoDialog?.showDialog()
        }
        photoAdapter.setItemClickListener { _, position ->
            if (isEdit) {
                MagicLog.e("编辑模式return====")
                return@setItemClickListener
            }
            delPreviewPosition = position
            binding.previewRecyclerview.scrollToPosition(position)
            binding.previewRecyclerview.visibility = View.VISIBLE
            showPreview = true
            previewLiveData.value = showPreview
        }
        baseBinding.normalTitle.normalIvBack.setOnClickListener {
            if (showPreview) {
                binding.previewRecyclerview.visibility = View.GONE
                showPreview = false
                previewLiveData.value = showPreview
            } else {
                finish()
            }
        }
        binding.llDelete.setOnClickListener {
            try {
                if (showPreview) {
                    // The idle-scroll lookup can give -1 when no item is completely visible, so
                    // deleting is skipped.
                    if (delPreviewPosition==-1) return@setOnClickListener
                    MagicLog.e("=======delPreviewPosition：$delPreviewPosition")
                    delPreviewPhoto(delPreviewPosition, photoList[delPreviewPosition].id)
                } else {
                    batchDelPhoto()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun initPreviewRecyclerview(){
        previewManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        binding.previewRecyclerview.layoutManager = previewManager
        previewAdapter = PreviewPhotoAdapter(this, photoList)
        // Snaps to one photo per page, so the single completely visible item is the photo on
        // screen.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.previewRecyclerview)
        binding.previewRecyclerview.adapter = previewAdapter
        previewAdapter.setItemClickListener { t, position ->
            binding.previewRecyclerview.visibility = View.GONE
            showPreview = false
            previewLiveData.value = showPreview
        }
        binding.previewRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                MagicLog.e("===newState:$newState")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Updated only when scrolling stops, so this is the index of the photo the
                    // pager settled on.
                    delPreviewPosition = previewManager.findLastCompletelyVisibleItemPosition()
                    MagicLog.e("===newState: SCROLL_STATE_IDLE:$delPreviewPosition")
                }
            }
        })
    }

    private fun initDialog() {
        // Created once and reused, so the confirm listener is attached only once.
        if (dialog == null) {
            dialog = ConfirmOperateDialog(this)
            dialog?.initDialog(
                getString(R.string.friend_hint),
                getString(R.string.want_take_photo)
            )
            dialog?.setConfirmListener { t, pos ->
                takePhoto()
            }

        }
    }

    private fun initDelPhotoDialog() {
        if (delPhotoDialog == null) {
            delPhotoDialog = ConfirmOperateDialog(this)
            delPhotoDialog?.initDialog(getString(R.string.friend_hint), getString(R.string.delete_photo))
            delPhotoDialog?.setConfirmListener { t, pos ->
                try {
                    // The catch covers a delPosition that no longer fits the list, for example
                    // after a refresh shrank it.
                    delPhoto(delPosition,photoList[delPosition].id)
                }catch (e: IndexOutOfBoundsException){
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showWaitDialog() {
        val dialog = DialogImageSureCancel(this)
        dialog.setCancelListener { dialog.dismiss() }
        dialog.setSureListener {
            dialog.dismiss()
        }
        dialog.show()
        // After 5000 ms the list is reloaded from page 1, so photos taken in the meantime appear.
        // The callback is dropped in onDestroy, so it never runs after the activity is destroyed.
        handler?.postDelayed({
            dialog.dismiss()
            binding.refreshLayout.resetNoMoreData()
            loadPage = 1
            getData(1, false)
        }, 5000)

    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Last page requested. Refresh, the wait dialog and batch delete reset it to 1, and loadMore
     * advances it before fetching.
     */
    private var loadPage = 1
    /**
     * A page of 20 photos. With loadMore false the list is replaced and the loading dialog is
     * shown; with true the page is appended and the footer shows progress instead.
     */
    private fun getData(page: Int, loadMore: Boolean) {
        if (!loadMore) {
            LoadDataDialog.getInstance().showDialog(this)
        }
        MagicNet.getInstance().getAppService().getPhotoList(MagicSPUtil.getImei(), page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String?) {
                    // A response can arrive after the activity starts finishing. The UI is then
                    // left untouched.
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    val jsonObject = JSONObject(json!!)
                    // getString also accepts "data" as a nested object by turning it into text, so
                    // both shapes parse the same way.
                    val dataStr = jsonObject.getString("data")
                    val dataObj = JSONObject(dataStr)
                    val photoList1 = dataObj.getString("list")
                    val typeToken = object : TypeToken<List<PhotoBean>>() {}.type
                    val datePhotoList: List<PhotoBean> = GsonBuilder().create().fromJson(photoList1, typeToken)
                    if (!loadMore) {
                        photoList.clear()
                    }
                    // An empty page marks the end of paging. A non-empty one keeps load-more
                    // enabled for the next page.
                    if (datePhotoList.isNotEmpty()) {
                        photoList.addAll(datePhotoList)
                        binding.refreshLayout.setEnableLoadMore(true)
                    } else {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    if (photoList.size == 0) {
                        changeNoDataUi()
                    }
                    showSelect()
                    photoAdapter.notifyDataSetChanged()
                    previewAdapter.notifyDataSetChanged()
                    binding.refreshLayout.closeHeaderOrFooter()
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    if (loadMore) loadPage -= 1
                    ToastUtil.showToast(message)
                    binding.refreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Each request is added to mDisposable along with the screen's other requests.
                    mDisposable.add(disposable)
                }
            })
    }


    private fun loadMore() {
        loadPage += 1
        getData(loadPage, true)
    }

    private fun takePhoto() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().takePhoto().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String?) {
                    try {
                        LoadDataDialog.getInstance().dismiss()
                        showWaitDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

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

    private fun showSelect() {
        // The "choice" button is shown only when there are photos and the preview is closed.
        if (photoList.size > 0 && !showPreview) {
            baseBinding.normalTitle.tvRight.visibility = View.VISIBLE
        } else {
            baseBinding.normalTitle.tvRight.visibility = View.GONE
        }
    }

    private fun delPhoto(position: Int, id: Int) {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().deletePhoto(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    photoList.removeAt(position)
                    // Grid adapter positions are taken as one past the photoList index. For
                    // example, deleting index 2 notifies grid item 3 and refreshes from there on.
                    photoAdapter.notifyItemRemoved(position + 1)
                    photoAdapter.notifyItemRangeChanged(position+1,photoList.size)
                    previewAdapter.notifyDataSetChanged()
                    // If the last photo was deleted, the preview is closed so its toolbar state
                    // resets.
                    if (photoList.size <= 0) {
                        showPreview = false
                        previewLiveData.value = showPreview
                    }
                    showSelect()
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

    private fun delPreviewPhoto(position: Int, id: Int) {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().deletePhoto(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        LoadDataDialog.getInstance().dismiss()
                        photoList.removeAt(position)
                        photoAdapter.notifyItemRemoved(position + 1)
                        photoAdapter.notifyItemRangeChanged(position+1,photoList.size)
                        previewAdapter.notifyItemRemoved(position)
                        previewAdapter.notifyItemRangeChanged(position,photoList.size)
                        // Re-reads which page the pager shows after the removal.
                        delPreviewPosition = previewManager.findLastCompletelyVisibleItemPosition()
                        // If the deleted photo was the last one, the position can equal the new
                        // size. For example, with 5 photos, deleting index 4 leaves 4 photos, so
                        // position 4 steps back to 3.
                        if (delPreviewPosition == photoList.size){
                            delPreviewPosition -=1
                        }
                        MagicLog.e("====delPreviewPosition:$delPreviewPosition")
                        // Deleting the only remaining photo hides the preview entirely.
                        if (photoList.size <= 0) {
                            binding.previewRecyclerview.visibility = View.GONE
                            showPreview = false
                            previewLiveData.value = showPreview
                        }
                        showSelect()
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

    /**
     * Deletes every selected photo in one request.
     */
    private fun batchDelPhoto(){
        if (photoList.size <= 0) return
        val idBuilder = StringBuilder()
        for (bean in photoList) {
            if (bean.isSelect) {
                // Ids are joined with a trailing comma. For example, selected ids 3 and 7 give
                // "3,7,".
                val id = "${bean.id},"
                idBuilder.append(id)
            }
        }
        val idStr = idBuilder.toString()
        // Nothing is selected, so no request is sent.
        if (idStr.isEmpty()) return
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().batchDeletePhoto(idStr).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    // After the server deletes, the list is reloaded from page 1 instead of
                    // removing rows locally.
                    binding.refreshLayout.resetNoMoreData()
                    loadPage = 1
                    getData(1,false)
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while previewing closes the preview and consumes the key instead of leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && showPreview){
            binding.previewRecyclerview.visibility = View.GONE
            showPreview = false
            previewLiveData.value = showPreview
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
