package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: a share image, from a URL or a drawable resource. */
public class UMImage {
    public UMImage(Context context, String url) { }

    public UMImage(Context context, int resId) { }
}
