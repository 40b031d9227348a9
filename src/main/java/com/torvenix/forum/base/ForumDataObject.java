package com.torvenix.forum.base;

/**
 * The forum server's reply envelope: {"state": "1", "msg": "...", "data": ...}; state "1" is success.
 */
public class ForumDataObject<T> {

    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
