/*
 * Stand-in for OpenImage's Glide helper (com.flyjingfish.openimageglidelib), which no registry
 * serves: the big-image view of a list of picture links opens the picture at the given position
 * in the system's image viewer.
 */
package com.flyjingfish.openimageglidelib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class OpenImageUtils {

    /** The pictures to show, in order; null and empty links are left out. */
    public static List<String> toImageList(List<String> urls) {
        List<String> images = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (url != null && !url.isEmpty()) images.add(url);
            }
        }
        return images;
    }

    /** Opens images[position] (the first one where position is out of range); nothing for no images. */
    public static void openBigImage(Context context, List<String> images, int position) {
        if (context == null || images == null || images.isEmpty()) return;
        String url = images.get(position >= 0 && position < images.size() ? position : 0);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
