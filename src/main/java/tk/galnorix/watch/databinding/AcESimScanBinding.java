/*
 * Binds a scanning screen, with a RelativeLayout root holding a camera preview surface and two
 * image views, to typed fields. inflate parses the layout and passes its root to bind. bind
 * resolves the three children in order and throws a NullPointerException that names the first
 * missing id. The holder exists only after all three views have been found.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_e_sim_scan.xml</code> layout.
 */
public final class AcESimScanBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cropImage;

    /**
     * A SurfaceView, so its drawing surface is created and destroyed separately from the view
     * tree. Code that renders into it usually waits for the surface callbacks before drawing.
     */
    @NonNull
    public final SurfaceView previewView;

    @NonNull
    public final ImageView scanBox;

    private AcESimScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cropImage,
            @NonNull SurfaceView previewView, @NonNull ImageView scanBox) {
        this.rootView = rootView;
        this.cropImage = cropImage;
        this.previewView = previewView;
        this.scanBox = scanBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcESimScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent; the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcESimScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Asking the inflater not to attach keeps the return value as the layout root that bind
        // expects. Attaching by hand requires a non-null parent.
        View root = inflater.inflate(R.layout.ac_e_sim_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcESimScanBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id for the error message after the block.
        int id;
        missingId: {
            id = R.id.crop_image;
            ImageView cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            id = R.id.preview_view;
            // Checked after crop_image. When both are missing, only crop_image is reported.
            SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.scan_box;
            ImageView scanBox = ViewBindings.findChildViewById(rootView, id);
            if (scanBox == null) {
                break missingId;
            }

            // Reached only when all three views are present. The root is cast to RelativeLayout
            // and fails with ClassCastException on any other root type.
            return new AcESimScanBinding((RelativeLayout) rootView, cropImage, previewView,
                    scanBox);
        }
        // Turns the missing id into its resource name, for example "<package>:id/scan_box", before
        // throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
