package com.torvenix.pellanix.basecommons.bean;

import java.util.List;

/**
 * One page of a list reply. requestSuccess is not sent: the caller sets it, and a failed request
 * is reported as new ModelPageInfo<>(false).
 */
public class ModelPageInfo<T> {

    private List<T> content;
    private transient boolean requestSuccess;

    public ModelPageInfo() {
    }

    public ModelPageInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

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
}
