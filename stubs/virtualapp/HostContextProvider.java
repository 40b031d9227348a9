// Stand-in for the virtual-space engine (imported as virtualapp.*)'s host lookup, which no registry serves: gives the host
// application (the running app itself) to the engine classes.
package virtualapp;

import android.content.Context;

public final class HostContextProvider {
    private static Context hostContext;

    private HostContextProvider() {
    }

    public static void setHostContext(Context context) {
        hostContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context set by setHostContext, else the process's current Application. */
    public static Context getHostContext() {
        if (hostContext != null) {
            return hostContext;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no host application", e);
        }
        throw new IllegalStateException("no host application");
    }
}
