package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class BmAppInfo extends Message {

    private String pages;
    private List<String> content;
    private String pageSize;

    public BmAppInfo() {
    }

    public BmAppInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public String getPages() {
        return pages;
    }

    public List<String> getContent() {
        return content;
    }

    public String getPageSize() {
        return pageSize;
    }

}
