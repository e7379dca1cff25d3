/*
 * Binds the ac_rope_detail layout, a RelativeLayout root with nineteen required children: two
 * plain Views, two ImageViews, a NestedScrollView, a RecyclerView, four RelativeLayouts, a
 * BarChart, a SmartRefreshLayout and seven TextViews. Callers either inflate the layout or hand an
 * existing tree to bind. bind resolves every child by ID in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first ID it could not find.
 * The public final fields stay tied to the one view tree passed to bind, so callers read them
 * directly instead of searching again.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.watch.R;

public final class AcRopeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * barMax and barMiddle are typed as plain View, so only generic View operations are available on
   * them without a cast.
   */
  @NonNull
  public final View barMax;

  @NonNull
  public final View barMiddle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBleState;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlBleState;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTopBg;

  /**
   * A BarChart from the MPAndroidChart library; this class only locates it and sets no data or
   * styling on it.
   */
  @NonNull
  public final BarChart ropeChat;

  /**
   * The SmartRefreshLayout container is found by ID like the other children, so it must sit below
   * the root, not be the root.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHadBind;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMiddleValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayCount;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Several parameters share a type (seven TextViews, four RelativeLayouts), so the argument order
   * in bind's constructor call must match this list exactly; a swap would still compile but would
   * mix up the fields.
   */
  private AcRopeDetailBinding(@NonNull RelativeLayout rootView, @NonNull View barMax,
      @NonNull View barMiddle, @NonNull ImageView ivBack, @NonNull ImageView ivBleState,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlBleState, @NonNull RelativeLayout rlDevice,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTopBg, @NonNull BarChart ropeChat,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvHadBind,
      @NonNull TextView tvMac, @NonNull TextView tvMaxValue, @NonNull TextView tvMiddleValue,
      @NonNull TextView tvTitle, @NonNull TextView tvTodayCount, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.barMax = barMax;
    this.barMiddle = barMiddle;
    this.ivBack = ivBack;
    this.ivBleState = ivBleState;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.rlBleState = rlBleState;
    this.rlDevice = rlDevice;
    this.rlTitle = rlTitle;
    this.rlTopBg = rlTopBg;
    this.ropeChat = ropeChat;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHadBind = tvHadBind;
    this.tvMac = tvMac;
    this.tvMaxValue = tvMaxValue;
    this.tvMiddleValue = tvMiddleValue;
    this.tvTitle = tvTitle;
    this.tvTodayCount = tvTodayCount;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcRopeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcRopeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; when
    // attachToParent is true, parent must be non-null, and the root is added to it before binding.
    View root = inflater.inflate(R.layout.ac_rope_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcRopeDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed check breaks out of this block, skipping the constructor call and falling
    // through to the throw.
    missingId: {
      id = R.id.bar_max;
      View barMax = ViewBindings.findChildViewById(rootView, id);
      if (barMax == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so a break at any later check still reports the right
      // ID; for example, a missing bar_middle stops here with id equal to R.id.bar_middle, and the
      // remaining seventeen lookups never run.
      id = R.id.bar_middle;
      View barMiddle = ViewBindings.findChildViewById(rootView, id);
      if (barMiddle == null) {
        break missingId;
      }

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.rl_device;
      RelativeLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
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

      id = R.id.rope_chat;
      // findChildViewById returns whatever view carries the ID; if it is not a BarChart, this
      // assignment throws ClassCastException rather than taking the missing-view path.
      BarChart ropeChat = ViewBindings.findChildViewById(rootView, id);
      if (ropeChat == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_had_bind;
      TextView tvHadBind = ViewBindings.findChildViewById(rootView, id);
      if (tvHadBind == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_middle_value;
      TextView tvMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      TextView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups return non-null; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new AcRopeDetailBinding((RelativeLayout) rootView, barMax, barMiddle, ivBack,
          ivBleState, nestedScrollView, recyclerview, rlBleState, rlDevice, rlTitle, rlTopBg,
          ropeChat, smartRefreshLayout, tvHadBind, tvMac, tvMaxValue, tvMiddleValue, tvTitle,
          tvTodayCount, tvUnbind);
    }
    // The resource name has the package:id/entry form, so a missing tv_unbind yields a message
    // ending in id/tv_unbind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
