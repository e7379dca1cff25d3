/*
 * Binds the dialog_update_app layout, which has a RelativeLayout root, unlike the
 * LinearLayout-rooted bindings alongside it, so getRoot returns a RelativeLayout. It exposes two
 * text labels, an image view and a description text view. The inflate overloads end in bind, which
 * requires all four.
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

import tk.galnorix.watch.R;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cnTvCancel;

  @NonNull
  public final TextView cnTvConfirm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  private DialogUpdateAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView cnTvCancel,
      @NonNull TextView cnTvConfirm, @NonNull ImageView ivIcon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cnTvCancel = cnTvCancel;
    this.cnTvConfirm = cnTvConfirm;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach. addView attaches on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. The order is cn_tv_cancel, cn_tv_confirm, iv_icon,
    // tv_desc, so the first missing view in that order is reported.
    missingId: {
      id = R.id.cn_tv_cancel;
      TextView cnTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cnTvCancel == null) {
        break missingId;
      }

      id = R.id.cn_tv_confirm;
      TextView cnTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cnTvConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here. A LinearLayout root, as used by the other dialog
      // layouts, would throw ClassCastException.
      return new DialogUpdateAppBinding((RelativeLayout) rootView, cnTvCancel, cnTvConfirm, ivIcon,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
