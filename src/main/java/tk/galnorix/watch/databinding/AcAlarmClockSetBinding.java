/*
 * Binds the ac_alarm_clock_set layout, a NestedScrollView containing two Wheel3DView pickers, a
 * name row with an EditText, a list and a save control. The inflate overloads create the tree and
 * then always go through bind. bind checks nine ids one after another, builds the instance only
 * when all are present, and otherwise reports the id that stopped it. The fields are final and
 * public, so the activity reads them directly without casting or calling findViewById again.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.wheelview.Wheel3DView;
import tk.galnorix.watch.R;

public final class AcAlarmClockSetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout rlName;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final Wheel3DView startWheelHour;

  @NonNull
  public final Wheel3DView startWheelMinute;

  /**
   * Typed as EditText, so the text can be read and edited through this field without a cast.
   */
  @NonNull
  public final EditText tvItemName;

  @NonNull
  public final TextView tvNameFlag;

  /**
   * Declared as a plain View, so whatever widget the layout places under view_flag satisfies the
   * lookup.
   */
  @NonNull
  public final View viewFlag;

  /**
   * Receives the views already resolved by bind; nothing here looks anything up or validates, so
   * it relies on bind's null checks.
   */
  private AcAlarmClockSetBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivName,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout rlName,
      @NonNull RelativeLayout rlSave, @NonNull Wheel3DView startWheelHour,
      @NonNull Wheel3DView startWheelMinute, @NonNull EditText tvItemName,
      @NonNull TextView tvNameFlag, @NonNull View viewFlag) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.recyclerview = recyclerview;
    this.rlName = rlName;
    this.rlSave = rlSave;
    this.startWheelHour = startWheelHour;
    this.startWheelMinute = startWheelMinute;
    this.tvItemName = tvItemName;
    this.tvNameFlag = tvNameFlag;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAlarmClockSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the result is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAlarmClockSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding happens below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_alarm_clock_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAlarmClockSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The nine ids are checked in the order written, and the first null ends the search. For
    // example, if start_wheel_minute and tv_item_name are both absent, only start_wheel_minute
    // appears in the message.
    missingId: {
      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_name;
      LinearLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.start_wheel_hour;
      // findChildViewById returns the generic type the caller asks for, so a view under this id
      // that is not a Wheel3DView fails with ClassCastException rather than with the missing-view
      // message.
      Wheel3DView startWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (startWheelHour == null) {
        break missingId;
      }

      id = R.id.start_wheel_minute;
      Wheel3DView startWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (startWheelMinute == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      EditText tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_name_flag;
      TextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFlag == null) {
        break missingId;
      }

      id = R.id.view_flag;
      View viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed, and the root must be a
      // NestedScrollView for the cast.
      return new AcAlarmClockSetBinding((NestedScrollView) rootView, ivName, recyclerview, rlName,
          rlSave, startWheelHour, startWheelMinute, tvItemName, tvNameFlag, viewFlag);
    }
    // The integer id is turned into its full resource name so the exception identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
