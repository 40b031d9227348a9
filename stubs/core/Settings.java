// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: whether the acceleration is switched on.
package core;

public final class Settings {
    private static volatile boolean enabled = true;

    private Settings() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
