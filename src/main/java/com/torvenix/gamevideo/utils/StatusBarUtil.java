/*
 * Sets status bar colour, translucency and dark or light icon colour across API levels and vendor
 * window extensions. The entry points setStatusBarColor2 and setTranslucentStatus skip fullscreen
 * windows, set window flags on API 21 and up, record that in flagApplied and then call
 * applyStatusBarColor. That method tries setMiuiDarkIcon, then setMeizuDarkIcon, then the API 23
 * light-status-bar flag, records success in colorApplied, and sets the bar colour. Both flags are
 * process-wide statics that the shown code only ever sets to true.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏工具类
 *
 */

public class StatusBarUtil {

    public static boolean flagApplied;
    public static boolean colorApplied;

    /**
     * 改变状态栏颜色
     */
    public static void setStatusBarColor2(Activity activity, int color, boolean isDarkFont) {
        // FLAG_FULLSCREEN hides the status bar, so nothing is changed.
        if (isFullScreen(activity)) return;
        if (Build.VERSION.SDK_INT >= 21) {
            // The window must draw system bar backgrounds and not be translucent for
            // setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            flagApplied = true;
            applyStatusBarColor(activity, color, isDarkFont);
        }
    }

    public static void setTranslucentStatus(Activity activity, boolean isDarkFont) {
        if (isFullScreen(activity)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            flagApplied = true;
            // A colour of 0 is fully transparent, so content shows through the translucent bar.
            applyStatusBarColor(activity, 0, isDarkFont);
        }
    }

    /**
     * Reads a static flag bit and the instance flags field of the window attributes by reflection,
     * sets or clears that bit and reapplies the attributes. Returns true only if every reflective
     * step succeeds; any exception, such as a missing field, leaves it false.
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean darkIcon) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // A static field is read with a null receiver.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    // ANDing with the complement clears only that bit and keeps the others.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception els) {

            }
        }
        return result;
    }

    /**
     * Looks up the extra-flag constant by reflection and calls the window's setExtraFlags(value,
     * mask). Dark passes the flag as both value and mask; light passes 0 with that mask, clearing
     * only that bit. Returns false on any exception.
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean darkIcon) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the receiver passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkIcon) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception els) {

            }
        }
        return result;
    }

    public static boolean isFlagApplied() {
        return flagApplied;
    }

    public static boolean isColorApplied() {
        return colorApplied;
    }

    /**
     * The content frame must already hold a child; that first child is made to fit system windows
     * so it is padded clear of the status bar.
     */
    public static void setupContentWindow(Activity activity) {
        ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.setFitsSystemWindows(true);
        contentView.setClipToPadding(true);
    }

    /**
     * If the height lookup fails it returns -1, which equals MATCH_PARENT as a layout height.
     */
    public static View createStatusBarView(Activity activity, int color) {
        View statusBarView = new View(activity);
        ViewGroup.LayoutParams lp
                = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * 设置状态栏颜色，对不同版本手机的兼容适配
     */
    public static void applyStatusBarColor(Activity activity, int color, boolean isDarkFont) {
        // The order matters: the first route that succeeds stops the later ones from running.
        if (Build.VERSION.SDK_INT >= 21) {
            boolean result = setMiuiDarkIcon(activity, isDarkFont);
            if (result) {
                // After the reflective call succeeds, the standard flag is also set, which only
                // acts on API 23 and up.
                setDarkStatusIcon(activity, isDarkFont);
                colorApplied = true;
            } else {
                result = setMeizuDarkIcon(activity, isDarkFont);
                if (result) {
                    colorApplied = true;
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        colorApplied = true;
                        setDarkStatusIcon(activity, isDarkFont);
                    } else {
                        // On API 21 and 22 with neither vendor route, the requested colour is
                        // replaced with black, so the default light icons show on a dark bar.
                        color = activity.getResources().getColor(android.R.color.black);
                    }
                }
            }
            // Reached on every API 21+ path, so the bar colour is always set there.
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the decor
     * view are cleared.
     */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Stays -1 when the platform dimension resource is not found.
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Adds the status bar height to the existing top padding, so calling it twice on one view adds
     * it twice.
     */
    public static void addStatusBarPadding(Context context, View targetView) {
        if (Build.VERSION.SDK_INT >= 21) {
            targetView.setPadding(targetView.getPaddingLeft(),
                    targetView.getPaddingTop() + getStatusBarHeight(context),
                    targetView.getPaddingRight(),
                    targetView.getPaddingBottom()
            );
        }
    }

}
