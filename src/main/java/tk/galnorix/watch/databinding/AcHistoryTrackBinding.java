/*
 * Holds typed, final references to the LinearLayout root of the ac_history_track layout and to
 * seventeen public views. They include a SwipeDrawer, a CustomScrollView, a NestedGridView, three
 * radio buttons and four text views. One of them, llParent, is the root itself rather than a child
 * that bind searches for. The inflate overloads only create the root; bind checks sixteen ids in a
 * fixed order. It builds the instance only when all of them are present, and otherwise throws an
 * exception naming the first one that is absent.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.leaqi.drawer.SwipeDrawer;

import tk.galnorix.dev.view.CustomScrollView;
import tk.galnorix.dev.view.NestedGridView;
import tk.galnorix.watch.R;

public final class AcHistoryTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSelectDate;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for this
   * view.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SwipeDrawer mainDrawer;

  @NonNull
  public final CustomScrollView mainScroll;

  @NonNull
  public final RadioButton rbBeforeYesterday;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbYesterday;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NestedGridView rvHistoryTrack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so each argument has passed a null check or, for llParent, is the root
   * it was given.
   */
  private AcHistoryTrackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSelectDate, @NonNull LinearLayout llParent,
      @NonNull SwipeDrawer mainDrawer, @NonNull CustomScrollView mainScroll,
      @NonNull RadioButton rbBeforeYesterday, @NonNull RadioButton rbToday,
      @NonNull RadioButton rbYesterday, @NonNull RelativeLayout rlDate,
      @NonNull RelativeLayout rlTitle, @NonNull NestedGridView rvHistoryTrack,
      @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvNoData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivSelectDate = ivSelectDate;
    this.llParent = llParent;
    this.mainDrawer = mainDrawer;
    this.mainScroll = mainScroll;
    this.rbBeforeYesterday = rbBeforeYesterday;
    this.rbToday = rbToday;
    this.rbYesterday = rbYesterday;
    this.rlDate = rlDate;
    this.rlTitle = rlTitle;
    this.rvHistoryTrack = rvHistoryTrack;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The narrowed return type lets callers use the root as a LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static AcHistoryTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means there is nothing to derive the root's layout params from, so the
    // root comes back detached and keeps none from a container until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHistoryTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout params; attaching is left to the next
    // step, so this call returns the layout's own root.
    View root = inflater.inflate(R.layout.ac_history_track, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHistoryTrackBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps its resource id for the error message.
    int id;
    // Every lookup below breaks out of this block on null. Normal completion is impossible because
    // the block ends in a return.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById returns null instead of throwing when no view below rootView has the id.
      // Assigning the result to RelativeLayout throws ClassCastException if the view with that id
      // is of another class.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select_date;
      ImageView ivSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDate == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException before main_drawer and the later ids are searched.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.main_drawer;
      SwipeDrawer mainDrawer = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawer == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      CustomScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.rb_before_yesterday;
      RadioButton rbBeforeYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbBeforeYesterday == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      RadioButton rbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbYesterday == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_history_track;
      NestedGridView rvHistoryTrack = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTrack == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and llParent refer to the same
      // LinearLayout.
      return new AcHistoryTrackBinding((LinearLayout) rootView, bottomLayout, ivBack, ivPlay,
          ivSelectDate, llParent, mainDrawer, mainScroll, rbBeforeYesterday, rbToday, rbYesterday,
          rlDate, rlTitle, rvHistoryTrack, tvAddress, tvDate, tvNoData, tvTitle);
    }
    // id still holds whichever lookup returned null. getResourceName turns it into a
    // package:type/entry name, so the message shows the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not required to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
