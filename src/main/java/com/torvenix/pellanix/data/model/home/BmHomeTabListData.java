package com.torvenix.pellanix.data.model.home;

import java.util.List;

public class BmHomeTabListData {

    private boolean reqResult;
    private List<String> content;

    public boolean isReqResult() {
        return reqResult;
    }

    public List<String> getContent() {
        return content;
    }

}
