/*
 * Pairs two results, a root flag and a float flag, in public fields so a receiver can read both
 * from one object; toString prints both.
 */
package com.torvenix.pellanix.data.eventbus;

public class PermissionCheckerMessage {
    public boolean  rootStatus;
    public boolean  floatStatus;

    public PermissionCheckerMessage(boolean rootStatus, boolean floatStatus) {
        this.rootStatus = rootStatus;
        this.floatStatus = floatStatus;
    }

    @Override
    public String toString() {
        return "PermissionCheckerMessage{" +
                "rootStatus=" + rootStatus +
                ", floatStatus=" + floatStatus +
                '}';
    }
}
