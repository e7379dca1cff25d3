/*
 * Binds the ac_scan_code layout, whose RelativeLayout root also serves as the captureContainter
 * field, plus nine children: a crop area, a SurfaceView preview, a scan line image, a back image,
 * two mask images, a LinearLayout, a title bar and an input text view. inflate creates the tree
 * and calls bind. bind takes the root directly for the container and then resolves the nine
 * children by ID in order. The first missing child aborts binding with a NullPointerException
 * naming its ID.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import tk.galnorix.watch.R;

public final class AcScanCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as the private root, because bind assigns rootView to both, so getRoot()
   * and captureContainter are interchangeable.
   */
  @NonNull
  public final RelativeLayout captureContainter;

  @NonNull
  public final RelativeLayout captureCropLayout;

  /**
   * A SurfaceView, so its drawing surface is created asynchronously; this class only locates the
   * view and does not track the surface.
   */
  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView leftMask;

  @NonNull
  public final LinearLayout llScaner;

  @NonNull
  public final ImageView rightMask;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvInput;

  /**
   * Parameters share types (three RelativeLayouts, four ImageViews), so the constructor call in
   * bind must keep this order, or fields would be silently swapped.
   */
  private AcScanCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainter, @NonNull RelativeLayout captureCropLayout,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull ImageView ivBack, @NonNull ImageView leftMask, @NonNull LinearLayout llScaner,
      @NonNull ImageView rightMask, @NonNull RelativeLayout rlTitle, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.captureContainter = captureContainter;
    this.captureCropLayout = captureCropLayout;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.ivBack = ivBack;
    this.leftMask = leftMask;
    this.llScaner = llScaner;
    this.rightMask = rightMask;
    this.rlTitle = rlTitle;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ac_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcScanCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched; findChildViewById
      // looks only below rootView and would not find the root's own ID. This step has no
      // missing-view case, but a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout captureContainter = (RelativeLayout) rootView;

      // The first real lookup; if capture_crop_layout is absent, the loop of checks stops here and
      // the error names it.
      id = R.id.capture_crop_layout;
      RelativeLayout captureCropLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureCropLayout == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      // ivBack is resolved from this layout's own tree, so it is independent of any view with the
      // same ID in other layouts.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.left_mask;
      ImageView leftMask = ViewBindings.findChildViewById(rootView, id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.ll_scaner;
      LinearLayout llScaner = ViewBindings.findChildViewById(rootView, id);
      if (llScaner == null) {
        break missingId;
      }

      id = R.id.right_mask;
      ImageView rightMask = ViewBindings.findChildViewById(rootView, id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as captureContainter, which is why the
      // two fields refer to the same view.
      return new AcScanCodeBinding((RelativeLayout) rootView, captureContainter, captureCropLayout,
          capturePreview, captureScanLine, ivBack, leftMask, llScaner, rightMask, rlTitle, tvInput);
    }
    // Reached only through a break; id names the first missing child, for example
    // id/capture_preview when the SurfaceView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
