/*
 * Binds the views of the item_chat_self_voice layout to typed fields under a LinearLayout root.
 * Either inflate overload creates the tree and hands its root to bind. bind resolves five required
 * children one after another, in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first absent one; otherwise it returns a binding whose fields
 * point at the live views.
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

public final class ItemChatSelfVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivVoice;

  /**
   * A nested LinearLayout found among the root's descendants, separate from rootView.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTime;

  private ItemChatSelfVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivVoice, @NonNull LinearLayout llItem,
      @NonNull TextView tvLength, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivVoice = ivVoice;
    this.llItem = llItem;
    this.tvLength = tvLength;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays detached and takes no layout params from a
   * container.
   */
  @NonNull
  public static ItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: inflate then returns the new root, which is what bind needs, while a
    // non-null parent still provides layout params before the optional addView.
    View root = inflater.inflate(R.layout.item_chat_self_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSelfVoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Failure is reported for the first gap in the order below: if iv_voice and tv_length are both
    // absent, the message names iv_voice.
    missingId: {
      id = R.id.iv_head;
      // The assignment checks the type: a view under iv_head that is not a YLCircleImageView
      // throws ClassCastException here.
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All five children exist at this point; the root must also be a LinearLayout for the cast
      // to succeed.
      return new ItemChatSelfVoiceBinding((LinearLayout) rootView, ivHead, ivVoice, llItem,
          tvLength, tvTime);
    }
    // id still names the lookup that failed, so getResourceName yields its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
