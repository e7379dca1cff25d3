/*
 * Binds the item_rate_view layout, a LinearLayout root with fourteen required children. Among them
 * is a BarChart from the MPAndroidChart library, alongside two plain Views, two ImageViews, a
 * RelativeLayout and eight TextViews. Each inflate overload ends in bind. bind looks the children
 * up one by one in field order and throws at the first gap. The constructor therefore only
 * receives a full set.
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

public final class ItemRateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * barMax and barMiddle are typed as plain View, so a view of any class under ids bar_max and
   * bar_middle passes the lookup.
   */
  @NonNull
  public final View barMax;

  @NonNull
  public final View barMiddle;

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
  public final TextView tvNewRate;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvUnit;

  /**
   * Takes the root plus fourteen children, all already checked non-null by bind. The argument
   * order must match the call in bind, because eight of them share the type TextView and a swap
   * would go unnoticed at compile time.
   */
  private ItemRateViewBinding(@NonNull LinearLayout rootView, @NonNull View barMax,
      @NonNull View barMiddle, @NonNull BarChart boxyChat, @NonNull ImageView ivIc1,
      @NonNull ImageView ivSelectDate, @NonNull RelativeLayout rlDate, @NonNull TextView tvDate,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMiddleValue, @NonNull TextView tvNewRate,
      @NonNull TextView tvNormal, @NonNull TextView tvRate, @NonNull TextView tvText1,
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
    this.tvNewRate = tvNewRate;
    this.tvNormal = tvNormal;
    this.tvRate = tvRate;
    this.tvText1 = tvText1;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container to derive layout params from, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout params here; attaching is done on the
    // next lines, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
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
      // The generic lookup is cast to BarChart at this assignment, so a view of another class
      // under boxy_chat throws ClassCastException here instead of breaking to the missing-view
      // path.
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

      id = R.id.tv_new_rate;
      TextView tvNewRate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRate == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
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

      // The root cast throws ClassCastException for a view that is not a LinearLayout, but it runs
      // only after all fourteen lookups succeed, so a missing child is reported first.
      return new ItemRateViewBinding((LinearLayout) rootView, barMax, barMiddle, boxyChat, ivIc1,
          ivSelectDate, rlDate, tvDate, tvMaxValue, tvMiddleValue, tvNewRate, tvNormal, tvRate,
          tvText1, tvUnit);
    }
    // If, say, every lookup through tv_rate succeeds and tv_text1 is missing, id is R.id.tv_text1
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
