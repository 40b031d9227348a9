package com.pellanix.basecommonlib.utils;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Short messages for the user. Every form shows one toast through BMToast, which reuses a single
 * toast so a new message replaces the one on screen.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        BMToast.showSingleToast(context, msg);
    }

    public static void show(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showMsg(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showTextRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showInfo(Context context, String msg) {
        show(context, msg);
    }

    public static void showHint(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    /** The long forms keep the message on screen for Toast.LENGTH_LONG. */
    public static void showLong(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        BMToast.show(context, msg);
    }

    public static void showLongToast(Context context, String msg) {
        showLong(context, msg);
    }
}
