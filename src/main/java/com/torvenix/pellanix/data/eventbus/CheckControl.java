/*
 * Carries one on/off flag in a public field that can be changed after construction.
 */
package com.torvenix.pellanix.data.eventbus;

public class CheckControl {
    public boolean onOrOff;

    public CheckControl(boolean onOrOff) {
        this.onOrOff = onOrOff;
    }

    @Override
    public String toString() {
        return "CheckControl{" +
                "onOrOff=" + onOrOff +
                '}';
    }
}
