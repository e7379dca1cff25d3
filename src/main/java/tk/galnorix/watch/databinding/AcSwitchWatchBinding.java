/*
 * Wraps the ac_switch_watch layout so callers reach its fourteen child views through typed final
 * fields. Callers either use inflate, which builds the view tree and hands it to bind, or call
 * bind directly on a tree that already exists. bind looks up each view by ID in a fixed order. It
 * either returns a fully populated instance or throws, so no field of a returned binding is null.
 * The root must be a LinearLayout, because bind casts it to that type.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class AcSwitchWatchBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGo;

  /**
   * bind assigns the lookup result to this custom type, so a view of another class at iv_head
   * fails there with a ClassCastException.
   */
  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvCw;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSm;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvUse;

  /**
   * Private so that instances come only from bind, which checks each view for null first; it
   * stores the references and does nothing else.
   */
  private AcSwitchWatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGo,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivScanIcon, @NonNull ImageView ivTemp,
      @NonNull LinearLayout llDetail, @NonNull TextView tvContacts, @NonNull TextView tvCw,
      @NonNull TextView tvFriend, @NonNull TextView tvImei, @NonNull TextView tvModel,
      @NonNull TextView tvName, @NonNull TextView tvSm, @NonNull TextView tvStart,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivHead = ivHead;
    this.ivScanIcon = ivScanIcon;
    this.ivTemp = ivTemp;
    this.llDetail = llDetail;
    this.tvContacts = tvContacts;
    this.tvCw = tvCw;
    this.tvFriend = tvFriend;
    this.tvImei = tvImei;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvSm = tvSm;
    this.tvStart = tvStart;
    this.tvUse = tvUse;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing the plain View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static AcSwitchWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AcSwitchWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout parameters and returns the
    // layout's own root; with true it would return parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.ac_switch_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks a view throws here, after any addView above has already happened.
    return bind(root);
  }

  /**
   * Looks up the fourteen views in field order; the first missing one ends the search, so only
   * that ID is reported even if later ones are missing too.
   */
  @NonNull
  public static AcSwitchWatchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID held in id and report it below.
    int id;
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_cw;
      TextView tvCw = ViewBindings.findChildViewById(rootView, id);
      if (tvCw == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sm;
      TextView tvSm = ViewBindings.findChildViewById(rootView, id);
      if (tvSm == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups succeed, and it throws a
      // ClassCastException if the view given to bind has another root type.
      return new AcSwitchWatchBinding((LinearLayout) rootView, ivGo, ivHead, ivScanIcon, ivTemp,
          llDetail, tvContacts, tvCw, tvFriend, tvImei, tvModel, tvName, tvSm, tvStart, tvUse);
    }
    // Reached only through a break, when id still holds the ID of the failed lookup;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
