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
     * A head portrait is either the URL of an uploaded picture or the number of one of the built-in
     * portraits (drawable header_<number>); "0", or a number without a portrait, shows the default.
     */
    public static void displayCircleHeadPortrait(Context context, String headPortrait, ImageView view) {
        if (!canLoad(context, view)) {
            return;
        }
        RequestOptions options = placeholder(RequestOptions.circleCropTransform(), R.drawable.bm_default_head_portrait);
        Glide.with(context).load(headPortraitSource(context, headPortrait)).apply(options).into(view);
    }

    /** The URL of an uploaded head portrait, or the drawable id of a built-in one. */
    public static Object headPortraitSource(Context context, String headPortrait) {
        if (headPortrait != null && headPortrait.startsWith("http")) {
            return headPortrait;
        }
        int id = 0;
        if (headPortrait != null && headPortrait.matches("[1-9][0-9]*")) {
            id = context.getResources().getIdentifier("header_" + headPortrait, "drawable", context.getPackageName());
        }
        return id != 0 ? id : R.drawable.bm_default_head_portrait;
    }
}
