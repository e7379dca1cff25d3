/*
 * Binds the ac_switch_watch_2 layout. inflate builds the tree, and bind looks up nine views
 * beneath the root in a fixed order before handing them to the private constructor: one
 * YLCircleImageView, two ImageViews, a RelativeLayout and five TextViews. A binding exists only if
 * all nine were found; otherwise bind throws, naming the first missing id. The fields are public
 * final, so callers work with the views directly but cannot swap them, and getRoot returns the
 * RelativeLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class AcSwitchWatch2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as YLCircleImageView, so the layout's img_head element must be that class or a subclass
   * of it, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final YLCircleImageView imgHead;

  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * The name derives from the id tv_contanct_num, so renaming the field means renaming the id in
   * the layout as well.
   */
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

  private AcSwitchWatch2Binding(@NonNull RelativeLayout rootView,
      @NonNull YLCircleImageView imgHead, @NonNull ImageView ivScanIcon, @NonNull ImageView ivTemp,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvContanctNum, @NonNull TextView tvEqNo,
      @NonNull TextView tvFreindNum, @NonNull TextView tvNickname, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.ivScanIcon = ivScanIcon;
    this.ivTemp = ivTemp;
    this.rlHead = rlHead;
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
  public static AcSwitchWatch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSwitchWatch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout's own root is what bind receives; addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_switch_watch_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSwitchWatch2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Same store-then-look-up pattern as the other bindings: id always holds the lookup in
      // progress, so a break reports exactly that one.
      id = R.id.img_head;
      YLCircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_scan_icon;
      ImageView ivScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScanIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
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

      // The RelativeLayout cast on the root throws ClassCastException for any other root type.
      return new AcSwitchWatch2Binding((RelativeLayout) rootView, imgHead, ivScanIcon, ivTemp,
          rlHead, tvContanctNum, tvEqNo, tvFreindNum, tvNickname, tvStatus);
    }
    // Reached only through a break; for example, a missing tv_nickname after seven successful
    // lookups yields a message ending in its package:id/tv_nickname name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
