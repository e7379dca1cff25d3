/*
 * Wraps the ac_protector_info layout in an object holding twelve typed child views plus its
 * LinearLayout root. Both inflate overloads end in bind, which resolves the children one at a time
 * in a fixed order and stops at the first id it cannot find. Only when all twelve resolve is the
 * private constructor called. Each field is final and set once, so a binding keeps the views it
 * was built from even if the tree is later changed.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AcProtectorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivGo2;

  @NonNull
  public final ImageView ivGo3;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvNameFlag;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneDesc;

  private AcProtectorInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivGo2, @NonNull ImageView ivGo3, @NonNull YLCircleImageView ivHead,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlNickName,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlSave, @NonNull TextView tvNameFlag,
      @NonNull TextView tvNickName, @NonNull TextView tvPhone, @NonNull TextView tvPhoneDesc) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivGo2 = ivGo2;
    this.ivGo3 = ivGo3;
    this.ivHead = ivHead;
    this.rlHead = rlHead;
    this.rlNickName = rlNickName;
    this.rlPhone = rlPhone;
    this.rlSave = rlSave;
    this.tvNameFlag = tvNameFlag;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvPhoneDesc = tvPhoneDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcProtectorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcProtectorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_protector_info, parent, false);
    // Attachment is done here by hand so that root stays the layout's own top view for bind; with
    // false the caller must add it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcProtectorInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any lookup leave with id still holding the id that failed. For
    // example, if iv_go2 is missing, id equals R.id.iv_go2 and later ids such as rl_save are never
    // checked, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_go2;
      ImageView ivGo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGo2 == null) {
        break missingId;
      }

      id = R.id.iv_go3;
      ImageView ivGo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGo3 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The typed local forces a cast to YLCircleImageView; a view of another class under iv_head
      // throws ClassCastException instead of taking the missing-view path.
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tv_name_flag;
      TextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFlag == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_desc;
      TextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several neighbours share a type,
      // so a swap would still compile and bind the wrong view.
      return new AcProtectorInfoBinding((LinearLayout) rootView, ivGo, ivGo2, ivGo3, ivHead, rlHead,
          rlNickName, rlPhone, rlSave, tvNameFlag, tvNickName, tvPhone, tvPhoneDesc);
    }
    // Runs only after a break; the resource name makes the NullPointerException message name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
