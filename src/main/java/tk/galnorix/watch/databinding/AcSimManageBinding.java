/*
 * Binds the ac_sim_manage layout to an object that holds its root RelativeLayout and twelve typed
 * child views: three ImageViews, one RecyclerView, four RelativeLayouts and four TextViews. Both
 * inflate overloads end in bind. bind finds each child by ID under the root in declaration order
 * and either builds the instance with all of them or throws a NullPointerException naming the
 * first one absent. Every reference is final and non-null once the instance exists.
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

public final class AcSimManageBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; the cast in bind requires the layout root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final ImageView ivSc;

  /**
   * Typed as RecyclerView, so the view under this ID must be one. A different view type with that
   * ID makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlBleState;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTopBg;

  @NonNull
  public final TextView tvBleState;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvStateOperate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views.
   */
  private AcSimManageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBleState, @NonNull ImageView ivSc, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlBleState, @NonNull RelativeLayout rlScan,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTopBg, @NonNull TextView tvBleState,
      @NonNull TextView tvNoData, @NonNull TextView tvStateOperate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBleState = ivBleState;
    this.ivSc = ivSc;
    this.recyclerview = recyclerview;
    this.rlBleState = rlBleState;
    this.rlScan = rlScan;
    this.rlTitle = rlTitle;
    this.rlTopBg = rlTopBg;
    this.tvBleState = tvBleState;
    this.tvNoData = tvNoData;
    this.tvStateOperate = tvStateOperate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no layout params are derived for the root and it is left detached for the
   * caller to place.
   */
  @NonNull
  public static AcSimManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSimManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attachToParent is true, so the inflater returns the layout's
    // root and not parent, which is what bind needs; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.ac_sim_manage, parent, false);
    // A true flag with a null parent throws at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSimManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error.
    int id;
    // For example, if iv_back and iv_ble_state exist but iv_sc does not, id holds iv_sc's ID when
    // the block is left, and the lookups after it are never tried.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ble_state;
      ImageView ivBleState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleState == null) {
        break missingId;
      }

      id = R.id.iv_sc;
      ImageView ivSc = ViewBindings.findChildViewById(rootView, id);
      if (ivSc == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_ble_state;
      RelativeLayout rlBleState = ViewBindings.findChildViewById(rootView, id);
      if (rlBleState == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_top_bg;
      RelativeLayout rlTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBg == null) {
        break missingId;
      }

      id = R.id.tv_ble_state;
      TextView tvBleState = ViewBindings.findChildViewById(rootView, id);
      if (tvBleState == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_state_operate;
      TextView tvStateOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvStateOperate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AcSimManageBinding((RelativeLayout) rootView, ivBack, ivBleState, ivSc,
          recyclerview, rlBleState, rlScan, rlTitle, rlTopBg, tvBleState, tvNoData, tvStateOperate,
          tvTitle);
    }
    // Converts the ID to its package:type/entry name for the message; an ID these resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
