package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

import java.util.List;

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
            private List<AppGiftContent> content;
            private int pages;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<AppGiftContent> getContent() {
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
