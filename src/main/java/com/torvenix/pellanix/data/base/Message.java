package com.torvenix.pellanix.data.base;

/**
 * Base of the old response objects: a status code and a message.
 */
public class Message {

    protected int status;
    protected String msg;

    public Message() {
    }

    public Message(int status) {
        this.status = status;
    }

    public Message(String msg) {
        this.msg = msg;
    }

    public Message(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
