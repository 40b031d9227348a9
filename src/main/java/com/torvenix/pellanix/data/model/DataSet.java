package com.torvenix.pellanix.data.model;

import java.util.List;

public class DataSet<T> {

    private List<T> content;
    private int status;
    private String msg;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
