/*
 * Shows toasts from any thread by posting each Toast call to a handler bound to the main looper.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Handler sHandler = new Handler(Looper.getMainLooper());


    /**
     * The lock covers only the post. The toast appears later, when the main thread runs the
     * runnable.
     */
    public synchronized static void makeLongToast(final Context context , final String msg){
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Prefixing "" turns a null message into the text "null" instead of failing.
                Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
            }
        });

    }

    public synchronized static void makeShortToast(final Context context , final String msg){
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
