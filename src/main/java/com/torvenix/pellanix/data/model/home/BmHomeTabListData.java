package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import java.util.List;

public class BmHomeTabListData {

    private boolean reqResult;
    private List<AppListInfo> content;

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public List<AppListInfo> getContent() {
        return content;
    }

}
