/*
 * Wraps a view tree from the item_select_wifi layout, rooted in a RelativeLayout. It exposes three
 * images, the llConnected container, and the name and state labels. Both inflate overloads end in
 * bind, which looks up all six children and either returns a complete binding or throws naming the
 * first one missing.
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

public final class ItemSelectWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; callers have no other way to reach the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDb;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so every instance has passed bind's checks and holds non-null views from a single
   * tree.
   */
  private ItemSelectWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDb,
      @NonNull ImageView ivGo, @NonNull ImageView ivState, @NonNull LinearLayout llConnected,
      @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivDb = ivDb;
    this.ivGo = ivGo;
    this.ivState = ivState;
    this.llConnected = llConnected;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs.
    // Attaching is done manually afterwards, and that requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWifiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_db;
      ImageView ivDb = ViewBindings.findChildViewById(rootView, id);
      if (ivDb == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_connected;
      // A LinearLayout is expected under ll_connected; a view of another type with that ID fails
      // the cast on assignment rather than giving null.
      LinearLayout llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast rather than looked up,
      // because findChildViewById searches below it.
      return new ItemSelectWifiBinding((RelativeLayout) rootView, ivDb, ivGo, ivState, llConnected,
          tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
