package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One tile of the modifier's grid of virtual apps: an added app, a placeholder that is still
 * being added, or the add button.
 */
public interface AppData {

    String getName(Context context);

    Drawable getIcon();

    /** True while the app is still being added to the virtual space; its tile takes no taps. */
    boolean isLoading();

    /** What a tile allows (first start, moving, deleting, starting, a home-screen shortcut); none unless a tile says so. */
    default boolean isFirstOpen() {
        return false;
    }

    default boolean canReorder() {
        return false;
    }

    default boolean canDelete() {
        return false;
    }

    default boolean canLaunch() {
        return false;
    }

    default boolean canCreateShortcut() {
        return false;
    }

    /** A tile of a speed-up list: whether the list shows open, whether the app can be sped up, and the list's size. */
    default boolean isOpenState() {
        return false;
    }

    default boolean canAccelerate() {
        return false;
    }

    default int getAccelerateSize() {
        return 0;
    }
}
