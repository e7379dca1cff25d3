/*
 * Gives typed access to the ac_manage_apply layout, whose root is a NestedScrollView holding an
 * ImageView, two RelativeLayouts and six TextViews. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the nine children by ID in a fixed order and either returns
 * a binding through the private constructor or throws, naming the first ID it could not find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcManageApplyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlRefuse;

  @NonNull
  public final RelativeLayout rlSendApply;

  @NonNull
  public final TextView tvBase;

  @NonNull
  public final TextView tvBase2;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRelationChild;

  @NonNull
  public final TextView tvSet;

  /**
   * Private; it stores the nine views unchanged and is called from bind alone.
   */
  private AcManageApplyBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlRefuse, @NonNull RelativeLayout rlSendApply,
      @NonNull TextView tvBase, @NonNull TextView tvBase2, @NonNull TextView tvMail,
      @NonNull TextView tvRelation, @NonNull TextView tvRelationChild, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlRefuse = rlRefuse;
    this.rlSendApply = rlSendApply;
    this.tvBase = tvBase;
    this.tvBase2 = tvBase2;
    this.tvMail = tvMail;
    this.tvRelation = tvRelation;
    this.tvRelationChild = tvRelationChild;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcManageApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcManageApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the scroll view itself; attaching here would
    // return parent instead.
    View root = inflater.inflate(R.layout.ac_manage_apply, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcManageApplyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup jumps past the return to the error lines, carrying the failing ID in id.
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_refuse;
      RelativeLayout rlRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rlRefuse == null) {
        break missingId;
      }

      id = R.id.rl_send_apply;
      RelativeLayout rlSendApply = ViewBindings.findChildViewById(rootView, id);
      if (rlSendApply == null) {
        break missingId;
      }

      id = R.id.tv_base;
      TextView tvBase = ViewBindings.findChildViewById(rootView, id);
      if (tvBase == null) {
        break missingId;
      }

      id = R.id.tv_base2;
      TextView tvBase2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBase2 == null) {
        break missingId;
      }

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

      id = R.id.tv_relation_child;
      TextView tvRelationChild = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationChild == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast to NestedScrollView throws
      // ClassCastException if bind was given a different root type.
      return new AcManageApplyBinding((NestedScrollView) rootView, ivHead, rlRefuse, rlSendApply,
          tvBase, tvBase2, tvMail, tvRelation, tvRelationChild, tvSet);
    }
    // Example: if tv_mail is missing, the five earlier lookups pass and id is R.id.tv_mail, so
    // tv_relation, tv_relation_child and tv_set are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
