/*
 * Binds the views of the item_chat_other_voice layout to typed fields under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up six required children in a
 * fixed order and stops at the first missing one, throwing a NullPointerException that names its
 * id. A complete binding holds direct references to the live views, so changes made through the
 * fields show in the layout.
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

public final class ItemChatOtherVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivVoice;

  /**
   * A container found among the root's descendants, so it is never the same object as rootView.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemChatOtherVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivVoice, @NonNull LinearLayout llItem,
      @NonNull TextView tvLength, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivVoice = ivVoice;
    this.llItem = llItem;
    this.tvLength = tvLength;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller is left to add getRoot() to a
   * container.
   */
  @NonNull
  public static ItemChatOtherVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind must receive; attaching, if
    // asked for, happens next through addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_other_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOtherVoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Order matters only for the error message: with ll_item and tv_time both absent, the message
    // names ll_item because it is checked first.
    missingId: {
      id = R.id.iv_head;
      // The found view must be a YLCircleImageView; a view of another type under this id fails
      // here with a ClassCastException, not with the missing-view message.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the passed root to be a
      // LinearLayout.
      return new ItemChatOtherVoiceBinding((LinearLayout) rootView, ivHead, ivVoice, llItem,
          tvLength, tvName, tvTime);
    }
    // id holds whichever lookup broke out of the block; its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
