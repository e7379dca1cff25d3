/*
 * Binds the item_wifi layout, a RelativeLayout with three TextViews, so callers get them as final
 * non-null fields. bind does the lookups; the inflate overloads inflate the layout first and then
 * call it.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvName;

  private ItemWifiBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvConnect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvConnect = tvConnect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root that bind expects;
    // parent, if present, only supplies layout params.
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    // Calls addView on parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // Order is address, connect, name; a missing tv_connect leaves id as R.id.tv_connect and skips
    // the tv_name lookup.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, else ClassCastException.
      return new ItemWifiBinding((RelativeLayout) rootView, tvAddress, tvConnect, tvName);
    }
    // The resource name makes the NullPointerException message point at the missing view's id in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
