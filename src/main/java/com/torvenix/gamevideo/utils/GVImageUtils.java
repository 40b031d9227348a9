/*
 * Glide helpers that load URLs, URIs, files and resources into ImageViews with various
 * placeholders, error images, crops and cache settings. Most methods first call isContextInvalid
 * and start no request for a null context or a destroyed Activity; loadRoundedImage,
 * loadUriWithSize, loadUriOverride and the two RequestManager methods skip that check. dpToPx
 * converts the dp corner radius used by loadCroppedRoundImage.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.torvenix.pellanix.basecommons.view.GlideRoundTransform;
import com.torvenix.pellanix.gamevideo.R;

import java.io.File;

public class GVImageUtils {

    /**
     * Returns true for a null context or, from API 17 where Activity.isDestroyed exists, for a
     * destroyed Activity; any other context is treated as valid.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    public static void loadImage(Context context, ImageView target, String url, int placeholderResId) {
        if (isContextInvalid(context)) {
            return;
        }

        // A placeholder id of 0 means none, so the plain request with Glide's defaults is used;
        // otherwise the id doubles as the error image and only the final resource is cached on
        // disk.
        if (placeholderResId == 0) {
            Glide.with(context).load(url).into(target);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(target);
        }
    }

    public static void loadRoundedImage(Context context, ImageView target, String url, int placeholderResId) {
        // Delegates to BmGlideUtils with a fixed radius of 10 and no context check of its own.
        BmGlideUtils.INSTANCE.displayRoundedImageWithPlaceholder(context, url, target, 10, placeholderResId);
    }

    public static void loadImageOptionalPlaceholder(Context context, ImageView target, String url, int placeholderResId) {
        if (isContextInvalid(context)) {
            return;
        }

        // With no placeholder, only the memory and disk cache settings are applied.
        if (placeholderResId == 0) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(target);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(target);
        }
    }

    public static void loadRoundedCropImage(Context context, ImageView target, String url, int placeholderResId) {
        // Same as loadCroppedRoundImage with a 10 dp corner radius.
        loadCroppedRoundImage(context, target, url, placeholderResId, 10);
    }

    public static void loadCenterCropImage(Context context, ImageView target, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadCroppedRoundImage(Context context, ImageView target, String url,
                                             int placeholderResId, int cornerRadiusDp) {
        if (isContextInvalid(context)) {
            return;
        }

        // The corner radius is converted from dp to pixels before it reaches GlideRoundTransform,
        // whereas loadDefaultIconImage passes 5 unconverted.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(dpToPx(context,cornerRadiusDp)));
        Glide.with(context).load(url).apply(requestOptions).into(target);
    }

    public static void loadImageWithErrorRes(Context context, ImageView target, int errorResId, String url) {
        if (isContextInvalid(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .error(errorResId)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(requestOptions).into(target);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 10 dp at density 2.75
     * is 27.5, plus 0.5 gives 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static void loadResourceImage(Context context, ImageView imageView, int resourceId, int placeholderResId) {
        if (isContextInvalid(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(resourceId).apply(requestOptions).into(imageView);
    }

    public static void loadDefaultIconImage(Context context, ImageView target, String url) {
        if (isContextInvalid(context)) {
            return;
        }

        // The app's default icon serves as both placeholder and error image, and HIGH priority
        // moves these requests ahead of normal ones in Glide's queue.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        Glide.with(context).load(url).apply(requestOptions).into(target);
    }

    public static void loadGifAwareImage(Context context, ImageView target, String url, int placeholderResId) {
        if (isContextInvalid(context)) {
            return;
        }

        // Both branches use the placeholder as error image and disable animation; only the non-GIF
        // branch also sets skipMemoryCache(false).
        if (url.endsWith(".gif")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(target);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(target);
        }
    }

    public static void loadCircleImage(Context context, String url, int placeholderId, ImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderId)
                .centerCrop()
                .circleCrop();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
    
    public static void loadUriWithSize(Context context, int thumbSize, Drawable placeholder, ImageView imageView, Uri iconUri) {
        // Decodes to a square of thumbSize pixels and shows a Drawable placeholder rather than a
        // resource id; no context check is made.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .override(thumbSize, thumbSize)
                .centerCrop();
        Glide.with(context).load(iconUri).apply(requestOptions).into(imageView);
    }

    public static void loadUriOverride(Context context, int width, int height, ImageView imageView, Uri uri) {
        // Decodes at the given width and height with high priority, with no placeholder, error
        // image or context check.
        RequestOptions requestOptions = new RequestOptions()
                .override(width, height)
                .priority(Priority.HIGH);

        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    public static void loadThumbnailImage(Context context, String url, int placeholderId, int errorId, ImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderId)
                .error(errorId)
                .centerCrop();
        // thumbnail(0.1f) first shows the same image at a tenth of its size while the full one
        // loads.
        Glide.with(context).load(url).apply(requestOptions).thumbnail(0.1f).into(imageView);
    }

    public static void loadUriThumbnail(Context context, Uri uri, int placeholderId, int errorId, ImageView imageView) {
        if (isContextInvalid(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderId)
                .error(errorId)
                .centerCrop();
        Glide.with(context).load(uri).apply(requestOptions).thumbnail(0.1f).into(imageView);
    }

    public static void loadImageWithPlaceholderAndError(Context context, ImageView target, int placeholderResId, String url) {
        if (isContextInvalid(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(requestOptions).into(target);
    }

    public static void loadFileThumbnail(RequestManager requestManager, int defaultThumbSize, int placeholder, int errorImage, ImageView imageView, File file) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(defaultThumbSize, defaultThumbSize)
                .placeholder(placeholder)
                .error(errorImage);

        // Uses the caller's RequestManager, so the request follows that manager's lifecycle
        // instead of one looked up from a context; a half-size thumbnail shows first.
        requestManager.load(file)
                .apply(requestOptions)
                .thumbnail(0.5f)
                .into(imageView);
    }

    public static void loadUriThumbnailWithManager(RequestManager requestManager, int defaultThumbSize, int placeholder, int errorImage, ImageView imageView, Uri iconUri) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(defaultThumbSize, defaultThumbSize)
                .placeholder(placeholder)
                .error(errorImage);

        // Same options and half-size thumbnail as loadFileThumbnail, loading from a Uri instead of
        // a File.
        requestManager.load(iconUri)
                .apply(requestOptions)
                .thumbnail(0.5f)
                .into(imageView);
    }

    /**
     * 使用BmGlideUtils加载图片
     */
    public static void loadImageViaBmGlide(Context context, ImageView target, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        BmGlideUtils.INSTANCE.displayImage(context, url, target);
    }
}
