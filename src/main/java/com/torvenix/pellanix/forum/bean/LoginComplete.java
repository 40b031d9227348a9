package com.torvenix.pellanix.forum.bean;

/**
 * Posted (sticky) when a sign-in finishes.
 */
public class LoginComplete {

    public boolean complete;

    public LoginComplete(boolean complete) {
        this.complete = complete;
    }
}
