/*
 * Binds the item_profile layout, a CardView root with eleven required children: two Buttons, five
 * TextViews, an ImageView, a LinearLayout, a RelativeLayout and a plain View. Both inflate
 * overloads route the inflated root to bind. bind resolves the children in field order from
 * delete_btn to state and stops at the first one missing. A binding therefore exists only with all
 * eleven present.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemProfileBinding implements ViewBinding {
  /**
   * Declared as CardView so getRoot returns it without a caller-side cast; bind's cast fails with
   * ClassCastException for a root of any other class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button enableBtn;

  @NonNull
  public final TextView iccid;

  /**
   * Plain View, so a view of any class carrying id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView modifyImg;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView state;

  /**
   * Private, so the static factories are the only way to get an instance, and bind has checked
   * every argument non-null before it arrives here.
   */
  private ItemProfileBinding(@NonNull CardView rootView, @NonNull Button deleteBtn,
      @NonNull Button enableBtn, @NonNull TextView iccid, @NonNull View line,
      @NonNull LinearLayout linearLayout, @NonNull ImageView modifyImg,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nickname, @NonNull TextView profileName,
      @NonNull TextView providerName, @NonNull TextView state) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.enableBtn = enableBtn;
    this.iccid = iccid;
    this.line = line;
    this.linearLayout = linearLayout;
    this.modifyImg = modifyImg;
    this.nameLayout = nameLayout;
    this.nickname = nickname;
    this.profileName = profileName;
    this.providerName = providerName;
    this.state = state;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the CardView root even when it is not attached;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.delete_btn;
      // The lookups run in the order the fields are declared, and each sets id first so that a
      // break reports the view that was actually missing.
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.enable_btn;
      Button enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      id = R.id.iccid;
      TextView iccid = ViewBindings.findChildViewById(rootView, id);
      if (iccid == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.modify_img;
      ImageView modifyImg = ViewBindings.findChildViewById(rootView, id);
      if (modifyImg == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.provider_name;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ItemProfileBinding((CardView) rootView, deleteBtn, enableBtn, iccid, line,
          linearLayout, modifyImg, nameLayout, nickname, profileName, providerName, state);
    }
    // If, for example, the first four lookups succeed and linearLayout is missing, id is
    // R.id.linearLayout and the message carries its full resource name, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
