/*
 * Binds the item_temperature_view layout, a LinearLayout that holds a BarChart from the
 * MPAndroidChart library together with thirteen other child views, into final typed fields.
 * Callers either inflate it, with or without a parent, or call bind on a view already built; every
 * path ends in bind, which looks up all fourteen ids before building the instance. Any missing id
 * stops binding with a NullPointerException that names it, so no field is ever null.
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

public final class ItemTemperatureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvNewTempe;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvTempe;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to get an instance and every argument has passed its null
   * check.
   */
  private ItemTemperatureViewBinding(@NonNull LinearLayout rootView, @NonNull View barMax,
      @NonNull View barMiddle, @NonNull BarChart boxyChat, @NonNull ImageView ivIc1,
      @NonNull ImageView ivSelectDate, @NonNull RelativeLayout rlDate, @NonNull TextView tvDate,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMiddleValue, @NonNull TextView tvNewTempe,
      @NonNull TextView tvNormal, @NonNull TextView tvTempe, @NonNull TextView tvText1,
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
    this.tvNewTempe = tvNewTempe;
    this.tvNormal = tvNormal;
    this.tvTempe = tvTempe;
    this.tvText1 = tvText1;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would hand back parent rather than the item root, so
    // attaching is done by hand and bind always gets the root.
    View root = inflater.inflate(R.layout.item_temperature_view, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // The labelled block lets each miss jump straight to the throw with id set to the lookup that
    // failed. Example: if bar_max and bar_middle exist but boxy_chat is absent, the message names
    // boxy_chat, and later ids are never searched.
    missingId: {
      id = R.id.bar_max;
      // barMax is typed as plain View, so any view class with this id passes; typed fields such as
      // boxyChat fail with ClassCastException at assignment if the layout holds another class.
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

      id = R.id.tv_new_tempe;
      TextView tvNewTempe = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTempe == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_tempe;
      TextView tvTempe = ViewBindings.findChildViewById(rootView, id);
      if (tvTempe == null) {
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

      // Casting rootView requires a LinearLayout root; other roots throw ClassCastException here,
      // after every child was found.
      return new ItemTemperatureViewBinding((LinearLayout) rootView, barMax, barMiddle, boxyChat,
          ivIc1, ivSelectDate, rlDate, tvDate, tvMaxValue, tvMiddleValue, tvNewTempe, tvNormal,
          tvTempe, tvText1, tvUnit);
    }
    // The message uses the resource name rather than the raw int so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
