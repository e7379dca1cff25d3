/*
 * Wraps the ac_add_edit_contact layout in an object that exposes fourteen descendant views plus
 * the LinearLayout root. These are six TextViews (two of them named as buttons), four ImageViews,
 * three LinearLayouts and one RelativeLayout. Creation always runs inflate, then bind, then the
 * private constructor, and bind reaches the constructor only after all fourteen lookups succeed,
 * so no field is ever null. The fields are final and refer to the views in the hierarchy
 * themselves, so changes made through them act on the displayed layout.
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

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_add_edit_contact.xml</code> layout.
 */
public final class AcAddEditContactBinding implements ViewBinding {
  /**
   * The top view of the layout, handed out unchanged by getRoot. bind produces it by casting, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, like btnSave, so only TextView methods are reachable through these
   * fields without a cast.
   */
  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivEditNick;

  @NonNull
  public final ImageView ivFlag1;

  @NonNull
  public final ImageView ivFlag2;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The fifteen
   * arguments are positional, so their order here must match the call at the end of bind.
   */
  private AcAddEditContactBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDel,
      @NonNull TextView btnSave, @NonNull ImageView ivEditNick, @NonNull ImageView ivFlag1,
      @NonNull ImageView ivFlag2, @NonNull ImageView ivHead, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llRelation,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvHeadName, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnSave = btnSave;
    this.ivEditNick = ivEditNick;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.ivHead = ivHead;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llRelation = llRelation;
    this.rlHead = rlHead;
    this.tvHeadName = tvHeadName;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAddEditContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the hierarchy without a parent. attachToParent is false, so the addView branch below
    // is never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAddEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated top view itself rather than the parent, which bind needs.
    // The parent, when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.ac_add_edit_contact, parent, false);
    // Needs a non-null parent; attachToParent true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAddEditContactBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in the order of the fields. Each one records its ID in id first, so
    // leaving the block early tells the code after it which view was missing.
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_edit_nick;
      ImageView ivEditNick = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNick == null) {
        break missingId;
      }

      // ivFlag1 and ivFlag2 are separate IDs, and each must be present on its own; finding one
      // does not satisfy the other.
      id = R.id.iv_flag1;
      ImageView ivFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_flag2;
      ImageView ivFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_relation;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_head_name;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new AcAddEditContactBinding((LinearLayout) rootView, btnDel, btnSave, ivEditNick,
          ivFlag1, ivFlag2, ivHead, llName, llPhone, llRelation, rlHead, tvHeadName, tvName,
          tvPhoneNumber, tvRelation);
    }
    // For example, if tv_phone_number is missing, the earlier twelve lookups succeed, id holds
    // R.id.tv_phone_number, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
