package com.torvenix.pellanix.widget.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图每一张的图片加载：path 为 setImages 给的那一项
 */
public abstract class ImageLoader implements Banner.ImageLoaderInterface {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
