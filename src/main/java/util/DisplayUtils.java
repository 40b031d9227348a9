package util;

import android.content.Context;

/**
 * dp to pixels for the auto-clicker's dialogs, which build their views in code.
 */
public class DisplayUtils {

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dp(context, dp);
    }
}
