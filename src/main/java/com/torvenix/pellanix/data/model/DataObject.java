package com.torvenix.pellanix.data.model;

public class DataObject<T> extends Message {

    private T content;
    private boolean reqResult;
    private int flag;
    private String msgId;

    public DataObject() {
    }

    public DataObject(boolean requestSuccess) {
        super(requestSuccess);
    }

    public DataObject(int status) {
        setStatus(status);
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
