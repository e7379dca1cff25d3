/*
 * Gives typed access to the views of the ac_show_admin layout, whose root is a LinearLayout: an
 * ImageView, a RelativeLayout, an included title and three TextViews. The inflate overloads send
 * the inflated root to bind, which finds each view by id in a fixed order. bind wraps the title
 * include in its own binding and returns the instance, or throws naming the first view it cannot
 * find.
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

public final class AcShowAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlNext;

  /**
   * Same include type as the title field of the relation and apply bindings, bound from the view
   * under R.id.title.
   */
  @NonNull
  public final AddWatchTitleBinding title;

  @NonNull
  public final TextView tvAdminDesc;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvRelation;

  private AcShowAdminBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlNext, @NonNull AddWatchTitleBinding title,
      @NonNull TextView tvAdminDesc, @NonNull TextView tvMail, @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlNext = rlNext;
    this.title = title;
    this.tvAdminDesc = tvAdminDesc;
    this.tvMail = tvMail;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShowAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShowAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the addView below can honour attachToParent. A null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.ac_show_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShowAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built as soon as the title view is found, before the three text
      // views are checked.
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      id = R.id.tv_admin_desc;
      TextView tvAdminDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDesc == null) {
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

      return new AcShowAdminBinding((LinearLayout) rootView, ivHead, rlNext, binding_title,
          tvAdminDesc, tvMail, tvRelation);
    }
    // For example, if tv_mail is absent after iv_head, rl_next, title and tv_admin_desc are found,
    // the message carries tv_mail's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
