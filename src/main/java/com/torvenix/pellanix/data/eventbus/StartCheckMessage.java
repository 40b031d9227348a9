/*
 * Carries one int, with START as its only named value.
 */
package com.torvenix.pellanix.data.eventbus;

public class StartCheckMessage {
    public static final int START = 1;
    public int start;

    public StartCheckMessage(int start) {
        this.start = start;
    }
}
