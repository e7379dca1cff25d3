/*
 * Gives typed access to the views of the ac_show_apply layout, whose root is a LinearLayout: an
 * ImageView, a RelativeLayout, an included title and four TextViews. bind resolves the seven
 * entries by id in field order. It returns a populated instance or throws a NullPointerException
 * naming the first view it could not find, and both inflate overloads end in bind.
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

public final class AcShowApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlSendApply;

  /**
   * Holds a binding for the include under R.id.title rather than the raw included view.
   */
  @NonNull
  public final AddWatchTitleBinding title;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRelation2;

  @NonNull
  public final TextView tvSendAdmin;

  private AcShowApplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlSendApply, @NonNull AddWatchTitleBinding title,
      @NonNull TextView tvMail, @NonNull TextView tvRelation, @NonNull TextView tvRelation2,
      @NonNull TextView tvSendAdmin) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlSendApply = rlSendApply;
    this.title = title;
    this.tvMail = tvMail;
    this.tvRelation = tvRelation;
    this.tvRelation2 = tvRelation2;
    this.tvSendAdmin = tvSendAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShowApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShowApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is not forwarded, inflate returns the layout's own root rather than
    // the parent. bind therefore receives the LinearLayout it casts later.
    View root = inflater.inflate(R.layout.ac_show_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShowApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_send_apply;
      RelativeLayout rlSendApply = ViewBindings.findChildViewById(rootView, id);
      if (rlSendApply == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built right after the title view is found, before the four text views are checked.
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_relation2;
      TextView tvRelation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation2 == null) {
        break missingId;
      }

      id = R.id.tv_send_admin;
      TextView tvSendAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAdmin == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, and the argument order must match the
      // constructor's.
      return new AcShowApplyBinding((LinearLayout) rootView, ivHead, rlSendApply, binding_title,
          tvMail, tvRelation, tvRelation2, tvSendAdmin);
    }
    // For example, if tv_relation2 is absent and the five lookups before it succeed, id equals
    // R.id.tv_relation2 and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
