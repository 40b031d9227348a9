package com.torvenix.pellanix.sandbox.bean.event;

/** A cloud save was renamed for the MOD plug-in (status 1) or not (msg says why). */
public class ModEditCloudNameEvent {
    public int status;
    public String msg;
}
