package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Density conversions for the in-game floating windows and their dialogs.
 */
public class DensityUtils {

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** A speed label such as "4" or "0.5" as a number; text that is no number gives the default. */
    public static double parseSpeed(String text, double defaultSpeed) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultSpeed;
        }
    }
}
