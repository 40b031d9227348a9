package com.pellanix.basecommonlib.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;

/**
 * Icon loading of the recharge and classify screens; the work is done by BmImageLoader (Glide).
 */
public class ImageLoaderHelper {

    public static void loadImage(Context context, String url, ImageView view) {
        BmImageLoader.displayImage(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        BmImageLoader.displayImage(context, url, view, placeholder);
    }
}
