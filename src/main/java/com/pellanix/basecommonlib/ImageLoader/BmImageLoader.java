package com.pellanix.basecommonlib.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pellanix.basecommonlib.R;

/**
 * Loads the images of the older screens (icons, covers, screenshots, head portraits) into their
 * ImageViews with Glide: plain, with rounded corners (radius in dp), as a circle, or centre-cropped,
 * each with an optional placeholder that also stands in when the load fails.
 */
public class BmImageLoader {

    private static boolean canLoad(Context context, ImageView view) {
        return context != null && view != null;
    }

    private static RequestOptions placeholder(RequestOptions options, int placeholder) {
        return placeholder == 0 ? options : options.placeholder(placeholder).error(placeholder);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        displayImage(context, url, view, 0);
    }

    public static void displayImage(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        Glide.with(context).load(url).apply(placeholder(new RequestOptions(), placeholder)).into(view);
    }

    /** Loads without any placeholder, keeping the view's own scale type. */
    public static void displayNoapplyImage(Context context, String url, ImageView view) {
        if (!canLoad(context, view)) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public static void displayCenterCropImage(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        Glide.with(context).load(url).apply(placeholder(RequestOptions.centerCropTransform(), placeholder)).into(view);
    }

    public static void displayRoundImage(Context context, String url, ImageView view, int radiusDp) {
        displayRoundImage(context, url, view, radiusDp, 0);
    }

    public static void displayRoundImage(Context context, String url, ImageView view, int radiusDp, int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        int radiusPx = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx));
        Glide.with(context).load(url).apply(placeholder(options, placeholder)).into(view);
    }

    public static void displayCircleImage(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        if (!canLoad(context, view)) {
            return;
        }
        Glide.with(context).load(url).apply(placeholder(RequestOptions.circleCropTransform(), placeholder)).into(view);
    }

    /**
     * A head portrait is either the URL of an uploaded picture or a plain value (such as "0") for
     * a user who has none: the latter shows the default portrait.
     */
    public static void displayCircleHeadPortrait(Context context, String headPortrait, ImageView view) {
        if (!canLoad(context, view)) {
            return;
        }
        RequestOptions options = placeholder(RequestOptions.circleCropTransform(), R.drawable.bm_default_head_portrait);
        Object source = headPortrait != null && headPortrait.startsWith("http")
                ? headPortrait : R.drawable.bm_default_head_portrait;
        Glide.with(context).load(source).apply(options).into(view);
    }
}
