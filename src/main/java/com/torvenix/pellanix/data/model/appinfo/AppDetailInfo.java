package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class AppDetailInfo extends Message {

    private boolean reqResult;
    private List<AppListInfo> modelData;
    private int type;

    public AppDetailInfo() {
    }

    public AppDetailInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public List<AppListInfo> getModelData() {
        return modelData;
    }

    public void setType(int type) {
        this.type = type;
    }

}
