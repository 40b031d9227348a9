package com.pellanix.basecommonlib.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;

/**
 * Image loading of the user and comment screens, by the names those screens call; the work is
 * done by BmImageLoader (Glide). A head portrait may be a URL or the number of a built-in portrait.
 */
public class ImageLoader {

    /** The built-in portraits header_1 to header_12, by number. */
    private static final int[] LEVEL_AVATARS = {R.drawable.header_1, R.drawable.header_2, R.drawable.header_3,
            R.drawable.header_4, R.drawable.header_5, R.drawable.header_6, R.drawable.header_7, R.drawable.header_8,
            R.drawable.header_9, R.drawable.header_10, R.drawable.header_11, R.drawable.header_12};

    /**
     * The default avatar of a user level: the built-in portrait of that number; a level outside
     * 1 to 12 gets the default head portrait.
     */
    @DrawableRes
    public static int getLevelAvatar(int level) {
        return level >= 1 && level <= LEVEL_AVATARS.length ? LEVEL_AVATARS[level - 1] : R.drawable.bm_default_head_portrait;
    }

    public static void loadImage(Context context, String url, ImageView view) {
        BmImageLoader.displayImage(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        BmImageLoader.displayImage(context, url, view, placeholder);
    }

    public static void display(Context context, String url, ImageView view) {
        BmImageLoader.displayImage(context, url, view);
    }

    public static void display(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        BmImageLoader.displayImage(context, url, view, placeholder);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        BmImageLoader.displayImage(context, url, view, placeholder);
    }

    public static void loadUrl(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        BmImageLoader.displayImage(context, url, view, placeholder);
    }

    /** A URL or the number of a built-in portrait, loaded as it is. */
    public static void load(Context context, String urlOrPortrait, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(BmImageLoader.headPortraitSource(context, urlOrPortrait)).into(view);
    }

    /** The image with its corners rounded by radiusDp. */
    public static void loadRoundedImage(Context context, String url, ImageView view, int radiusDp, @DrawableRes int placeholder) {
        if (context == null) {
            return;
        }
        BmGlideUtils.INSTANCE.displayRoundedCornersImage(context, url, view, DensityUtils.dpToPx(context, radiusDp), placeholder);
    }

    public static void loadHeadUrl(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        BmImageLoader.displayCircleImage(context, url, view, placeholder);
    }

    public static void loadHeadPortrait(Context context, String headPortrait, ImageView view) {
        BmImageLoader.displayCircleHeadPortrait(context, headPortrait, view);
    }

    public static void loadResource(Context context, @DrawableRes int resId, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(resId).into(view);
    }
}
