/*
 * Loads images into ImageViews, preloads images into the cache, or fetches a Bitmap, all through
 * Glide. Each helper builds a RequestOptions set and then a request on the application context.
 * The view loaders differ mainly in crop, placeholder, priority and cache choices.
 * preloadCircleImage and getBitmap run bitmap requests with no view; getBitmap also hands the
 * decoded bitmap to a LoadCallback. The only state shared across calls is the instance field used
 * by createGlideEngine.
 */
package tk.galnorix.dev.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.watch.R;

/**
 * Glide 图片加载工具
 */

public class GlideUtils {
    /**
     * Set on the first createGlideEngine call and never cleared; none of the static load helpers
     * read it.
     */
    private static GlideUtils instance;

    //加载图片
    public static void loadImage(String url, ImageView imageView) {
        // RESOURCE keeps only the decoded, transformed image on disk, so showing the same url at
        // another size fetches the source again. dontAnimate shows the result with no fade, and
        // the placeholder fills the view while loading.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(com.pellara.agora.R.drawable.ic_launcher)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型
        // Glide.with on the application context ties the request to the application lifetime
        // rather than to an Activity or Fragment. into() also clears any earlier Glide request on
        // this ImageView, so a recycled row shows only the latest url.
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }


    //加载图片
    public static void loadImagePreview(String url, ImageView imageView) {
        // override(100, 100) decodes at 100 by 100 pixels instead of the view size. LOW priority
        // lets NORMAL and HIGH loads go first, so these previews stay cheap in memory and time.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(com.pellara.agora.R.drawable.ic_launcher)
                .priority(Priority.LOW)
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }


    //构建带监听的图片请求（未启动）
    public static void loadImage(String url) {
        // Same crop and cache choices as the view loader, but no placeholder, since there is no
        // view to show one in.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                });
    }

    //加载图片
    public static void loadImageLong(String url, ImageView imageView) {
        // With no placeholder set, the view is cleared to empty while this image loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }


    //加载图片
    public static void loadlocalImage(int res, ImageView imageView) {
        // An int model is loaded as an Android resource id; no disk cache strategy is given here,
        // so Glide's default applies.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate();
        Glide.with(JCApplication.getContext())
                .load(res)
                .apply(options)
                .into(imageView);
    }

    //加载图片
    public static void loadlocalImage(String path, ImageView imageView) {
        // The String goes through Glide's String model handling, the same path a url takes, and
        // RESOURCE caches the cropped result.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }


    //加载图片
    public static void loadCircleImage(String url, ImageView imageView) {
        // ALL caches both the fetched bytes and the transformed result, so the same url at another
        // size needs no new download. head_default covers loading and errors, including a null
        // url. HIGH priority puts these avatars ahead of NORMAL loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }


    //加载图片
    public static void preloadCircleImage(String url) {
        // Any exception while building or starting the preloads is printed and dropped, so the
        // caller never sees a failure.
        try {
            // Null, empty, or shorter than 10 characters: for example "a.png" has 5 characters and
            // returns at once, while a full http address passes on to Glide.
            if (TextUtils.isEmpty(url)) return;
            if (url.length() < 10) return;

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.baby_head_default)
                    .error(R.drawable.baby_head_default)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存类型
            // preload() decodes into a target of the image's original size with no view. With ALL,
            // the fetched bytes stay on disk, so a later load of the same url does not download
            // again.
            Glide.with(JCApplication.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .preload();


            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.baby_head_default)
                    .error(R.drawable.baby_head_default)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存类型
            Glide.with(JCApplication.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options1)
                    .preload();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a bitmap preload and reports the result only through the callback. Exceptions while
     * building the request are printed and dropped.
     */
    public static void getBitmap(String url, LoadCallback callback) {
        try {

            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.baby_head_default)
                    .error(R.drawable.baby_head_default)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存类型
            // Because preload() uses the original image size, the bitmap handed to the callback is
            // the whole image after the crop options, not scaled to any view.
            Glide.with(JCApplication.getContext())
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The callback runs before Glide passes the bitmap to the preload
                            // target; returning false keeps that normal hand-off.
                            callback.onSuccess(resource);
                            return false;
                        }
                    })
                    .apply(options1)
                    .preload();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the bitmap from getBitmap; it has no failure method.
     */
    public interface LoadCallback {
        void onSuccess(Bitmap bitmap);
    }


    //加载图片
    public static void loadCircleImageWithOutPlace(String url, ImageView imageView) {
        // Like loadCircleImage but with no placeholder, so the view is cleared while loading and
        // head_default appears only on error.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .error(R.drawable.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadCircleThisImage(String url, ImageView imageView) {
        // No placeholder or error drawable, so the view stays empty both while loading and after a
        // failed load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存类型
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadRoundCircleImage(String url, ImageView imageView, int roundingRadius) {
        // bitmapTransform replaces the default transforms with RoundedCorners, whose radius is in
        // pixels (dip2px converts from dp). The image is sized to 300 by 300 pixels. With no disk
        // cache and skipMemoryCache, every call fetches and decodes again.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius))
                .override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadLocationRoundCircleImage(int url, ImageView imageView, int roundingRadius) {
        // Same as loadRoundCircleImage, except the int parameter is a resource id, despite being
        // named url.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(roundingRadius))
                .override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(JCApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }





    /**
     * Multiplies by the display density and adds 0.5 before the truncating cast, so positive
     * values round to nearest. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
     * becomes 28.
     */
    public static int dip2px(float dpValue) {
        final float scale = JCApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private GlideUtils() {
    }

    //单例模式: 创建一个实例
    public static GlideUtils createGlideEngine() {
        // The first call creates the instance; later calls return that same object.
        if (instance == null) {
            if (instance == null) {
                instance = new GlideUtils();
            }
        }
        return instance;
    }
}
