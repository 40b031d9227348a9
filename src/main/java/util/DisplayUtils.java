package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

/**
 * dp to pixels for the auto-clicker's dialogs, which build their views in code, and the screen
 * geometry its points are placed in.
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

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system's status bar height, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return dimension(activity, "navigation_bar_height");
    }

    /** How far this window's visible frame starts below the screen top: the status bar it shows. */
    public static int getWindowStatusBarHeight(Window window) {
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** The height of the activity's content view, or of the screen while it is not laid out. */
    public static int getContentHeight(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    private static int dimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
