package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class TapTapEntity extends Message {

    private ContentBean content;

    public TapTapEntity() {
    }

    public TapTapEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<TapTapApp> modelData;

        public List<TapTapApp> getModelData() {
            return modelData;
        }

        public static class TapTapApp {

        }
    }
}
