package com.torvenix.pellanix.data.model.task;

import java.util.List;

public class ModelPageInfo<T> {

    private List<T> content;
    private boolean requestSuccess;
    private int status;
    private String msg;
    private int pages;
    private boolean hasNextPage;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

}
