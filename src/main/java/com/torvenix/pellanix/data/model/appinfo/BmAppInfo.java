package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class BmAppInfo extends Message {

    private int pages;
    private List<String> content;
    private int pageSize;

    public BmAppInfo() {
    }

    public BmAppInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public int getPages() {
        return pages;
    }

    public List<String> getContent() {
        return content;
    }

    public int getPageSize() {
        return pageSize;
    }

}
