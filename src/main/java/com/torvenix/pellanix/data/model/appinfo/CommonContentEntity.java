package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class CommonContentEntity extends Message {

    private ModelPageEntity modelPage;

    public CommonContentEntity() {
    }

    public CommonContentEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ModelPageEntity getModelPage() {
        return modelPage;
    }

    public static class ModelPageBean {

        private String pages;

        public String getPages() {
            return pages;
        }

    }
}
