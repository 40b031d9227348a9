package com.pellanix.basecommonlib.entity;

/**
 * The envelope of the app's older API answers: status 1 means success, msg carries the server's
 * message and content the payload.
 */
public class DataObject<T> {
    private int status;
    private String msg;
    private T content;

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

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
