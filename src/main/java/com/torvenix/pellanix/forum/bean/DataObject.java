package com.torvenix.pellanix.forum.bean;

public class DataObject<T> {

    private T content;
    private int status;
    private String msg;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
