package com.torvenix.pellanix.utils;

import android.widget.ImageView;

import java.io.File;

/**
 * Loads local picture files into image views (the picture picker's grid); the loading itself goes to the
 * basecommons ImageLoader, which loads off the main thread and caches.
 */
public class ImageLoader {

    /** The order in which queued pictures load: first in first out, or the newest first. */
    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    private ImageLoader() {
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
}
