package com.torvenix.pellanix.sandbox.bean.event;

/** A cloud save (its address) was downloaded into the game. */
public class CloudFileDownSuccessEvent {
    public final String url;

    public CloudFileDownSuccessEvent(String url) {
        this.url = url;
    }
}
