/*
 * Binds the item_ble_scan_result layout: a RelativeLayout root with a connect image, a
 * LinearLayout state container and text views for connect, MAC and name. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the five children in a fixed order and
 * either builds the binding or throws naming the first missing id.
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

public final class ItemBleScanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final LinearLayout rlState;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  private ItemBleScanResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivConnect,
      @NonNull LinearLayout rlState, @NonNull TextView tvConnect, @NonNull TextView tvMac,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
    this.rlState = rlState;
    this.tvConnect = tvConnect;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the same RelativeLayout passed to the constructor, narrowed from View.
    return rootView;
  }

  @NonNull
  public static ItemBleScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; attaching is done separately, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ble_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleScanResultBinding bind(@NonNull View rootView) {
    int id;
    // Order decides what is reported: if both iv_connect and tv_mac are absent, the exception
    // names iv_connect and the other lookups never run.
    missingId: {
      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.rl_state;
      // rl_state must be a LinearLayout in the layout, because the lookup result is cast to this
      // type.
      LinearLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBleScanResultBinding((RelativeLayout) rootView, ivConnect, rlState, tvConnect,
          tvMac, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
