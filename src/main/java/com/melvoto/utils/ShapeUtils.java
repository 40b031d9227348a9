package com.melvoto.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Backgrounds and images of the older detail headers (their video / picture switch and screenshots). */
public class ShapeUtils {

    /** The switch's pill: a solid rounded rectangle of the given colour (radius 15dp). */
    public static Drawable createBackground(Context context, int color) {
        return AtImageUtils.setStateBg(context, color, 15);
    }

    /** Loads url into imageView, showing placeholder while it loads and when it fails. */
    public static void loadImage(Context context, ImageView imageView, int placeholder, String url) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
