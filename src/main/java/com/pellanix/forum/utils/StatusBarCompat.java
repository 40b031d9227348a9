package com.pellanix.forum.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.forum.R;

/**
 * Compatible with setStatusBarColor
 */
public class StatusBarCompat {

    /**
     * Sentinel meaning "use main_color". Colors are ARGB ints, so opaque white (0xFFFFFFFF) equals
     * -1 and is also read as the default.
     */
    public static final int USE_DEFAULT_COLOR = -1;

    /**
     * Returns the tint view on 4.4, whether reused or newly added. Returns null on 5.0+ and below
     * 4.4.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View applyStatusBarColor(Activity activity, int statusColor) {
        int color = ContextCompat.getColor(activity, R.color.main_color);
        View mChildView = null;
        // Can only use setStatusBarColor on 5.0+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // use main_color by default.
            color = (statusColor == USE_DEFAULT_COLOR)? color: statusColor;
            activity.getWindow().setStatusBarColor(color);
        }
        // On 4.4, add a colored view in place of the status bar.
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Use an empty view
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            // use main_color by default.
            color = (statusColor == StatusBarCompat.USE_DEFAULT_COLOR)? color: statusColor;
            // A last child whose measured height equals the status bar height is taken as an
            // earlier tint view. Repeated calls recolor it instead of stacking another view.
            View statusBarTintView = contentView.getChildAt(contentView.getChildCount() - 1);
            // reuse the existing status bar view
            if (statusBarTintView != null && statusBarTintView.getMeasuredHeight() == StatusBarCompat.getStatusBarHeight(activity)) {
                statusBarTintView.setBackgroundColor(color);
                return statusBarTintView;
            }
            // Added as the last child of content, full width and exactly the status bar height.
            mChildView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarCompat.getStatusBarHeight(activity));
            mChildView.setBackgroundColor(color);
            contentView.addView(mChildView, lp);
        }
        return mChildView;
    }


    /**
     * Applies the default status bar color.
     */
    public static void applyDefaultStatusBarColor(Activity activity) {
        applyStatusBarColor(activity, USE_DEFAULT_COLOR);
    }

    /**
     * get actual status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform has no status_bar_height dimen, since getIdentifier then
        // returns 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
