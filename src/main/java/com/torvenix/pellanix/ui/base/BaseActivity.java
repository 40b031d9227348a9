package com.torvenix.pellanix.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvenix.pellanix.mvp.ui.activity.MainActivity;

/**
 * Base of the older ui/ screens.
 */
public class BaseActivity extends Activity {

    /** Goes back to the app's main screen. */
    public static void go2Home(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
