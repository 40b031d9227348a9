package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class AppGiftEntity extends Message {

    private ContentBean content;

    public AppGiftEntity() {
    }

    public AppGiftEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentX {

        public static class ModelPage {

            private boolean hasNextPage;
            private String content;
            private int pages;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public String getContent() {
                return content;
            }

            public int getPages() {
                return pages;
            }

        }
    }

    public static class ContentBean {

        private ContentX.ModelPage modelPage;

        public ContentX.ModelPage getModelPage() {
            return modelPage;
        }

    }
}
