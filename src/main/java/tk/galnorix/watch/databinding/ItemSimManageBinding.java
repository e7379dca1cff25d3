/*
 * Wraps the item_sim_manage layout so callers reach its fourteen child views through typed final
 * fields rather than repeated id lookups. Both inflate overloads end in bind, which resolves each
 * child under a LinearLayout root and passes them to the private constructor, so an instance
 * exists only once every view was found. A missing child aborts bind with a NullPointerException
 * naming the resource, so the layout and this class must change together.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

/**
 * Fields are final and set once, so a binding always points at the same views; only the views' own
 * state changes.
 */
public final class ItemSimManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvEid;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvSimName;

  @NonNull
  public final TextView tvState;

  private ItemSimManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEditName, @NonNull YLCircleImageView ivHead, @NonNull ImageView ivState,
      @NonNull LinearLayout llExpand, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlState, @NonNull TextView tvCard, @NonNull TextView tvCardNumber,
      @NonNull TextView tvEid, @NonNull TextView tvExpand, @NonNull TextView tvProvider,
      @NonNull TextView tvSimName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEditName = ivEditName;
    this.ivHead = ivHead;
    this.ivState = ivState;
    this.llExpand = llExpand;
    this.rlHead = rlHead;
    this.rlState = rlState;
    this.tvCard = tvCard;
    this.tvCardNumber = tvCardNumber;
    this.tvEid = tvEid;
    this.tvExpand = tvExpand;
    this.tvProvider = tvProvider;
    this.tvSimName = tvSimName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the root's layout_ attributes; use the three-argument form
   * when the item goes into a ViewGroup.
   */
  @NonNull
  public static ItemSimManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the item root, so
    // attaching is done below and bind always gets the root; parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_sim_manage, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimManageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed; the
    // block itself ends in a return, so the code after it runs only on a miss. Example: if
    // iv_delete and iv_edit_name resolve but iv_head does not, id is R.id.iv_head and the message
    // names it.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_eid;
      TextView tvEid = ViewBindings.findChildViewById(rootView, id);
      if (tvEid == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = watch.junicare.akq.china.R.id.tv_provider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tv_sim_name;
      TextView tvSimName = ViewBindings.findChildViewById(rootView, id);
      if (tvSimName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast comes after all fourteen lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when every child exists.
      return new ItemSimManageBinding((LinearLayout) rootView, ivDelete, ivEditName, ivHead, ivState,
          llExpand, rlHead, rlState, tvCard, tvCardNumber, tvEid, tvExpand, tvProvider, tvSimName,
          tvState);
    }
    // getResourceName turns the int into its package:type/name form; for an id unknown to these
    // resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
