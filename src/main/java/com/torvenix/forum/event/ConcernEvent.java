/*
 * Plain holder pairing an integer concern status with a message; the fields are public, so code
 * can bypass the getters and setters.
 */
package com.torvenix.forum.event;

public class ConcernEvent {
    public int concernStatus;
    public String concernMessage;

    public int getConcernStatus() {
        return concernStatus;
    }

    public String getConcernMessage() {
        return concernMessage;
    }

    public void setConcernStatus(int concernStatus) {
        this.concernStatus = concernStatus;
    }

    public void setConcernMessage(String concernMessage) {
        this.concernMessage = concernMessage;
    }
}
