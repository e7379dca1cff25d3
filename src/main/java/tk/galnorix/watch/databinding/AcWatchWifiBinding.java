/*
 * Binds the ac_watch_wifi layout, whose root is a RelativeLayout, to typed fields: three image
 * views, a LinearLayout, two RelativeLayouts, a RecyclerView, six TextViews and a nested title
 * layout. The inflate overloads load the layout and pass its root to bind. bind resolves the
 * fourteen children in the order they are declared here and returns only once every one is found.
 * The title is wrapped by WatchWifiTitleBinding.bind, so that field holds a second binding rather
 * than a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcWatchWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final LinearLayout llAdd2;

  @NonNull
  public final RelativeLayout llAddPhone;

  @NonNull
  public final RelativeLayout llAddWatchWifi;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAddPhone;

  @NonNull
  public final TextView tvAddWatchWifi;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  /**
   * Wraps the included title layout; its own views are reached through this binding, not through
   * fields on this class.
   */
  @NonNull
  public final WatchWifiTitleBinding wifiTitle;

  private AcWatchWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull LinearLayout llAdd2,
      @NonNull RelativeLayout llAddPhone, @NonNull RelativeLayout llAddWatchWifi,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvAddPhone,
      @NonNull TextView tvAddWatchWifi, @NonNull TextView tvDelete, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull TextView tvText3,
      @NonNull WatchWifiTitleBinding wifiTitle) {
    this.rootView = rootView;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.llAdd2 = llAdd2;
    this.llAddPhone = llAddPhone;
    this.llAddWatchWifi = llAddWatchWifi;
    this.recyclerview = recyclerview;
    this.tvAddPhone = tvAddPhone;
    this.tvAddWatchWifi = tvAddWatchWifi;
    this.tvDelete = tvDelete;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWatchWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is returned detached and
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWatchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is done by hand below, so bind
    // searches the inflated root and not the parent.
    View root = inflater.inflate(R.layout.ac_watch_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWatchWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_add2;
      LinearLayout llAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (llAdd2 == null) {
        break missingId;
      }

      id = R.id.ll_add_phone;
      RelativeLayout llAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (llAddPhone == null) {
        break missingId;
      }

      id = R.id.ll_add_watch_wifi;
      RelativeLayout llAddWatchWifi = ViewBindings.findChildViewById(rootView, id);
      if (llAddWatchWifi == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_add_phone;
      TextView tvAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhone == null) {
        break missingId;
      }

      id = R.id.tv_add_watch_wifi;
      TextView tvAddWatchWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWatchWifi == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      // Found as a plain View because only the nested binding knows the included layout's type and
      // children.
      View wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }
      // Can throw on its own if the included layout lacks one of its required children, even after
      // every lookup in this method has succeeded.
      WatchWifiTitleBinding binding_wifiTitle = WatchWifiTitleBinding.bind(wifiTitle);

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new AcWatchWifiBinding((RelativeLayout) rootView, ivIcon1, ivIcon2, ivIcon3, llAdd2,
          llAddPhone, llAddWatchWifi, recyclerview, tvAddPhone, tvAddWatchWifi, tvDelete, tvText1,
          tvText2, tvText3, binding_wifiTitle);
    }
    // Example: if tv_delete is absent, the lookups from iv_icon1 through tv_add_watch_wifi
    // succeed, id is left as R.id.tv_delete, and the message ends with that resource's name; the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
