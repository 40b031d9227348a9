// Stand-in for the virtual-space engine's user manager as the task hook calls it (g() the shared
// instance, c() the current virtual user's tag), which no registry serves. The stand-in runs
// every game as virtual user 0.
package com.torvenix.shahe.ab;

public final class VUserManager {
    private static final VUserManager INSTANCE = new VUserManager();

    private VUserManager() {
    }

    public static VUserManager g() {
        return INSTANCE;
    }

    /** The current virtual user's tag. */
    public String c() {
        return "0";
    }
}
