/*
 * Binds watch_wifi_title, a RelativeLayout holding an ImageView, a LinearLayout and two TextViews,
 * to final fields. Both inflate overloads pass the new root to bind. bind checks the four children
 * in a fixed order before constructing, so every instance has all of them.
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
 * A view binding of <code>watch_wifi_title.xml</code> layout.
 */
public final class WatchWifiTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is produced by casting bind's argument, so that argument must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The only LinearLayout child; it is required like the others, and its absence stops binding
   * with an exception naming ll_edit.
   */
  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  private WatchWifiTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llEdit, @NonNull TextView tvOther, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llEdit = llEdit;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchWifiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchWifiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root instead of the parent. The
    // explicit addView below then attaches it only on request, and only a non-null parent can take
    // it.
    View root = inflater.inflate(R.layout.watch_wifi_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchWifiTitleBinding bind(@NonNull View rootView) {
    int id;
    // iv_back and tv_title are shared ID constants with LoginTitleLayoutBinding. Lookups here stay
    // under this rootView, so only views inside it count.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new WatchWifiTitleBinding((RelativeLayout) rootView, ivBack, llEdit, tvOther, tvTitle);
    }
    // For example, if tv_other is missing, the first two checks pass, id holds R.id.tv_other, and
    // the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
