/*
 * Binds the eight child views of the item_ac_check layout, whose root is a LinearLayout, into
 * final fields. Both inflate overloads funnel into bind, so a view built elsewhere from the same
 * layout can also be bound directly. bind looks each view up in a fixed order and, through the
 * labeled block, stops at the first one that is missing.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class ItemAcCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvMigrate;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUse;

  private ItemAcCheckBinding(@NonNull LinearLayout rootView, @NonNull YLCircleImageView ivHead,
      @NonNull TextView tvContacts, @NonNull TextView tvFriend, @NonNull TextView tvImei,
      @NonNull TextView tvMigrate, @NonNull TextView tvModel, @NonNull TextView tvName,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvContacts = tvContacts;
    this.tvFriend = tvFriend;
    this.tvImei = tvImei;
    this.tvMigrate = tvMigrate;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually still lets a non-null parent supply layout
    // parameters; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ac_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcCheckBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup being tried, so after a break it names the view that was not
    // found.
    int id;
    // Each null result breaks out of this block and skips the constructor. For example, if
    // tv_friend is absent, the lookups for ivHead and tvContacts succeed, id is left at
    // R.id.tv_friend, the exception names that id, and the later views are never checked.
    missingId: {
      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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

      id = R.id.tv_migrate;
      TextView tvMigrate = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrate == null) {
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

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemAcCheckBinding((LinearLayout) rootView, ivHead, tvContacts, tvFriend, tvImei,
          tvMigrate, tvModel, tvName, tvUse);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
