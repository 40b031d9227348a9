package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;

import download.ResultCallback;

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

    /** Whether the activity's window shows under a display cutout (a notch). */
    public static boolean hasNotch(Activity activity) {
        return getNotchHeight(activity) > 0;
    }

    /** The height of the cutout at the top of the activity's window, 0 without one. */
    public static int getNotchHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /**
     * A guide over the activity: imageRes shows at the target's left, offsetY pixels from its top
     * (above it when negative), at most maxWidth wide, over a dimmed window when dim. A tap hands
     * step to callback and, unless keepAfterTap, closes the guide.
     */
    public static void showGuide(Context context, View target, int imageRes, int maxWidth, int offsetY,
                                 boolean dim, final boolean keepAfterTap, final int step,
                                 final ResultCallback<Integer> callback) {
        if (!(context instanceof Activity)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(dim ? 0x99000000 : Color.TRANSPARENT);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(maxWidth);
        image.setImageResource(imageRes);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        params.topMargin = Math.max(0, location[1] + offsetY);
        layer.addView(image, params);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keepAfterTap) {
                    decor.removeView(layer);
                }
                if (callback != null) {
                    callback.onResult(step);
                }
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
