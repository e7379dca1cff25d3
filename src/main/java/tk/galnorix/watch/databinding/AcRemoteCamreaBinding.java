/*
 * Collects the views of the ac_remote_camrea layout under a RelativeLayout root. They are two
 * ImageViews, a LinearLayout, two RecyclerViews, a SmartRefreshLayout, a TextView and a plain
 * View. inflate creates the tree and delegates to bind, which checks eight ids in sequence and
 * constructs the binding only after every one resolves. The first missing id in that sequence is
 * converted to its resource name and reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.watch.R;

public final class AcRemoteCamreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelIcon;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RecyclerView previewRecyclerview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDelText;

  /**
   * Typed as plain View, so any view class under view_flag is accepted without a cast failure.
   */
  @NonNull
  public final View viewFlag;

  private AcRemoteCamreaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelIcon,
      @NonNull ImageView ivTakePhoto, @NonNull LinearLayout llDelete,
      @NonNull RecyclerView previewRecyclerview, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDelText,
      @NonNull View viewFlag) {
    this.rootView = rootView;
    this.ivDelIcon = ivDelIcon;
    this.ivTakePhoto = ivTakePhoto;
    this.llDelete = llDelete;
    this.previewRecyclerview = previewRecyclerview;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvDelText = tvDelText;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcRemoteCamreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcRemoteCamreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root even when parent is given, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.ac_remote_camrea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcRemoteCamreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_del_icon;
      ImageView ivDelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDelIcon == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // The two RecyclerViews are told apart only by id. If preview_recyclerview and recyclerview
      // shared an id, both fields would point to the same view.
      id = R.id.preview_recyclerview;
      RecyclerView previewRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (previewRecyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_del_text;
      TextView tvDelText = ViewBindings.findChildViewById(rootView, id);
      if (tvDelText == null) {
        break missingId;
      }

      id = R.id.view_flag;
      // A missing view_flag still takes the break path, even though any view type would do.
      View viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The two RecyclerView arguments are adjacent and
      // share a type, so their order must match the constructor.
      return new AcRemoteCamreaBinding((RelativeLayout) rootView, ivDelIcon, ivTakePhoto,
          llDelete, previewRecyclerview, recyclerview, refreshLayout, tvDelText, viewFlag);
    }
    // id holds whichever lookup failed first; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
