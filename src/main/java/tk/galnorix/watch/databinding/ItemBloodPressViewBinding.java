/*
 * Holds direct references to the views of the item_blood_press_view layout: a LineChart from the
 * MPAndroidChart library, two plain views, a date row with its image, and a set of text views.
 * Callers can inflate the layout through either inflate method, or pass an already inflated root
 * to bind. Both paths end in bind, which looks up every view by id and then either builds the
 * binding or throws. The constructor is private and is reached only from bind after every lookup
 * succeeds, so no field of a built binding is null, and none can be reassigned.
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

import com.github.mikephil.charting.charts.LineChart;

import tk.galnorix.watch.R;

public final class ItemBloodPressViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the inflated root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View barMax;

  @NonNull
  public final View barMiddle;

  /**
   * The variable in bind is typed LineChart, so a view with this id of any other class fails at
   * that assignment with a ClassCastException.
   */
  @NonNull
  public final LineChart bloodPressChat;

  @NonNull
  public final ImageView ivSelectDate;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGg;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMiddleValue;

  @NonNull
  public final TextView tvNewHighPress;

  @NonNull
  public final TextView tvNewLowPress;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvTodayHighPress;

  @NonNull
  public final TextView tvTodayLowPress;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reached only from bind, after all seventeen lookups have returned non-null views.
   */
  private ItemBloodPressViewBinding(@NonNull LinearLayout rootView, @NonNull View barMax,
      @NonNull View barMiddle, @NonNull LineChart bloodPressChat, @NonNull ImageView ivSelectDate,
      @NonNull RelativeLayout rlDate, @NonNull TextView tvDate, @NonNull TextView tvGg,
      @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvMaxValue,
      @NonNull TextView tvMiddleValue, @NonNull TextView tvNewHighPress,
      @NonNull TextView tvNewLowPress, @NonNull TextView tvText1, @NonNull TextView tvTodayHighPress,
      @NonNull TextView tvTodayLowPress, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.barMax = barMax;
    this.barMiddle = barMiddle;
    this.bloodPressChat = bloodPressChat;
    this.ivSelectDate = ivSelectDate;
    this.rlDate = rlDate;
    this.tvDate = tvDate;
    this.tvGg = tvGg;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMaxValue = tvMaxValue;
    this.tvMiddleValue = tvMiddleValue;
    this.tvNewHighPress = tvNewHighPress;
    this.tvNewLowPress = tvNewLowPress;
    this.tvText1 = tvText1;
    this.tvTodayHighPress = tvTodayHighPress;
    this.tvTodayLowPress = tvTodayLowPress;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodPressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodPressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, which is the view bind must search; a non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_blood_press_view, parent, false);
    // Attaching by hand after inflation gives the same tree as attaching during it; attachToParent
    // true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry all seventeen required ids, whether it came from
   * inflate or from elsewhere.
   */
  @NonNull
  public static ItemBloodPressViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping
    // construction.
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that was
      // missing; with several views absent, this order decides that only the first is reported.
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

      id = R.id.blood_press_chat;
      LineChart bloodPressChat = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressChat == null) {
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

      id = R.id.tv_gg;
      TextView tvGg = ViewBindings.findChildViewById(rootView, id);
      if (tvGg == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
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

      id = R.id.tv_new_high_press;
      TextView tvNewHighPress = ViewBindings.findChildViewById(rootView, id);
      if (tvNewHighPress == null) {
        break missingId;
      }

      id = R.id.tv_new_low_press;
      TextView tvNewLowPress = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLowPress == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_today_high_press;
      TextView tvTodayHighPress = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayHighPress == null) {
        break missingId;
      }

      id = R.id.tv_today_low_press;
      TextView tvTodayLowPress = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLowPress == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a layout whose top element is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ItemBloodPressViewBinding((LinearLayout) rootView, barMax, barMiddle,
          bloodPressChat, ivSelectDate, rlDate, tvDate, tvGg, tvHigh, tvLow, tvMaxValue,
          tvMiddleValue, tvNewHighPress, tvNewLowPress, tvText1, tvTodayHighPress, tvTodayLowPress,
          tvUnit);
    }
    // Turns the numeric id into its full resource name. For example, if tv_gg were absent, the
    // lookups from bar_max through tv_date succeed, id holds R.id.tv_gg at the break, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate methods; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
