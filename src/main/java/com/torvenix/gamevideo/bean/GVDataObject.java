package com.torvenix.gamevideo.bean;

public class GVDataObject<T> {

    private T data;
    private String state;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

}
