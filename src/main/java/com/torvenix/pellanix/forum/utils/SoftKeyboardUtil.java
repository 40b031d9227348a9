/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, and each method gets the
 * service from the context or view it receives.
 */
package com.torvenix.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 软键盘弹出隐藏工具类
 */
public class SoftKeyboardUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // A window token comes from the focused view, so with no focus nothing happens.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
            if (manager != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
                manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager manager = ((InputMethodManager) view.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (manager != null) {
            // Focus is requested first because the input method serves the focused view, so
            // showing the keyboard for an unfocused view may have no effect.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    /**
     * 切换软键盘
     */
    public static void toggleKeyboard(View view) {
        // The view only supplies the context; the call flips the keyboard's current shown or
        // hidden state.
        InputMethodManager manager = ((InputMethodManager) view.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.toggleSoftInput(0, 0);
    }

    /**
     * Flags of 0 hide the keyboard however it was shown, unlike the HIDE_NOT_ALWAYS used by the
     * Activity overload.
     */
    public static void hideKeyboard(View v) {
        final Context context = v.getContext();
        InputMethodManager manager = ((InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.hideSoftInputFromWindow(v
                    .getWindowToken(), 0);
    }

    /**
     * @param v      用于获取输入法服务的context
     * @param toHide 需要隐藏的View的集合
     */
    public static void hideKeyboardForViews(Context v,
                                            List<View> toHide) {
        // A null list returns at once, and an empty list does nothing.
        if (toHide == null) return;
        InputMethodManager manager = ((InputMethodManager) v
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        // The method uses each view's own window token, so views in different windows are each
        // handled.
        for (View view : toHide) {
            if (manager != null) {
                manager.hideSoftInputFromWindow(view
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
