package com.torvenix.pellanix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.widget.banner.Banner;

import java.io.File;

/**
 * Loads local picture files into image views (the picture picker's grid) and a banner's pictures; the loading itself goes to the
 * basecommons ImageLoader, which loads off the main thread and caches.
 */
public class ImageLoader implements Banner.ImageLoaderInterface {

    /** The order in which queued pictures load: first in first out, or the newest first. */
    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    public ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String path, ImageView imageView) {
        com.torvenix.pellanix.basecommons.utils.ImageLoader.loadImage(imageView.getContext(), new File(path), imageView);
    }

    /** A banner's entry: its picture's address (or the entry itself when it is an address). */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object url = path instanceof BmHomeBannerData ? ((BmHomeBannerData) path).getImgUrl() : path;
        com.torvenix.pellanix.basecommons.utils.ImageLoader.loadImage(context, url, imageView);
    }
}
