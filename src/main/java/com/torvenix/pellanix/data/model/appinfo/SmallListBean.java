package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class SmallListBean extends Message {

    private List<SmallList> content;

    public SmallListBean() {
    }

    public SmallListBean(boolean requestSuccess) {
        super(requestSuccess);
    }

    public List<SmallList> getContent() {
        return content;
    }

    public static class SmallList {

        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

    }
}
