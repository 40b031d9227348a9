package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class ReplyComments extends Message {

    private int total;
    private List<ReplyCommentInfo> content;
    private boolean reqResult;
    private boolean hasNextPage;

    public ReplyComments() {
    }

    public ReplyComments(boolean requestSuccess) {
        super(requestSuccess);
    }

    public int getTotal() {
        return total;
    }

    public List<ReplyCommentInfo> getContent() {
        return content;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

}
