/*
 * Binds the dev chat layout: a RelativeLayout root holding a RecyclerView, a nested RelativeLayout
 * and a TextView, kept as final fields for one inflated tree. The inflate methods create the views
 * and pass the root to bind. bind resolves the three children in a fixed order and either returns
 * a binding or throws, naming the first id it could not find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class FragmentDevChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlGradient;

  @NonNull
  public final TextView tvChat;

  private FragmentDevChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlGradient,
      @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rlGradient = rlGradient;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dev_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // holding that view's id. For example, if rl_gradient is absent, the message names rl_gradient
    // and tv_chat is never searched.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_gradient;
      RelativeLayout rlGradient = ViewBindings.findChildViewById(rootView, id);
      if (rlGradient == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new FragmentDevChatBinding((RelativeLayout) rootView, recyclerview, rlGradient,
          tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
