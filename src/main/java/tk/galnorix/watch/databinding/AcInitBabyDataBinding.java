/*
 * Builds typed, final references for the ac_init_baby_data layout. These are its LinearLayout
 * root, a nested AddWatchTitleBinding for the add_title part, two edit texts, two
 * YLCircleImageView images, and further image, layout and text views. bind does the work: it
 * searches the root for each id in turn, wraps the add_title view in its own binding, and passes
 * everything to the private constructor. The inflate overloads only create the root first. A
 * single missing id stops the search and throws a NullPointerException naming it, so bind never
 * returns a partly filled binding.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class AcInitBabyDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding rather than a view, so the views of the add_title part are reached through
   * this object.
   */
  @NonNull
  public final AddWatchTitleBinding addTitle;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etWatchMobile;

  @NonNull
  public final YLCircleImageView ivAdminHead;

  @NonNull
  public final YLCircleImageView ivBabyHead;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEdit2;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final RelativeLayout rlAdmin;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvAdminMail;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvHadBind;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvUpload;

  private AcInitBabyDataBinding(@NonNull LinearLayout rootView,
      @NonNull AddWatchTitleBinding addTitle, @NonNull EditText etNickName,
      @NonNull EditText etWatchMobile, @NonNull YLCircleImageView ivAdminHead,
      @NonNull YLCircleImageView ivBabyHead, @NonNull ImageView ivEdit, @NonNull ImageView ivEdit2,
      @NonNull LinearLayout llAdmin, @NonNull LinearLayout llBoy, @NonNull LinearLayout llGirl,
      @NonNull LinearLayout llSex, @NonNull RelativeLayout rlAdmin, @NonNull RelativeLayout rlSave,
      @NonNull TextView tvAdminMail, @NonNull TextView tvAdminName, @NonNull TextView tvHadBind,
      @NonNull TextView tvImei, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.etNickName = etNickName;
    this.etWatchMobile = etWatchMobile;
    this.ivAdminHead = ivAdminHead;
    this.ivBabyHead = ivBabyHead;
    this.ivEdit = ivEdit;
    this.ivEdit2 = ivEdit2;
    this.llAdmin = llAdmin;
    this.llBoy = llBoy;
    this.llGirl = llGirl;
    this.llSex = llSex;
    this.rlAdmin = rlAdmin;
    this.rlSave = rlSave;
    this.tvAdminMail = tvAdminMail;
    this.tvAdminName = tvAdminName;
    this.tvHadBind = tvHadBind;
    this.tvImei = tvImei;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type gives callers a LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static AcInitBabyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcInitBabyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that this layout's own root is returned. A given parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.ac_init_baby_data, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failed lookup throws with the root already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcInitBabyDataBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error message.
    int id;
    // Any null lookup breaks to the error path below the block, and the block itself can only end
    // by returning.
    missingId: {
      id = R.id.add_title;
      // Found as a plain View because only its binding, not the view itself, is kept.
      View addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }
      // Wraps the found view in its own binding, which then goes to the constructor in place of
      // the raw view.
      AddWatchTitleBinding binding_addTitle = AddWatchTitleBinding.bind(addTitle);

      // id is overwritten before each lookup, so the error path reports the first id in this order
      // that is absent.
      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.et_watch_mobile;
      EditText etWatchMobile = ViewBindings.findChildViewById(rootView, id);
      if (etWatchMobile == null) {
        break missingId;
      }

      id = R.id.iv_admin_head;
      YLCircleImageView ivAdminHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminHead == null) {
        break missingId;
      }

      id = R.id.iv_baby_head;
      YLCircleImageView ivBabyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHead == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_edit2;
      ImageView ivEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit2 == null) {
        break missingId;
      }

      id = R.id.ll_admin;
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rl_admin;
      RelativeLayout rlAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rlAdmin == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tv_admin_mail;
      TextView tvAdminMail = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMail == null) {
        break missingId;
      }

      id = R.id.tv_admin_name;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tv_had_bind;
      TextView tvHadBind = ViewBindings.findChildViewById(rootView, id);
      if (tvHadBind == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after
      // every lookup has succeeded.
      return new AcInitBabyDataBinding((LinearLayout) rootView, binding_addTitle, etNickName,
          etWatchMobile, ivAdminHead, ivBabyHead, ivEdit, ivEdit2, llAdmin, llBoy, llGirl, llSex,
          rlAdmin, rlSave, tvAdminMail, tvAdminName, tvHadBind, tvImei, tvUpload);
    }
    // getResourceName gives the package:type/entry form of the saved id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not made to catch it and it reaches whoever asked
    // for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
