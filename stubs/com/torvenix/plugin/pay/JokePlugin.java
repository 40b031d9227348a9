// Stand-in for the payment plug-in's entry, which no registry serves. init keeps the host
// application; the plug-in takes no payment here.
package com.torvenix.plugin.pay;

import android.app.Activity;
import android.app.Application;

public final class JokePlugin {
    private static Application application;

    private JokePlugin() {
    }

    public static void init(Activity activity, Application app) {
        application = app != null ? app : activity.getApplication();
    }
}
