/*
 * Holds the views of the item_boxy_view layout: a BarChart from the MPAndroidChart library, two
 * plain views, two image views, a date row and a set of text views. Either inflate method produces
 * the tree and passes its root to bind, and bind may also be called directly on a root that exists
 * already. Bind resolves fourteen ids in a fixed order and either builds an immutable binding or
 * throws. Several ids, such as bar_max, rl_date and tv_unit, are the same R.id constants used by
 * the blood pressure item binding; lookups stay within each root, so they do not collide.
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

import com.github.mikephil.charting.charts.BarChart;

import tk.galnorix.watch.R;

public final class ItemBoxyViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View barMax;

  @NonNull
  public final View barMiddle;

  /**
   * Declared as BarChart, so bind fails with ClassCastException at the assignment if the view with
   * this id is of another class.
   */
  @NonNull
  public final BarChart boxyChat;

  @NonNull
  public final ImageView ivIc1;

  @NonNull
  public final ImageView ivSelectDate;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMiddleValue;

  @NonNull
  public final TextView tvNewOxy;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvOxy;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private; bind constructs it only after all fourteen lookups have returned views.
   */
  private ItemBoxyViewBinding(@NonNull LinearLayout rootView, @NonNull View barMax,
      @NonNull View barMiddle, @NonNull BarChart boxyChat, @NonNull ImageView ivIc1,
      @NonNull ImageView ivSelectDate, @NonNull RelativeLayout rlDate, @NonNull TextView tvDate,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMiddleValue, @NonNull TextView tvNewOxy,
      @NonNull TextView tvNormal, @NonNull TextView tvOxy, @NonNull TextView tvText1,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.barMax = barMax;
    this.barMiddle = barMiddle;
    this.boxyChat = boxyChat;
    this.ivIc1 = ivIc1;
    this.ivSelectDate = ivSelectDate;
    this.rlDate = rlDate;
    this.tvDate = tvDate;
    this.tvMaxValue = tvMaxValue;
    this.tvMiddleValue = tvMiddleValue;
    this.tvNewOxy = tvNewOxy;
    this.tvNormal = tvNormal;
    this.tvOxy = tvOxy;
    this.tvText1 = tvText1;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself rather than parent;
    // parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_boxy_view, parent, false);
    // Attaching afterwards needs a non-null parent; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the fourteen ids must be present among the root's descendants; there are no
   * optional views.
   */
  @NonNull
  public static ItemBoxyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this labeled block skips construction and leaves id at the failing lookup.
    missingId: {
      // id is assigned before each lookup. If, for example, both tv_new_oxy and tv_oxy were
      // missing, the lookups from bar_max through tv_middle_value succeed, the block breaks at
      // tv_new_oxy, and tv_oxy is never checked or named.
      id = R.id.bar_max;
      View barMax = ViewBindings.findChildViewById(rootView, id);
      if (barMax == null) {
        break missingId;
      }

      id = R.id.bar_middle;
      View barMiddle = ViewBindings.findChildViewById(rootView, id);
      if (barMiddle == null) {
        break missingId;
      }

      id = R.id.boxy_chat;
      BarChart boxyChat = ViewBindings.findChildViewById(rootView, id);
      if (boxyChat == null) {
        break missingId;
      }

      id = R.id.iv_ic1;
      ImageView ivIc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIc1 == null) {
        break missingId;
      }

      id = R.id.iv_select_date;
      ImageView ivSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDate == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_new_oxy;
      TextView tvNewOxy = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOxy == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_oxy;
      TextView tvOxy = ViewBindings.findChildViewById(rootView, id);
      if (tvOxy == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-LinearLayout root throws
      // ClassCastException here instead of the missing-view error.
      return new ItemBoxyViewBinding((LinearLayout) rootView, barMax, barMiddle, boxyChat, ivIc1,
          ivSelectDate, rlDate, tvDate, tvMaxValue, tvMiddleValue, tvNewOxy, tvNormal, tvOxy,
          tvText1, tvUnit);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and the inflate methods; callers never get a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
