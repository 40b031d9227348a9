package app.util;

import android.app.Activity;

import com.torvenix.pellanix.basecommons.utils.ActivityStackManager;

/**
 * The activity on top, which the floating windows and their dialogs attach to (the app's
 * activity stack keeps it).
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static ActivityTracker getCurrent() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ActivityStackManager.getTopActivity();
    }
}
