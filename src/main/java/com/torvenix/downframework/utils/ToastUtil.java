package com.torvenix.downframework.utils;

import android.content.Context;
import android.widget.Toast;

/** A short toast with the given text. */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
