/*
 * Binds the ac_watch_detail layout, a LinearLayout root, to typed fields for a circular image
 * view, an image view and eight TextViews. Both inflate overloads end in bind, so the layout and
 * this class must agree on every id and view type that bind lists. bind resolves the ten children
 * one after another and builds the binding only when all are present. The first absent child ends
 * the search and is reported by resource name.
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

public final class AcWatchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final TextView tvContacts;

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

  private AcWatchDetailBinding(@NonNull LinearLayout rootView, @NonNull YLCircleImageView ivHead,
      @NonNull ImageView ivScanIcon, @NonNull TextView tvContacts, @NonNull TextView tvFriend,
      @NonNull TextView tvImei, @NonNull TextView tvModel, @NonNull TextView tvName,
      @NonNull TextView tvSm, @NonNull TextView tvStart, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivScanIcon = ivScanIcon;
    this.tvContacts = tvContacts;
    this.tvFriend = tvFriend;
    this.tvImei = tvImei;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvSm = tvSm;
    this.tvStart = tvStart;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout parameters, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true, inflate would return
    // the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.ac_watch_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWatchDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_head;
      // findChildViewById searches the root's descendants, and its result type is inferred from
      // the assignment. A view of another class under this id therefore fails with
      // ClassCastException rather than returning null.
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_scan_icon;
      ImageView ivScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScanIcon == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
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

      // The order of checks decides only which id is reported: if both tv_sm and tv_use are
      // missing, id stops at R.id.tv_sm and that name appears in the message.
      return new AcWatchDetailBinding((LinearLayout) rootView, ivHead, ivScanIcon, tvContacts,
          tvFriend, tvImei, tvModel, tvName, tvSm, tvStart, tvUse);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name, and that
    // exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
