package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar effects of the detail screens with a collapsing header: a transparent bar that lets
 * the header draw behind it, a bar that fades in with the collapse (setTranslucent with a growing
 * alpha), and dark icons on a light bar (setImmersiveStatusBar).
 */
public class StatusCompatUtils {

    public static void setColor(Activity activity, int color, int alpha) {
        StatusBarUtils.setColor(activity, color, alpha);
    }

    /** Colours the status bar with the given colour at the given opacity (0 transparent, 255 opaque). */
    public static void setTranslucent(Activity activity, int red, int green, int blue, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), red, green, blue));
    }

    /** Makes the status bar transparent and lets the content draw behind it. */
    public static void removeTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons (for a light bar) when dark is true, light icons otherwise. */
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static int getStateBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
