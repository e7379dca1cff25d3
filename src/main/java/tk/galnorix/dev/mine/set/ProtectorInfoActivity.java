/*
 * Shows and edits a profile made of a nickname, an avatar and a phone number. On create it fills
 * the views from locally stored values, then fetches the profile from the server and overwrites
 * them. Nickname edits and avatar uploads only change the fields nickName and headImg, which are
 * sent together when the save row is tapped. The avatar path runs through a confirmation dialog,
 * an image picker with cropping, and a multipart upload whose returned address becomes headImg. A
 * successful save posts an update event on the default EventBus and closes the screen.
 */
package tk.galnorix.dev.mine.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pellara.commonlib.utils.UMengUtils;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.ProtectorBean;
import tk.galnorix.dev.bean.WatchFuncEnum;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.listener.IDoubleClickListener;
import tk.galnorix.dev.main.BindPhoneActivity;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.EditDialog;
import tk.galnorix.gat.utils.GlideEngine;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcProtectorInfoBinding;

public class ProtectorInfoActivity extends DevBaseTitleActivity {
    private AcProtectorInfoBinding binding;
    /**
     * The fields start empty rather than null, so saveInfo's emptiness check and its request body
     * have values even before the server responds.
     */
    private String nickName = "";
    private String headImg = "";
    private String mobile = "";

    @Override
    protected View setLayoutView() {
        binding = AcProtectorInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        setTitleText(getString(R.string.mine_protector));
        // initView runs before getData, so cached values appear at once and the server response
        // can replace them later.
        initView();
        getData();
        UMengUtils.onEvent(this, WatchFuncEnum.SELF_INFO.name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a number changed in the phone-binding screen
        // shows up. The text comes from stored preferences, not from the mobile field.
        binding.tvPhone.setText(MagicSPUtil.getPhone());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.tvNickName.setText(MagicSPUtil.getUserNickName());
        if (!NormalUtil.isEmpty(MagicSPUtil.getNetHead())) {
            Glide.with(this).load(MagicSPUtil.getNetHead()).error(R.drawable.head_default).into(binding.ivHead);
        }
        binding.rlHead.setOnClickListener(view -> changeHeadHint());
        // The extra carries the current mobile field, which is still empty if the server response
        // has not arrived or held no number.
        binding.rlPhone.setOnClickListener(view -> startActivity(new Intent(this, BindPhoneActivity.class).putExtra("mobile", mobile)));
        binding.rlNickName.setOnClickListener(new IDoubleClickListener() {
            @Override
            protected void viewClick(View v) {
                editNickName();
            }
        });
        binding.rlSave.setOnClickListener(view -> saveInfo());

    }

    /**
     * Merges a server profile into the screen. Nickname and mobile keep their previous values when
     * the response has them empty, but headImg is replaced unconditionally. The image view is
     * loaded only when the new value is non-empty, so an empty server avatar leaves the cached
     * image showing.
     */
    private void updateUi(ProtectorBean bean) {
        if (!NormalUtil.isEmpty(bean.getNickName())) {
            nickName = bean.getNickName();
        }
        binding.tvNickName.setText(nickName);

        if (!NormalUtil.isEmpty(bean.getMobile())) {
            mobile = bean.getMobile();
        }
        binding.tvPhone.setText(mobile);

        headImg = bean.getHeadImg();
        if (!NormalUtil.isEmpty(headImg)) {
            Glide.with(this)
                    .load(headImg)
                    .into(binding.ivHead);
        }
    }


    /**
     * This edits only the local copy; the callback parameter shadows the field, hence
     * this.nickName. Nothing reaches the server until saveInfo runs.
     */
    private void editNickName() {
        EditDialog.show(this,
                R.string.name, nickName, R.string.edit_name, 1, 20,
                nickName -> {
                    this.nickName = nickName;
                    binding.tvNickName.setText(this.nickName);
                });
    }

    /**
     * Changing the avatar starts with a confirmation dialog showing a permission hint, and the
     * picker opens only from its confirm listener.
     */
    private void changeHeadHint() {
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(this);
        dialog.initDialog(getString(R.string.tips), getString(R.string.permission_hint1));
        dialog.setConfirmListener((view, i) -> changeHead());
        dialog.showDialog();
    }

    private void changeHead() {
        // Opens the gallery for exactly one image, with the camera entry shown, and passes the
        // choice through the crop engine before the result callback fires.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isCameraAroundState(true)
                .isPreviewFullScreenMode(true)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        // UCrop writes the cropped image to destinationUri and reports back to the
                        // given fragment with requestCode, which lets the picker fill in the crop
                        // path.
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                        uCrop.start(fragment.getActivity(), fragment, requestCode);
                    }
                })
                .isSelectZoomAnim(true)
                .isPreviewZoomEffect(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Only the first item is read because selection is limited to one. The
                        // crop path wins when present: a cropped pick uploads its cut file, while
                        // an empty crop path falls back to the real path.
                        String path = list.get(0).getRealPath();
                        String cutPath = list.get(0).getCutPath();
                        MagicLog.e("cutPath:" + cutPath);
                        MagicLog.e("path:=" + path);
                        if (!NormalUtil.isEmpty(cutPath)) {
                            path = cutPath;
                        }

                        // The local file is shown right away, before the upload finishes.
                        Glide.with(ProtectorInfoActivity.this).load(path).into(binding.ivHead);
                        uploadFile(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The request's Disposable is added to the inherited mDisposable container in onSubscribe. If
     * the activity is already finishing when data arrives, the result is dropped.
     */
    private void getData() {
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService().getProtectorInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            LoadDataDialog.getInstance().dismiss();
                            // The response is a JSON envelope whose "data" member is read as a
                            // string and parsed by Gson into ProtectorBean. A malformed envelope
                            // only prints the stack trace and leaves the views unchanged.
                            JSONObject jsonObject = new JSONObject(data);
                            ProtectorBean bean = new GsonBuilder().create().fromJson(jsonObject.getString("data"), ProtectorBean.class);
                            updateUi(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(err);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposable.add(disposable);
                    }
                });
    }

    /**
     * Sends the image as a multipart form part named "file", always labelled image/jpg whatever
     * its real format.
     */
    private void uploadFile(String path) {
        LoadDataDialog.getInstance().showDialog(this, false);
        String imageType = "image/jpg";
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse(imageType), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        MagicNet.getInstance().getAppService().uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The server returns the uploaded image's address in "data", and it is
                            // kept in headImg for the next save. An empty value keeps the previous
                            // headImg and shows no toast.
                            String headImg = jsonObject.getString("data");
                            if (!NormalUtil.isEmpty(headImg)) {
                                ProtectorInfoActivity.this.headImg = headImg;
                                ToastUtil.showToast(getString(R.string.update_success));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(err);
                    }
                });
    }

    private void saveInfo() {
        // An empty nickname, or one that NormalUtil.isSensitive flags, stops the save with a toast
        // and sends no request.
        if (NormalUtil.isEmpty(nickName)) {
            ToastUtil.showToast(getString(R.string.input_name));
            return;
        }
        if (NormalUtil.isSensitive(nickName)) {
            ToastUtil.showToast(getString(R.string.name_not_match));
            return;
        }
        // The body is built from key-value pairs, and sex is always sent as 0.
        RequestBody body = MagicUtil.getParamsBody(
                "headImg", headImg,
                "nickName", nickName,
                "sex", 0
        );
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService().saveProtectorInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.save_suc));
                        // Posting UPDATE_USER_INFO lets other subscribers refresh their user data
                        // before this screen finishes.
                        EventBus.getDefault().post(new NormalEvent(JCConstant.UPDATE_USER_INFO));
                        finish();
                    }

                    @Override
                    public void onFailed(String err) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(err);
                    }
                });
    }

}
