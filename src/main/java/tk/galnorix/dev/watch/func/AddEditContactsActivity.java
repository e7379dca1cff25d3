/*
 * Adds, edits or just shows one phone-book contact, depending on intent extras. "edit" loads a
 * ContactBean to update or delete, "seeDetail" shows one read-only, and neither means a new
 * contact; "type" preselects the relation. Name and phone are changed through EditDialog, relation
 * through RelationDialog, and the avatar through a gallery pick with cropping that is uploaded at
 * once, its returned URL kept in headImg. Saving reads name and phone back from the text views and
 * sends them with headImg and type to the add or update endpoint. Add, update and delete each ask
 * DeviceDataUtil to refresh and close the screen on success.
 */
package tk.galnorix.dev.watch.func;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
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

import tk.galnorix.dev.base.DevBaseTitleActivity;
import tk.galnorix.dev.bean.ContactBean;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.dialog.RelationDialog;
import tk.galnorix.dev.listener.IDoubleClickListener;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.dev.view.EditDialog;
import tk.galnorix.gat.utils.GlideEngine;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcAddEditContactBinding;

public class AddEditContactsActivity extends DevBaseTitleActivity {

    /**
     * Set from the "edit" extra; it decides whether Save calls edit() or add() and whether the
     * delete button shows.
     */
    private boolean edit;
    /**
     * Taken from the "contact" extra in edit and detail mode only; its id is used by edit() and
     * delete(). In add mode it stays null.
     */
    private ContactBean mEditBean;
    private AcAddEditContactBinding binding;
    /**
     * Avatar URL sent on save. It starts empty, is copied from the contact in updateUi, and is
     * replaced by the URL the upload returns. If an upload fails, the old value stays.
     */
    private String headImg = "";
    /**
     * Relation code; -1 means none chosen, which add() rejects. resetRelation labels 0, 1, 2 and
     * 11, and RelationDialog can set it to any type it offers.
     */
    private int type = -1;
    /**
     * Read-only detail mode, from the "seeDetail" extra.
     */
    private boolean mSeeDetail;


    @Override
    protected View setLayoutView() {
        binding = AcAddEditContactBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreateActivity() {
        initView();
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        edit = getIntent().getBooleanExtra("edit", false);
        mSeeDetail = getIntent().getBooleanExtra("seeDetail", false);
        // Runs before the mode branches, so the label reflects the "type" extra even when a
        // contact is loaded.
        resetRelation();
        if (edit) {
            setTitleText(getString(R.string.update_contacts));
            binding.btnDel.setVisibility(View.VISIBLE);
            // updateUi reads mEditBean straight away, so edit mode depends on the contact extra
            // being present.
            mEditBean = (ContactBean) getIntent().getSerializableExtra("contact");
            updateUi();
        } else {
            setTitleText(getString(R.string.add_a_new_contact));
            binding.btnDel.setVisibility(View.GONE);
        }
        binding.btnDel.setOnClickListener(view -> {
            showDelDialog();
        });
        binding.llName.setOnClickListener(new IDoubleClickListener() {
            @Override
            protected void viewClick(View v) {
                editName();
            }
        });
        binding.llRelation.setOnClickListener(view -> {
            showRelationDialog();
        });

        // Phone editing is wired only outside detail mode; detail mode also marks these views
        // unclickable below.
        if (!mSeeDetail) {
            binding.llPhone.setOnClickListener(new IDoubleClickListener() {
                @Override
                protected void viewClick(View v) {
                    editPhoneNumber();
                }
            });
            binding.tvPhoneNumber.setOnClickListener(new IDoubleClickListener() {
                @Override
                protected void viewClick(View v) {
                    editPhoneNumber();
                }
            });
        }
        binding.rlHead.setOnClickListener(view -> {
            changeHeadHint();
        });
        // Edit mode updates the existing id; otherwise a new entry is created.
        binding.btnSave.setOnClickListener(view -> {
            if (edit) {
                edit();
            } else {
                add();
            }
        });

        // This block must come after the listeners: setOnClickListener makes a view clickable
        // again, so the setClickable(false) calls below only hold because they run later.
        if (mSeeDetail) {
            mEditBean = (ContactBean) getIntent().getSerializableExtra("contact");
            String relation = mEditBean.getRelationName();
            // The title is the relation name, or the student name when the relation name is empty.
            setTitleText(NormalUtil.isEmpty(relation) ? mEditBean.getStudentName() : relation);
            binding.ivEditNick.setVisibility(View.INVISIBLE);
            binding.btnDel.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.GONE);
            binding.tvHeadName.setVisibility(View.GONE);
            binding.ivFlag1.setVisibility(View.INVISIBLE);
            binding.ivFlag2.setVisibility(View.INVISIBLE);
            binding.llName.setClickable(false);
            binding.tvPhoneNumber.setClickable(false);
            binding.llPhone.setClickable(false);
            binding.rlHead.setClickable(false);
            binding.llRelation.setVisibility(View.GONE);
            updateUi();
        }
    }

    private void resetRelation() {
        String relation;
        // Example: type 11 shows other_count; -1 and any unlisted code show an empty label.
        switch (type) {
            case 0:
                relation = getString(R.string.c_family);
                break;
            case 1:
                relation = getString(R.string.c_friend);
                break;
            case 2:
                relation = getString(R.string.student);
                break;
            case 11:
                relation = getString(R.string.other_count);
                break;
            default:
                relation = "";
                break;
        }
        binding.tvRelation.setText(relation);
    }

    private void updateUi() {
        // Copying the stored avatar here means saving without picking a new image resends the
        // current one.
        headImg = mEditBean.getHeadImg();
        // Edit mode loads the stored avatar directly; detail mode picks its image in the branch
        // below.
        if (!mSeeDetail) {
            Glide.with(this)
                    .load(headImg)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(binding.ivHead);
        }
        /**
         * 查看详情：有关系显示昵称：没有则显示名字；头像：没有上传头像的使用关系图标；有头像：使用上传的
         * 添加：根据上传的头像设置
         */
        if (mSeeDetail) {
            String relation = mEditBean.getRelationName();
            String name = NormalUtil.isEmpty(relation) ? mEditBean.getStudentName() : relation;
            binding.tvName.setText(name);

            // With no uploaded head image, the relation icon is used when a relation code exists;
            // otherwise the account avatar is loaded.
            if (NormalUtil.isEmpty(mEditBean.getHeadImg())) {
                String sRelation = mEditBean.getRelation();
                if (!NormalUtil.isEmpty(sRelation)) {
                    // The relation is stored as text and parsed here, so it must hold a number.
                    RelationBean relationBean = NormalUtil.getRelation(Integer.parseInt(sRelation));
                    binding.ivHead.setImageResource(relationBean.getIconId());
                } else {
                    Glide.with(this)
                            .load(mEditBean.getAvatar())
                            .placeholder(R.drawable.head_default)
                            .error(R.drawable.head_default)
                            .into(binding.ivHead);
                }
            } else {
                //传过来有值
                Glide.with(this)
                        .load(headImg)
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .into(binding.ivHead);
            }
        } else {
            // Name fallback in edit mode: other nickname, then student name, then relation name;
            // e.g. an empty nickname and empty student name show the relation name.
            String name = mEditBean.getOtherNickName();
            if (NormalUtil.isEmpty(name)) {
                name = mEditBean.getStudentName();
            }
            name = NormalUtil.isEmpty(name) ? mEditBean.getRelationName() : name;
            binding.tvName.setText(name);
        }
        // The phone is shown in both edit and detail mode.
        binding.tvPhoneNumber.setText(mEditBean.getMobile());
    }

    private void showDelDialog() {
        ConfirmOperateDialog delDialog = new ConfirmOperateDialog(this);
        delDialog.initDialog(getString(R.string.delete_contact), getString(R.string.sure_delete_contact));
        delDialog.showDialog();
        // Deletion starts only when the user confirms.
        delDialog.setConfirmListener((view, position) -> {
            delete();
        });
    }

    private void editName() {
        // Only the label changes here; nothing is sent until Save reads tvName back.
        EditDialog.show(this, R.string.name, binding.tvName.getText().toString(), 0, 1, 20, s -> {
            binding.tvName.setText(s);
        });
    }

    private void editPhoneNumber() {
        EditDialog.show(this, R.string.telephone, binding.tvPhoneNumber.getText().toString(), 0, 3, 20, s -> {
            // Commas and spaces are stripped, e.g. "138 0013,8000" becomes "13800138000".
            String number = s.replace(",", "").replace(" ", "");
            binding.tvPhoneNumber.setText(number);

        });
    }

    /**
     * The gallery opens only after the user confirms this hint.
     */
    private void changeHeadHint() {
        ConfirmOperateDialog dialog = new ConfirmOperateDialog(this);
        dialog.initDialog(getString(R.string.tips), getString(R.string.permission_hint1));
        dialog.setConfirmListener((view, i) -> {
            changeHead();
        });
        dialog.showDialog();
    }

    private void showRelationDialog() {
        RelationDialog relationDialog = new RelationDialog(this);
        relationDialog.initDialog();
        relationDialog.setConfirmListener(relationBean -> {
            // One choice updates both the code sent on save and the visible label.
            type = relationBean.getType();
            binding.tvRelation.setText(relationBean.getRelation());
        });
        relationDialog.showDialog();
    }

    private void changeHead() {
        // Single-image pick with a camera option and preview; the chosen image goes through the
        // crop engine below.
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
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                                            ArrayList<String> dataSource, int requestCode) {
                        // UCrop writes its output to destinationUri and is started from the
                        // picker's fragment, so its result returns to the picker.
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                        uCrop.start(fragment.getActivity(), fragment, requestCode);
                    }
                })
                .isSelectZoomAnim(true)
                .isPreviewZoomEffect(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = result.get(0).getRealPath();
                        String cutPath = result.get(0).getCutPath();
                        MagicLog.e("cutPath:" + cutPath);
                        MagicLog.e("path:=" + path);
                        // The cropped file is preferred over the original whenever a crop path
                        // exists.
                        if (!NormalUtil.isEmpty(cutPath)) {
                            path = cutPath;
                        }
                        // The preview shows the local file at once, before the upload finishes.
                        Glide.with(AddEditContactsActivity.this)
                                .load(path)
                                .into(binding.ivHead);
                        uploadFile(path);
                    }


                    @Override
                    public void onCancel() {
                    }
                });

    }

    private void uploadFile(String Uri) {
        LoadDataDialog.getInstance().showDialog(this, false);
        File file = new File(Uri);
        // Sent as multipart field "file" with the file's own name, always typed image/jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);


        MagicNet.getInstance().getAppService()
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        LoadDataDialog.getInstance().dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String suc = jsonObject.getString("data");
                            // The "data" field is the new avatar URL. If it is empty, headImg
                            // keeps its old value even though the preview already shows the new
                            // image.
                            if (!NormalUtil.isEmpty(suc)) {
                                headImg = suc;
                                ToastUtil.showToast(getString(R.string.update_success));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });

    }

    /**
     * Checks run in order (both fields filled, name passes the sensitive-word check, relation
     * chosen); each failure toasts and returns before any request.
     */
    private void add() {
        String phone = binding.tvPhoneNumber.getText().toString();
        String nick = binding.tvName.getText().toString();

        if (NormalUtil.isEmpty(phone) || NormalUtil.isEmpty(nick)) {
            ToastUtil.showToast(getString(R.string.c_input_content));
            return;
        }
        if (NormalUtil.isSensitive(nick)) {
            ToastUtil.showToast(getString(R.string.name_not_match));
            return;
        }
        if (type == -1) {
            ToastUtil.showToast(getString(R.string.contacts_select_relation));
            return;
        }
        LoadDataDialog.getInstance().showDialog(this);
        // Same alternating key/value form as elsewhere; no id is sent, so the server creates a new
        // entry.
        RequestBody body = MagicUtil.getParamsBody("headImg", headImg, "mobile", phone, "otherNickName", nick, "type", type);
        MagicNet.getInstance().getAppService()
                .addContacts(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // If the activity is already finishing, the toast, refresh and finish are
                        // skipped.
                        if (isFinishing()) return;
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(getString(R.string.add_success));
                        // DeviceDataUtil is told to refresh before this screen closes.
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Name and phone are checked separately, each with its own message; unlike add(), there is no
     * relation check, so type is sent as it stands.
     */
    private void edit() {
        String phone = binding.tvPhoneNumber.getText().toString();
        String nick = binding.tvName.getText().toString();
        if (NormalUtil.isEmpty(nick)) {
            ToastUtil.showToast(getString(R.string.plz_input_name));
            return;
        }
        if (NormalUtil.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.phone_cannot_be_empty));
            return;
        }
        if (NormalUtil.isSensitive(nick)) {
            ToastUtil.showToast(getString(R.string.name_not_match));
            return;
        }
        LoadDataDialog.getInstance().showDialog(this);
        // The id from the loaded contact tells the server which entry to update.
        RequestBody body = MagicUtil.getParamsBody("headImg", headImg, "mobile", phone, "otherNickName", nick, "id", mEditBean.getId(), "type", type);
        MagicNet.getInstance().getAppService()
                .updatePhoneBook(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) return;
                        ToastUtil.showToast(getString(R.string.edit_suc));
                        LoadDataDialog.getInstance().dismiss();
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });

    }

    /**
     * Reachable only through the delete button, which is visible only in edit mode, where
     * mEditBean is loaded.
     */
    private void delete() {
        LoadDataDialog.getInstance().showDialog(this);
        MagicNet.getInstance().getAppService()
                .delPhoneBook(mEditBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) return;
                        ToastUtil.showToast(getString(R.string.del_success));
                        LoadDataDialog.getInstance().dismiss();
                        DeviceDataUtil.getInstance().postRefresh();
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

}
