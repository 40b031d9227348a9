/*
 * Stand-in for the plug-in host (see Bundle): the system bundle's context, which holds the installed bundles. The
 * system bundle itself is always the first; this host installs no other.
 */
package org.osgi.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BundleContext {

    private final Context androidContext;
    private final List<Bundle> bundles = new ArrayList<>();

    public BundleContext(Context androidContext) {
        this.androidContext = androidContext;
        bundles.add(new Bundle("System Bundle", Bundle.ACTIVE, ""));
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public Bundle[] getBundles() {
        return bundles.toArray(new Bundle[0]);
    }
}
