/*
 * Binds the ac_ble_scan layout, whose root is a RelativeLayout, to five typed child fields, among
 * them a RecyclerView and several containers. inflate builds the tree from the layout and
 * delegates to bind. bind resolves iv_hint, ll_operate, recyclerview, rl_scan and tv_scan in that
 * order, and throws on the first one absent. A successful bind guarantees that all five fields and
 * the root are non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcBleScanBinding implements ViewBinding {
  /**
   * The root type matches the cast in bind; getRoot returns this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHint;

  /**
   * Typed as RelativeLayout, so the layout's view under ll_operate must be of that class for the
   * lookup's cast to pass.
   */
  @NonNull
  public final RelativeLayout llOperate;

  /**
   * Only the view reference is held here; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvScan;

  private AcBleScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHint,
      @NonNull RelativeLayout llOperate, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlScan, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.llOperate = llOperate;
    this.recyclerview = recyclerview;
    this.rlScan = rlScan;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ac_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBleScanBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure message names the right view.
    int id;
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      RelativeLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      // A view of another class under this id makes the generic lookup's implicit cast throw
      // ClassCastException.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all five children were found.
      return new AcBleScanBinding((RelativeLayout) rootView, ivHint, llOperate, recyclerview,
          rlScan, tvScan);
    }
    // If only tv_scan is absent, for example, id is R.id.tv_scan and the message names it in the
    // form package:id/tv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
