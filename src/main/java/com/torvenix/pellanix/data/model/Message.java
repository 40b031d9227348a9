package com.torvenix.pellanix.data.model;

import java.io.Serializable;

/**
 * Base of the server replies: status and msg as the server sends them, and whether the request
 * reached the server and was answered (false when the call failed).
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    private boolean requestSuccess;

    public Message() {
    }

    public Message(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
