/*
 * Stand-in for the plug-in host's entry point (see org.osgi.framework.Bundle): one framework a process, whose system
 * bundle context is bound to the running application.
 */
package org.zenlavia.app;

import android.app.Application;
import android.content.Context;

import org.osgi.framework.BundleContext;

public class FrameworkFactory {

    private static FrameworkFactory instance;
    private Frame frame;

    public static synchronized FrameworkFactory getInstance() {
        if (instance == null) {
            instance = new FrameworkFactory();
        }
        return instance;
    }

    public synchronized Frame getFrame() {
        if (frame == null) {
            frame = new Frame(new BundleContext(currentApplication()));
        }
        return frame;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static class Frame {
        private final BundleContext systemBundleContext;

        Frame(BundleContext systemBundleContext) {
            this.systemBundleContext = systemBundleContext;
        }

        public BundleContext getSystemBundleContext() {
            return systemBundleContext;
        }
    }
}
