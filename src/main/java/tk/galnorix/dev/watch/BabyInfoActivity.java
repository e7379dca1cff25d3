/*
 * Shows and edits a child's profile held in the shared static AppCache.babyInfo, which every
 * handler here reads and changes in place. On creation the views are filled from whatever profile
 * is already in memory. If memory is empty they are filled from the local database cache, and then
 * the profile is replaced by a server fetch keyed by the watch IMEI. Each edit of name, phone, sex
 * or birthday writes into AppCache.babyInfo and at once posts the whole object back through save.
 * A picked avatar is uploaded first, and its returned URL is attached to the profile only on the
 * next save. When the screen is destroyed, the current object is written back to the database
 * cache.
 */
package tk.galnorix.dev.watch;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pellara.commonlib.net.service.MyRequestBodyCreator;
import com.pellara.commonlib.utils.UMengUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.AppCache;
import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.BabyInfo;
import tk.galnorix.dev.bean.WatchFuncEnum;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.listener.IDoubleClickListener;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.EditDialog;
import tk.galnorix.gat.utils.DateConversion;
import tk.galnorix.gat.utils.GlideEngine;
import tk.galnorix.gat.viewutils.ChangeBirthDialog;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcBabyInfoBinding;

public class BabyInfoActivity extends DevBaseTitleActivity {
    private AcBabyInfoBinding binding;
    /**
     * Image chosen in the picker, or its cropped copy when one exists; updateHead reads it to
     * build the upload.
     */
    private File photoFile;
    /**
     * URL returned by the last successful avatar upload. It stays empty until then, and save
     * copies it into avatar only when it is non-empty.
     */
    private String uploadedHeadUrl = "";
    private String photoContent;
    private String birthdayTemp;
    /**
     * Birthday string as stored on the profile or as last picked; editBirthdayDialog normalizes
     * and splits it to preset the date wheels.
     */
    private String birthday;
    /**
     * True only while updateBabyInfo sets the sex radio button, so the change listener skips the
     * save.
     */
    private boolean updatingViews;

    @Override
    protected View setLayoutView() {
        binding = AcBabyInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateActivity() {
        // initView runs first so the views and listeners exist when getCache calls updateBabyInfo;
        // getData later overwrites them with the server copy when its response arrives.
        initView();
        getCache();
        UMengUtils.onEvent(this, WatchFuncEnum.BABY_INFO.name);
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every return to the foreground, so school and home values changed in
            // AppCache.babyInfo while this screen was hidden are shown. The other views are not
            // refreshed here.
            if (AppCache.babyInfo != null) {
                binding.tvSchool.setText(AppCache.babyInfo.schoolInfo);
                binding.tvHome.setText(AppCache.babyInfo.homeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        MagicLog.e("=========initView============");
        setTitleText(getString(R.string.babyinfo));
        binding.llAvator.setOnClickListener(this);
        binding.llBirthday.setOnClickListener(this);
        binding.llSchool.setOnClickListener(this);
        binding.llHome.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);

        binding.tvAge.setVisibility(View.GONE);
        binding.llNick.setOnClickListener(new IDoubleClickListener() {
            @Override
            protected void viewClick(View v) {
                editNickName();
            }
        });
        binding.llPhoneNumber.setOnClickListener(new IDoubleClickListener() {
            @Override
            protected void viewClick(View v) {
                editPhoneNumber();
            }
        });
        updateBabyInfo();
        // Male maps to 1 and any other choice to 2. Later updateBabyInfo calls from the cache or
        // the server only refresh the checked button and send no save.
        binding.rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            // A null profile means nothing has loaded yet, so the tap is neither stored nor saved.
            if (updatingViews || AppCache.babyInfo == null) return;
            if (checkedId == R.id.rb_male) {
                AppCache.babyInfo.sex = 1;
            } else {
                AppCache.babyInfo.sex = 2;
            }
            save(false);
        });
    }

    /**
     * Copies every displayed field from AppCache.babyInfo into the views and does nothing while
     * the profile is null. It is called from initView, after the cache load and after each server
     * fetch.
     */
    private void updateBabyInfo() {
        if (AppCache.babyInfo != null) {
            binding.tvNick.setText(AppCache.babyInfo.name);
            binding.tvPhoneNumber.setText(AppCache.babyInfo.mobile);
            // The flag is raised around setChecked because checking a radio button fires the
            // group's change listener, which would otherwise send a save for a value that came
            // from the profile itself.
            updatingViews = true;
            // Any value other than 1 checks the female button.
            if (AppCache.babyInfo.sex == 1) {
                binding.rbMale.setChecked(true);
            } else {
                binding.rbFemale.setChecked(true);
            }
            updatingViews = false;
            loadHeadImage();
            birthday = AppCache.babyInfo.birday;
            // Chinese locales show the stored birthday text unchanged; other locales show it as
            // reformatted by NormalUtil.changeString.
            if (NormalUtil.getFullCurrentLanguage().contains("zh") ) {
                binding.tvBirthday.setText(AppCache.babyInfo.birday);
            } else {
                String parseBirth = NormalUtil.changeString(AppCache.babyInfo.birday) ;
                binding.tvBirthday.setText(parseBirth);
            }

            binding.tvSchool.setText(AppCache.babyInfo.schoolInfo);
            binding.tvHome.setText(AppCache.babyInfo.homeInfo);
            binding.tvAge.setText(getString(R.string.age,DateConversion.getAge(AppCache.babyInfo.birday)));
            // The age line stays hidden until a profile has been loaded, because initView hides
            // it.
            binding.tvAge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the default head drawable while loading and again if the avatar fails to load.
     */
    private void loadHeadImage() {
        Glide.with(this)
                .load(AppCache.babyInfo.avatar)
                .placeholder(R.drawable.baby_head_default)
                .error(R.drawable.baby_head_default)
                .into(binding.imgHead);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_avator:
                changeHeadHint();
                break;
            case R.id.ll_birthday:
                editBirthdayDialog();
                break;
            // School and home open their own address screens, passing the current address and
            // coordinates; onResume later shows any change to the text.
            case R.id.ll_school: {
                if (AppCache.babyInfo == null) break;
                Intent intent = new Intent(this, SchoolAddressActivity.class);
                intent.putExtra("address", AppCache.babyInfo.schoolInfo);
                intent.putExtra("lat", AppCache.babyInfo.schoolLat);
                intent.putExtra("lng", AppCache.babyInfo.schoolLng);
                startActivity(intent);
                break;
            }

            case R.id.ll_home: {
                if (AppCache.babyInfo == null) break;
                Intent intent = new Intent(this, HomeAddressActivity.class);
                intent.putExtra("address", AppCache.babyInfo.homeInfo);
                intent.putExtra("lat", AppCache.babyInfo.familyLat);
                intent.putExtra("lng", AppCache.babyInfo.familyLng);
                startActivity(intent);
                break;
            }
            case R.id.save_btn: {
                // Passing true makes this the only save that ends with a success toast and closes
                // the screen.
                save(true);
                break;
            }
        }
    }

    /**
     * Kept so that a second tap cancels the previous birthday dialog before a new one is shown.
     */
    private ChangeBirthDialog mChangeBirthDialog;

    public void editBirthdayDialog() {
        if (AppCache.babyInfo == null) return;
        if (mChangeBirthDialog != null) {
            mChangeBirthDialog.cancel();
        }
        mChangeBirthDialog = new ChangeBirthDialog(this);
        mChangeBirthDialog.getWindow().setWindowAnimations(R.style.slide_up_down);
        // An empty birthday label presets the wheels to 2000-1-1, and so does a stored birthday
        // that does not split into exactly three numbers.
        if (TextUtils.isEmpty(binding.tvBirthday.getText().toString().trim())) {
            mChangeBirthDialog.setDate(2000, 1, 1);
        } else {
            int[] temp = DateConversion.parseDateNumbers(DateConversion.normalizeBirthday(birthday));
            if (temp.length != 3) {
                mChangeBirthDialog.setDate(2000, 1, 1);
            } else {
                mChangeBirthDialog.setDate(temp[0], temp[1], temp[2]);
            }
        }
        mChangeBirthDialog.show();
        mChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
            @Override
            public void onClick(int year, int month, int day) {
                // The picked date is formatted and compared with the stored birthday; picking the
                // same date changes nothing and sends no save.
                birthday = DateConversion.formatBirthday(year, month, day);
                if (!birthday.equals(AppCache.babyInfo.birday)) {
                    // 刷新tv_birthday，保存
                    if (NormalUtil.getFullCurrentLanguage().contains("zh") ) {
                        binding.tvBirthday.setText(birthday);
                    } else {
                        String parseBirthday = NormalUtil.changeString(birthday) ;
                        binding.tvBirthday.setText(parseBirthday);
                    }
                    AppCache.babyInfo.birday = birthday;
                    binding.tvAge.setText(getString(R.string.age,DateConversion.getAge(birthday)));
                    save(false);
                }
            }
        });
    }


    /**
     * Fetches the profile for the IMEI saved in MagicSPUtil and replaces AppCache.babyInfo with
     * the object parsed from the response's data field.
     */
    protected void getData() {

        MagicNet.getInstance().getAppService().getBabyInfo(MagicSPUtil.getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            // If reading or parsing the data field throws, AppCache.babyInfo is
                            // left as it was and the error is only printed.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                            AppCache.babyInfo = new GsonBuilder().create().fromJson(jsonObject.getString("data"), BabyInfo.class);
                            updateBabyInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request is ignored, so whatever came from memory or the database
                    // cache stays on screen.
                    @Override
                    public void onFailed(String e) {

                    }
                });
    }


    /**
     * Shows an explanatory confirm dialog first; the gallery opens only after the user confirms.
     */
    private void changeHeadHint() {
        ConfirmOperateDialog confirmOperateDialog = new ConfirmOperateDialog(this);
        confirmOperateDialog.initDialog(getString(R.string.tips), getString(R.string.permission_hint1));
        confirmOperateDialog.setConfirmListener((view, which) -> {
            changeHead();
        });
        confirmOperateDialog.showDialog();
    }

    private void changeHead() {
        // Opens a single-image gallery with a camera entry and sends each pick through UCrop
        // before returning it.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)//最大张数
                .setMinSelectNum(1)
                .setImageSpanCount(4)//每行几列
                .setSelectionMode(SelectModeConfig.SINGLE)//单选模式
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .isPreviewZoomEffect(true)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        UCrop.of(srcUri, destinationUri, dataSource)
                                .start(fragment.getActivity(), fragment, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // In single-select mode the first result entry is the picked image.
                        String path = result.get(0).getRealPath();
                        String cutPath = result.get(0).getCutPath();
                        MagicLog.e("cutPath:" + cutPath);
                        MagicLog.e("path:=" + path);
                        // The cropped file is preferred; the original path is used only when no
                        // crop path was produced.
                        path = NormalUtil.isEmpty(cutPath) ? path : cutPath;
                        photoFile = new File(path);
                        // The new image is shown at once from the local file, before the upload
                        // finishes.
                        Glide.with(BabyInfoActivity.this)
                                .load(photoFile)
                                .into(binding.imgHead);
                        updateHead();
                    }

                    @Override
                    public void onCancel() {
                    }
                });


    }

    /**
     * Uploads photoFile as a multipart part named file with type image/jpg while a loading dialog
     * is shown.
     */
    private void updateHead() {
        LoadDataDialog.getInstance().showDialog(this, false);
        RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpg"), photoFile);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", photoFile.getName(), photoBody);

        MagicNet.getInstance().getAppService().uploadFile(photoPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String jsonData) {
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // The data field holds the uploaded image URL. It is only kept in
                            // uploadedHeadUrl here, and the profile's avatar changes on the next
                            // save.
                            String url = jsonObject.getString("data");

                            if (!NormalUtil.isEmpty(url)) {
                                uploadedHeadUrl = url;
                                ToastUtil.showToast(getString(R.string.update_success));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        // On failure the error text is toasted and uploadedHeadUrl keeps its
                        // earlier value, so a later save sends the previous avatar.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(e);
                    }
                });
    }


    /**
     * Edits the nickname in a text dialog. Empty input is ignored, and text flagged by
     * NormalUtil.isSensitive is rejected with a toast, leaving the profile unchanged.
     */
    private void editNickName() {
        if (AppCache.babyInfo == null) return;
        EditDialog.show(this, R.string.baby_nick, AppCache.babyInfo.name,
                R.string.input_baby_name, InputType.TYPE_CLASS_TEXT, 30,
                content -> {
                    if (TextUtils.isEmpty(content)) return;
                    if (NormalUtil.isSensitive(content)) {
                        ToastUtil.showToast(getString(R.string.name_not_match));
                        return;
                    }
                    binding.tvNick.setText(content);
                    AppCache.babyInfo.name = content;
                    save(false);
                });
    }

    /**
     * Unlike the nickname dialog, this one opens even without a profile, prefilled with an empty
     * string. Its result is stored only when a profile exists.
     */
    private void editPhoneNumber() {
        String phone = "";
        if (AppCache.babyInfo != null) {
            phone = AppCache.babyInfo.mobile;
        }
        EditDialog.show(this, R.string.input_watch_no, phone,
                R.string.input_watch_no, InputType.TYPE_CLASS_PHONE, 20, content -> {
                    if (NormalUtil.isEmpty(content))
                        return;

                    if (AppCache.babyInfo != null) {
                        // Commas and spaces are removed before storing, so 123 456,789 becomes
                        // 123456789.
                        content = content.replace(",", "").replace(" ", "");
                        binding.tvPhoneNumber.setText(content);
                        AppCache.babyInfo.mobile = content;
                        save(false);
                    }
                });
    }


    /**
     * 修改服务器对应的关于孩子的信息
     */
    private void save(boolean isSavePress) {
        LoadDataDialog.getInstance().showDialog(BabyInfoActivity.this);
        // A pending uploaded avatar URL is merged into the profile here, so every later save
        // repeats it.
        if (!NormalUtil.isEmpty(uploadedHeadUrl))
            AppCache.babyInfo.avatar = uploadedHeadUrl;
        // The whole AppCache.babyInfo, converted to a fastjson object, is sent as the update body
        // rather than just the edited field.
        com.alibaba.fastjson.JSONObject params = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject.toJSON(AppCache.babyInfo);
        MagicNet.getInstance().getAppService().updateBabyInfo2(MyRequestBodyCreator.create(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String jsonData) {
                        LoadDataDialog.getInstance().dismiss();
                        // Automatic saves after each edit stay silent on success; only the save
                        // button toasts and closes.
                        if (isSavePress) {
                            ToastUtil.showToast(getString(R.string.save_suc));
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        // Failures toast the server message for both automatic saves and the save
                        // button. The screen stays open, and the local edits remain in
                        // AppCache.babyInfo.
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(e);
                    }
                });
    }


    /**
     * Reads the database copy only when no profile is in memory, so an existing in-memory profile
     * takes precedence over the cache.
     */
    private void getCache() {
        if (AppCache.babyInfo == null) {
            CacheDataEntity entity = DbManager.getInstance().getBabyData();
            if (entity != null && entity.getJson() != null) {
                AppCache.babyInfo = new GsonBuilder().create().fromJson(entity.getJson(), BabyInfo.class);
                updateBabyInfo();
            }
        }
    }

    /**
     * Serializes the current profile with Gson into the database so getCache can restore it the
     * next time memory is empty; failures are only printed.
     */
    private void saveCache() {
        try {
            if (AppCache.babyInfo != null) {
                Gson gson = new Gson();
                DbManager.getInstance().saveBabyData(gson.toJson(AppCache.babyInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Written before super.onDestroy so the cache reflects every edit made on this screen,
        // including edits whose save failed.
        saveCache();
        super.onDestroy();
    }
}
