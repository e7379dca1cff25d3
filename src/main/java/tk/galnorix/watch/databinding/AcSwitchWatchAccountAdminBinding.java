/*
 * Binds the ac_switch_watch_account_admin layout the same way: inflate builds the tree, bind finds
 * eight views under the root by id, and the private constructor stores them with the root. Several
 * ids, such as img_head and tv_status, are the same R.id constants used by AcSwitchWatch2Binding.
 * That is harmless because each bind searches only its own root. A returned binding has every
 * field set, and the root must be a RelativeLayout.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class AcSwitchWatchAccountAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YLCircleImageView imgHead;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final RelativeLayout rlSure;

  @NonNull
  public final TextView tvContanctNum;

  @NonNull
  public final TextView tvEqNo;

  @NonNull
  public final TextView tvFreindNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, with arguments in its lookup order and all non-null.
   */
  private AcSwitchWatchAccountAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull YLCircleImageView imgHead, @NonNull LinearLayout llSync,
      @NonNull RelativeLayout rlSure, @NonNull TextView tvContanctNum, @NonNull TextView tvEqNo,
      @NonNull TextView tvFreindNum, @NonNull TextView tvNickname, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llSync = llSync;
    this.rlSure = rlSure;
    this.tvContanctNum = tvContanctNum;
    this.tvEqNo = tvEqNo;
    this.tvFreindNum = tvFreindNum;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSwitchWatchAccountAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSwitchWatchAccountAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the inflater returns the layout's root, not the parent; a
    // requested attach then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_switch_watch_account_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSwitchWatchAccountAdminBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Ids are checked in this order; the first absent one ends the search, so later gaps show up
      // only after it is fixed.
      id = R.id.img_head;
      YLCircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = ViewBindings.findChildViewById(rootView, id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.tv_contanct_num;
      TextView tvContanctNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContanctNum == null) {
        break missingId;
      }

      id = R.id.tv_eq_no;
      TextView tvEqNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEqNo == null) {
        break missingId;
      }

      id = R.id.tv_freind_num;
      TextView tvFreindNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreindNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AcSwitchWatchAccountAdminBinding((RelativeLayout) rootView, imgHead, llSync,
          rlSure, tvContanctNum, tvEqNo, tvFreindNum, tvNickname, tvStatus);
    }
    // getResourceName maps the failing int id to its package:type/name text, for example
    // package:id/rl_sure when rl_sure is the first id missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
