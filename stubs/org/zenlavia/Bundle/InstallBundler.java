/*
 * Stand-in for the plug-in host's installer (see org.osgi.framework.Bundle). The host copies a plug-in APK out of the
 * app's assets and loads it as a bundle; this stand-in loads no plug-in code, so every install answers status 0
 * (failed) with no bundle, and the caller shows its failure.
 */
package org.zenlavia.Bundle;

import org.osgi.framework.BundleContext;

public class InstallBundler {

    private final BundleContext context;

    public InstallBundler(BundleContext context) {
        this.context = context;
    }

    public void installForAssets(String assetName, String version, Object startInfo, installCallback callback) {
        callback.callback(0, null);
    }
}
