package th;

import android.util.Log;

/**
 * The log that LifecycleFragment writes its lifecycle steps to.
 */
public class LifecycleLog {

    public static final String TAG = "ActivityHolder";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
