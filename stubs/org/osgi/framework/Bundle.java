/*
 * Stand-in for the plug-in host's bundle (an OSGi framework for Android that loads plug-in APKs; no registry serves
 * it). A bundle here is a record of an installed plug-in: its name, state and the activities it declares. This
 * stand-in runs no plug-in code, so start() always reports a failure.
 */
package org.osgi.framework;

public class Bundle {

    /** States as the host numbers them: 1 installed but not resolved, 32 active. */
    public static final int INSTALLED = 1;
    public static final int ACTIVE = 32;

    private final String name;
    private final int state;
    private final String bundleActivity;

    public Bundle(String name, int state, String bundleActivity) {
        this.name = name;
        this.state = state;
        this.bundleActivity = bundleActivity;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    /** The plug-in's activities, comma separated. */
    public String getBundleActivity() {
        return bundleActivity;
    }

    public void start(StartCallback callback) {
        callback.onFail(this, new IllegalStateException("no plug-in runs in this host: " + name));
    }
}
