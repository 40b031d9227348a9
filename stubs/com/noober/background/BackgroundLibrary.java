// Stand-in for BackgroundLibrary (com.noober.background), which no registry serves: builds shape
// drawables in code. Written from the app's callers.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    /**
     * The library turns bl_* layout attributes into backgrounds while a screen inflates. No layout
     * of this app carries bl_* attributes, so there is nothing to convert and nothing is installed.
     */
    public static void inject(Context context) {
    }
}
