// Stand-in for PictureSelector's uCrop fork (image cropping screen): no crop screen; start() copies
// the picked image to the destination whole and hands the picker the result a crop would give.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    private static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    private static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * dataSource lists the paths the fork crops one after another when several are picked; the
     * callers pick one image, which is source.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    /**
     * "Crops" into the destination and delivers the result to fragment.onActivityResult with
     * requestCode, as the crop screen's result would arrive: on the main thread, afterwards.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            try {
                copy(context, source, destination);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = open(context, destination)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                data.putExtra(EXTRA_OUTPUT_URI, destination);
                data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, bounds.outWidth);
                data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, bounds.outHeight);
                data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, bounds.outHeight > 0 ? (float) bounds.outWidth / bounds.outHeight : 0f);
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            } catch (IOException e) {
                data.putExtra(EXTRA_ERROR, e);
                fragment.onActivityResult(requestCode, RESULT_ERROR, data);
            }
        });
    }

    private static void copy(Context context, Uri from, Uri to) throws IOException {
        try (InputStream in = open(context, from);
             OutputStream out = "file".equals(to.getScheme()) ? new FileOutputStream(to.getPath())
                     : context.getContentResolver().openOutputStream(to)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + (in == null ? from : to));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** The picker hands file:// addresses (its sandbox) as well as content:// ones. */
    private static InputStream open(Context context, Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
    }
}
