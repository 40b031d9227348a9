// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: scales the density so
// that a design width in dp fills the screen width. Written from the app's callers.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Sets the density so that sizeInDp dp span the screen width (or height): e.g. a 1080 px wide
     * screen with 375 gives a density of 2.88.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = config.getScreenWidth() > 0 ? config.getScreenWidth() : metrics.widthPixels;
        int height = config.getScreenHeight() > 0 ? config.getScreenHeight() : metrics.heightPixels;
        float density = (isBaseOnWidth ? width : height) / sizeInDp;
        float fontScale = config.isExcludeFontScale() ? 1f : resources.getConfiguration().fontScale;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }

    /** Puts back the system density. */
    public static void cancelAdapt(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        metrics.density = system.density;
        metrics.densityDpi = system.densityDpi;
        metrics.scaledDensity = system.scaledDensity;
    }
}
