/*
 * Binds the views of the item_contacts_kt layout to typed fields under a RelativeLayout root.
 * inflate creates the tree and forwards its root to bind. bind looks up seven required children in
 * a fixed order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemContactsKtBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot can return it without a cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Plain View: any view type under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemContactsKtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFlag,
      @NonNull YLCircleImageView ivHead, @NonNull TextView tvFamily, @NonNull TextView tvFriend,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivHead = ivHead;
    this.tvFamily = tvFamily;
    this.tvFriend = tvFriend;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout; it returns the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemContactsKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root for bind; with attachToParent true, it is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_contacts_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsKtBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Reporting follows this order: with tv_friend and view_line both absent, the message names
    // tv_friend, because the block exits at the first null.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The view under iv_head must be a YLCircleImageView, or this assignment throws
      // ClassCastException instead of the missing-view message.
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_family;
      TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; any other root type throws ClassCastException even
      // when all children are found.
      return new ItemContactsKtBinding((RelativeLayout) rootView, ivFlag, ivHead, tvFamily,
          tvFriend, tvName, tvPhone, viewLine);
    }
    // id holds the lookup that broke out, and its resource name replaces the bare integer in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
