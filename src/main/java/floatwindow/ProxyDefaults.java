package floatwindow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Ties a floating window to the activity it floats over: while the window shows, the activity's
 * end takes the window down with it (its token goes away with the activity).
 */
public class ProxyDefaults implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final WindowController controller;
    private boolean watching;

    public ProxyDefaults(Activity activity, WindowController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public void onShow() {
        if (!watching) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            watching = true;
        }
    }

    public void onDismiss() {
        if (watching) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            watching = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            controller.recycle();
            onDismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
