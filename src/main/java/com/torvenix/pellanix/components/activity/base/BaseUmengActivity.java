package com.torvenix.pellanix.components.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.torvenix.pellanix.mvp.ui.activity.MainActivity;

/**
 * Base of the older components screens that report their pages to Umeng in their own onResume/onPause.
 */
public class BaseUmengActivity extends Activity {

    /**
     * Opens the app's main screen from outside an activity (the floating window's menu), hence in a new task.
     */
    public static void go2Main(Context context, Handler handler) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
