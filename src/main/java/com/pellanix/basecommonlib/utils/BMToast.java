/*
 * Shows toasts on the application context through static helpers in three styles: a shared toast
 * in mToast that later calls replace or retext, a new toast per call, and a custom-view
 * network-error toast kept in netWorkErrToast. Each toast goes through fix before it is shown or
 * returned. The @StringRes overloads resolve their text first and then take the same paths as the
 * String overloads.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.pellanix.basecommonlib.R;

import java.lang.reflect.Field;

public class BMToast {
    /**
     * Shared by show, showCenter and the single-toast methods, so a single-toast call may reuse,
     * and only retext, a toast that showCenter centred or that show made long.
     */
    private static Toast mToast;
    private static Toast netWorkErrToast;

    /**
     * Hooks only for SDK_INT 24 and 25 (N up to, not including, O); other levels get the toast
     * back untouched, so callers can chain show() either way.
     */
    private static Toast fix(Toast toast) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hookToast(toast);
        }
        return toast;
    }

    public static Toast getSingleToast(Context context, @StringRes int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        return getSingleToast(context, text.toString(), duration);
    }

    public static Toast getToast(Context context, @StringRes int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        return getToast(context, text.toString(), duration);
    }

    /**
     * Uses reflection to swap the handler inside Toast's private mTN object for a HandlerProxy
     * that wraps it. If either field is missing or inaccessible, the stack trace is printed and
     * the toast keeps its own handler, so it can still be shown.
     */
    private static void hookToast(Toast toast) {
        try {
            Field tn = Toast.class.getDeclaredField("mTN");
            tn.setAccessible(true);
            Object obj = tn.get(toast);
            Field mhand = obj.getClass().getDeclaredField("mHandler");
            mhand.setAccessible(true);
            Handler handler = (Handler) mhand.get(obj);
            HandlerProxy handlerProxy = new HandlerProxy(handler);
            mhand.set(obj, handlerProxy);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, String text) {
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        fix(mToast).show();
    }

    public static void showCenter(Context context, String text) {
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER,0,0);
        fix(mToast).show();
    }

    public static void showNetworkErrToastWithImage(Context context, String text) {
        // A Toast built with its constructor has no view, so setView must run before show.
        if(netWorkErrToast == null) {
            netWorkErrToast = new Toast(context.getApplicationContext());
        }
        // Inflated with the application context, so the static toast keeps no activity alive.
        // A fresh view is set on every call.
        View viewNetWorkErr = View.inflate(context.getApplicationContext(),R.layout.view_toast,null);
        TextView tvContent = viewNetWorkErr.findViewById(R.id.id_tv_toast_networkErr_content);
        tvContent.setText(text);
        netWorkErrToast.setGravity(Gravity.CENTER,0,0);
        netWorkErrToast.setView(viewNetWorkErr);
        fix(netWorkErrToast).show();
    }

    public static void showSingleToast(Context context, @StringRes int resId) {
        getSingleToast(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        getToast(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static Toast getSingleToast(Context context, String text, int duration) {
        // Once mToast exists, only its text changes; the duration argument applies only when the
        // toast is first created.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
        }
        return fix(mToast);
    }

    public static Toast getToast(Context context, String text, int duration) {
        // A new toast on each call, so rapid calls queue one after another instead of replacing
        // the text.
        return fix(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public static void showSingleToast(Context context, String text) {
        getSingleToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        getToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int text) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(context.getString(text));//修改文字内容
        }
        fix(mToast).show();
    }

    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * calls fix. Each message goes to the wrapped handler's handleMessage, and a BadTokenException
     * from it is swallowed, so the toast fails to appear rather than crashing the app.
     */
    private static class HandlerProxy extends Handler {
        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                mHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }
}
