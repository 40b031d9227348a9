package com.syvimex.utils;

import android.content.Context;
import android.widget.Toast;

/** The modifier's short toast. */
public class MToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
