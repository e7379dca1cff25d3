/*
 * Binds the fifteen child views of the item_select_watch layout, whose root is a LinearLayout.
 * These include the battery and head image views, the function list, and the address, distance and
 * time labels. Inflation always goes through bind, which resolves each child by ID in field order
 * and calls the private constructor only when all are present. The first absent child ends binding
 * with an exception carrying its resource name, so no partly filled binding is ever returned.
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

import tk.galnorix.dev.view.BatteryView;
import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class ItemSelectWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryView battery;

  /**
   * Only the RecyclerView reference is held here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView funcRecyclerview;

  @NonNull
  public final ImageView ivEditFunc;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivLocateFlag;

  @NonNull
  public final ImageView ivLocationType;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivWatchState;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlLocate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocateTime;

  @NonNull
  public final TextView tvName;

  /**
   * Argument order matches both the field order and the lookup order in bind, so adding a view
   * means changing all three together.
   */
  private ItemSelectWatchBinding(@NonNull LinearLayout rootView, @NonNull BatteryView battery,
      @NonNull RecyclerView funcRecyclerview, @NonNull ImageView ivEditFunc,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivLocateFlag,
      @NonNull ImageView ivLocationType, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivWatchState, @NonNull LinearLayout llFunc,
      @NonNull RelativeLayout rlLocate, @NonNull TextView tvAddress, @NonNull TextView tvBattery,
      @NonNull TextView tvDistance, @NonNull TextView tvLocateTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.battery = battery;
    this.funcRecyclerview = funcRecyclerview;
    this.ivEditFunc = ivEditFunc;
    this.ivHead = ivHead;
    this.ivLocateFlag = ivLocateFlag;
    this.ivLocationType = ivLocationType;
    this.ivNavigation = ivNavigation;
    this.ivWatchState = ivWatchState;
    this.llFunc = llFunc;
    this.rlLocate = rlLocate;
    this.tvAddress = tvAddress;
    this.tvBattery = tvBattery;
    this.tvDistance = tvDistance;
    this.tvLocateTime = tvLocateTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so the root's layout_ attributes are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns this layout's root instead of parent,
    // and the parent only supplies layout params. Attaching then happens by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWatchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // With fifteen lookups, a layout lacking only tv_name passes fourteen checks and breaks at
      // the last, leaving id as R.id.tv_name. Earlier misses hide later ones, so restoring one
      // missing view can reveal the next.
      id = R.id.battery;
      // The generic result is cast on assignment, so the view under this ID must be a BatteryView
      // or a subclass; the same holds for YLCircleImageView under iv_head.
      BatteryView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.func_recyclerview;
      RecyclerView funcRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (funcRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_edit_func;
      ImageView ivEditFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFunc == null) {
        break missingId;
      }

      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_locate_flag;
      ImageView ivLocateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLocateFlag == null) {
        break missingId;
      }

      id = R.id.iv_location_type;
      ImageView ivLocationType = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationType == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_watch_state;
      ImageView ivWatchState = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchState == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.rl_locate;
      RelativeLayout rlLocate = ViewBindings.findChildViewById(rootView, id);
      if (rlLocate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_locate_time;
      TextView tvLocateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes rootView is this layout's root; it is reached only after
      // every child check has passed.
      return new ItemSelectWatchBinding((LinearLayout) rootView, battery, funcRecyclerview,
          ivEditFunc, ivHead, ivLocateFlag, ivLocationType, ivNavigation, ivWatchState, llFunc,
          rlLocate, tvAddress, tvBattery, tvDistance, tvLocateTime, tvName);
    }
    // The ID left in id is the one whose lookup failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
