/*
 * Binds the views of the item_chat_other_txt layout, with a LinearLayout root, to typed fields.
 * Either inflate overload creates the tree and hands its root to bind. bind finds the four
 * required children in a fixed order and builds the binding only if every one is present;
 * otherwise it throws, naming the missing id.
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

public final class ItemChatOtherTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views found
   * under the root.
   */
  private ItemChatOtherTxtBinding(@NonNull LinearLayout rootView,
      @NonNull YLCircleImageView ivHead, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOtherTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only shapes the root's layout params; with
   * true, the root is added to it as its last child.
   */
  @NonNull
  public static ItemChatOtherTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_chat_other_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOtherTxtBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // For example, if tv_name is absent, iv_head and tv_content are found first, id then holds
    // tv_name's id, the null check breaks out, and the message names tv_name; tv_time is never
    // looked up.
    missingId: {
      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      return new ItemChatOtherTxtBinding((LinearLayout) rootView, ivHead, tvContent, tvName,
          tvTime);
    }
    // Reached only by a break. id still holds the lookup that failed, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
