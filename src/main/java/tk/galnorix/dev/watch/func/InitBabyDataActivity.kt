/*
 * Sets up a child's profile for a newly bound watch: it loads the bound admin's details, then the
 * child's stored data, lets the user pick a gender, name, watch number and cropped avatar, and
 * sends the edited data back. Loading runs in a chain: getBindAdminInfo fills imei, and only then
 * does getBabyInfo look up the stored device for that imei to get its token. The avatar is
 * uploaded as soon as it is picked. The path that comes back waits in imgHead until save merges
 * it, with sex and name, into the babyJson object fetched earlier. After a successful save, or
 * when the close button is pressed, EventBus events tell other screens to reload the main UI and
 * close the bind and login flows before this screen finishes.
 */
package tk.galnorix.dev.watch.func

import android.os.Bundle
import android.content.Intent

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import tk.galnorix.dev.DevMainActivity
import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.bean.RelationBean
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.db.entity.BoundDeviceEntity
import tk.galnorix.dev.rxnet.AloneNet
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.gat.utils.GlideEngine
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcInitBabyDataBinding

class InitBabyDataActivity : DevBaseActivity() {
    private lateinit var binding: AcInitBabyDataBinding
    /**
     * Child data object as returned by getBabyData; save edits fields on this same object, so
     * fields the screen does not touch are sent back unchanged.
     */
    private var babyJson: JSONObject? = null
    /**
     * 0 means no gender chosen yet, which save rejects; 1 is boy and 2 is girl, matching
     * selectSex.
     */
    private var sex = 0
    /**
     * Avatar path returned by the upload service; it stays empty until an upload succeeds, and
     * save sends whatever it holds as avatar.
     */
    private var imgHead = ""
    private var nickName = ""
    /**
     * Filled from the admin-info response; getBabyInfo and save both need it to find the stored
     * device and its token.
     */
    private var imei = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcInitBabyDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        setTitleMargin(binding.addTitle.root)
        binding.addTitle.ivBack.setOnClickListener { finish() }
        // The close button jumps straight to the main screen without saving, while back only
        // finishes this screen.
        binding.addTitle.ivClose.setOnClickListener {
            goMain2()
        }

        binding.tvUpload.setOnClickListener { changeHead() }
        binding.rlSave.setOnClickListener { save() }
        binding.llBoy.setOnClickListener {
            sex = 1
            selectSex(1)
        }
        binding.llGirl.setOnClickListener {
            sex = 2
            selectSex(2)
        }
    }

    /**
     * Only updates which option is highlighted; callers set the sex field themselves. Values other
     * than 1 or 2 leave both selections unchanged.
     */
    private fun selectSex(sex: Int) {
        if (sex == 1) {
            binding.llBoy.isSelected = true
            binding.llGirl.isSelected = false
        } else if (sex == 2) {
            binding.llBoy.isSelected = false
            binding.llGirl.isSelected = true
        }
    }

    override fun initData() {
        getBindAdminInfo()
    }

    private fun getBindAdminInfo() {
        LoadDataDialog.getInstance().showDialog(this)
        // Sends the admin registration code under the imei key.
        val body: RequestBody = MagicUtil.getParamsBody(arrayOf("imei", MagicSPUtil.getAdminRegCode()))
        MagicNet.getInstance().getAppService()
            .getBindAdminInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    // Skips all view work once the screen is finishing.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    val obj = JSONObject(json)
                    // The data field is itself a JSON string, so it is parsed a second time.
                    val dataObj = JSONObject(obj.getString("data"))
                    imei = dataObj.getString("imei")
                    binding.tvImei.text = imei

                    val relationStr = dataObj.getString("relation")
                    // relation must be a numeric string; it maps to a label and icon, and the
                    // label stands in for the admin name when name is empty.
                    val entityRelation: RelationBean = NormalUtil.getRelation(relationStr.toInt())

                    val name = dataObj.getString("name")
                    binding.tvAdminName.text = if (NormalUtil.isEmpty(name)) entityRelation.relation else name
                    binding.ivAdminHead.setImageResource(entityRelation.iconId)

                    var mail = ""
                    // accountId is optional, so the mail line shows blank when it is absent.
                    if (dataObj.has("accountId")) mail = dataObj.getString("accountId")
                    binding.tvAdminMail.text = mail

                    // Called here rather than in parallel because getBabyInfo depends on the imei
                    // just stored.
                    getBabyInfo()
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }

    /**
     * 获取宝贝信息
     */
    private fun getBabyInfo() {
        // With no locally stored device for this imei there is no token, so no request is made.
        val dev: BoundDeviceEntity = DbManager.getInstance().getDeviceByImei(imei) ?: run {
            MagicLog.e("=====return")
            return
        }
        val cred = "Bearer " + dev.token
        AloneNet.getInstance().getAppService()
            .getBabyData(cred)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return

                        LoadDataDialog.getInstance().dismiss()
                        val obj = JSONObject(json)
                        // Kept whole so that save can edit it and send it back.
                        babyJson = JSONObject(obj.getString("data"))

                        // The server's sex value drives both the field and the highlighted option,
                        // so a stored 1 preselects boy.
                        sex = babyJson!!.getInt("sex")
                        if (!NormalUtil.isEmpty(babyJson!!.getString("name"))) {
                            binding.etNickName.setText(babyJson!!.getString("name"))
                        }
                        selectSex(sex)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }

    /**
     * 更换头像
     */
    private fun changeHead() {
        // Allows exactly one image, from the gallery or the camera, with a UCrop crop step before
        // the result returns.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(1)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .isCameraAroundState(true)
            .isPreviewFullScreenMode(true)
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                val options = UCrop.of(srcUri, destinationUri, dataSource)
                options.start(this, fragment, requestCode)
            }
            .isSelectZoomAnim(true)
            .isPreviewZoomEffect(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(images: ArrayList<LocalMedia>) {
                    var path = images[0].realPath
                    val cutPath = images[0].cutPath
                    MagicLog.e("cutPath:$cutPath")
                    MagicLog.e("path:=$path")
                    // Prefers the cropped file when cropping produced one, and otherwise uses the
                    // original real path.
                    if (!NormalUtil.isEmpty(cutPath)) path = cutPath

                    // Shows the local image at once, before the upload finishes, so the preview
                    // does not wait on the server.
                    Glide.with(this@InitBabyDataActivity).load(path).into(binding.ivBabyHead)
                    uploadFile(path)
                }

                override fun onCancel() {}
            })
    }

    private fun uploadFile(filePath: String) {
        LoadDataDialog.getInstance().showDialog(this, false)

        val file = File(filePath)
        // Sends the file as a multipart part named file with an image/jpg type, whatever the
        // picked file's real format.
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file", file.getName(), requestFile
        )

        MagicNet.getInstance().getAppService().uploadFile(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    LoadDataDialog.getInstance().dismiss()
                    try {
                        val jsonObject = JSONObject(json)
                        // The data field holds the stored avatar path; an empty value leaves
                        // imgHead unchanged and shows no success toast.
                        val path = jsonObject.getString("data")
                        if (!NormalUtil.isEmpty(path)) {
                            imgHead = path
                            ToastUtil.showToast(getString(R.string.update_success))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    try {
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun save() {
        // Checks run in order: gender, then a non-empty name, then the sensitive-word check, each
        // stopping with its own toast.
        nickName = binding.etNickName.text.toString().trim()
        val name: String = nickName
        if (sex == 0) {
            ToastUtil.showToast(getString(R.string.choose_baby_gender))
            return
        } else if (name.isEmpty()) {
            ToastUtil.showToast(getString(R.string.input_baby_name))
            return
        }

        val watchMobile = binding.etWatchMobile.text.toString().trim()
        if (NormalUtil.isSensitive(nickName)) {
            ToastUtil.showToast(getString(R.string.name_not_match))
            return
        }

        LoadDataDialog.getInstance().showDialog(this, false)
        // These puts only take effect once getBabyInfo has filled babyJson.
        babyJson?.put("sex", sex)
        babyJson?.put("name", nickName)
        babyJson?.put("avatar", imgHead)
        // Commas are stripped from the number, so 138,0000 becomes 1380000.
        babyJson?.put("mobile", watchMobile.replace(",", ""))

        val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), babyJson.toString())
        // The device lookup happens after the dialog is shown, so this early return has to dismiss
        // it.
        val dev: BoundDeviceEntity = DbManager.getInstance().getDeviceByImei(imei) ?: run {
            LoadDataDialog.getInstance().dismiss()
            MagicLog.e("=====return")
            return
        }
        val cred = "Bearer " + dev.token
        AloneNet.getInstance().getAppService()
            .updateBabyData(cred, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    if (isFinishing) return

                    LoadDataDialog.getInstance().dismiss()
                    // goMain is reached only when the update succeeds; a failure keeps the user on
                    // this form with a toast.
                    goMain()
                }

                override fun onFailed(message: String) {
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }

    /**
     * Runs the same sequence as goMain but without the save toast; the close button uses it.
     */
    private fun goMain2() {
        // The reload event is posted before the main screen starts and the close events after it,
        // and then this screen finishes.
        EventBus.getDefault().post(NormalEvent(JCConstant.RELOAD_MAIN_UI))
        startActivity(Intent(this, DevMainActivity::class.java))

        EventBus.getDefault().post(NormalEvent(JCConstant.BIND_FLOW_CLOSE))
        EventBus.getDefault().post(NormalEvent(JCConstant.CLOSE_LOGIN))
        finish()
    }

    private fun goMain() {
        EventBus.getDefault().post(NormalEvent(JCConstant.RELOAD_MAIN_UI))
        ToastUtil.showToast(getString(R.string.save_suc))
        startActivity(Intent(this, DevMainActivity::class.java))

        EventBus.getDefault().post(NormalEvent(JCConstant.BIND_FLOW_CLOSE))
        EventBus.getDefault().post(NormalEvent(JCConstant.CLOSE_LOGIN))
        finish()
    }
}
