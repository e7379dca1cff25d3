/*
 * Provides typed access to normal_title_layout, whose LinearLayout root contains a RelativeLayout,
 * two ImageViews and two TextViews. A caller either inflates the layout through inflate or binds
 * an existing root with bind. bind looks up all five children in field order and throws on the
 * first that is missing. A successfully built instance therefore holds five non-null, unchanging
 * references alongside the root.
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
 * A view binding of <code>normal_title_layout.xml</code> layout.
 */
public final class NormalTitleLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts its argument to LinearLayout, so the
   * layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  /**
   * Uses the ID normal_iv_back rather than iv_back, so this layout's back view is found only under
   * that ID.
   */
  @NonNull
  public final ImageView normalIvBack;

  @NonNull
  public final TextView normalTvTitle;

  /**
   * rlTitle is looked up like the other children, after normal_tv_title and before tv_right.
   * Nesting does not matter, since the search covers descendants of the root.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvRight;

  private NormalTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull ImageView normalIvBack, @NonNull TextView normalTvTitle,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.normalIvBack = normalIvBack;
    this.normalTvTitle = normalTvTitle;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root, which bind needs. A non-null
    // parent still determines the layout parameters.
    View root = inflater.inflate(R.layout.normal_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_right, normal_iv_back, normal_tv_title, rl_title, tv_right. Because
    // id is set before each search, a break leaves it naming the first missing view in that order.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.normal_iv_back;
      ImageView normalIvBack = ViewBindings.findChildViewById(rootView, id);
      if (normalIvBack == null) {
        break missingId;
      }

      id = R.id.normal_tv_title;
      TextView normalTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTvTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new NormalTitleLayoutBinding((LinearLayout) rootView, ivRight, normalIvBack,
          normalTvTitle, rlTitle, tvRight);
    }
    // For example, if normal_tv_title is missing but iv_right and normal_iv_back exist, id holds
    // R.id.normal_tv_title, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
