/*
 * Binds the item_watch_wifi layout, a RelativeLayout root with three ImageViews and two TextViews,
 * into final fields. Every construction goes through bind, which must find all five ids, so
 * callers can use the fields without null checks; the inflate overloads only add a LayoutInflater
 * step in front.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemWatchWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvWifiName;

  private ItemWatchWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivSelect, @NonNull ImageView ivState, @NonNull TextView tvState,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivSelect = ivSelect;
    this.ivState = ivState;
    this.tvState = tvState;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; handing the real root to bind needs attachToRoot
    // false, so attaching happens below.
    View root = inflater.inflate(R.layout.item_watch_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchWifiBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // Lookups stop at the first miss. Example: with iv_go and iv_select present but iv_state
    // absent, tv_state and tv_wifi_name are never searched and the error names iv_state.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException at this cast.
      return new ItemWatchWifiBinding((RelativeLayout) rootView, ivGo, ivSelect, ivState, tvState,
          tvWifiName);
    }
    // Resolving the name throws Resources.NotFoundException instead if the id is not known to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
