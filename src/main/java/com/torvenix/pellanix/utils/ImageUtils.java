package com.torvenix.pellanix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import me.jessyan.autosize.AutoSizeCompat;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * An app icon kept as text (its PNG bytes in Base64) back as a drawable, and a drawable as a PNG
 * stream for saving to a file; a list row's sizes as the design gives them.
 */
public class ImageUtils {

    /** The icon text as a drawable; null when it is empty or no image. */
    public static Drawable toDrawable(String icon) {
        if (TextUtils.isEmpty(icon)) return null;
        byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    /** A row inflated for a list takes the 375-wide design density, as the older screens' own resources do. */
    public static void adjustView(View view) {
        AutoSizeCompat.autoConvertDensity(view.getResources(), 375, true);
    }

    /** The drawable drawn as PNG. */
    public static InputStream toInputStream(Drawable drawable) {
        return new ByteArrayInputStream(com.torvenix.pellanix.appcenter.utils.ImageUtils.iconToBytes(drawable));
    }
}
