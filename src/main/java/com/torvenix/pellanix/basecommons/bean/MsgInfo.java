package com.torvenix.pellanix.basecommons.bean;

/**
 * Plain reply of the forum's write requests: state "1" is success, msg the message to show.
 * The callers read the public fields directly.
 */
public class MsgInfo {

    public String state;
    public String msg;
}
