package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class TapTapUnLikeEntity extends Message {

    private ContentBean content;

    public TapTapUnLikeEntity() {
    }

    public TapTapUnLikeEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<TapTapEntity.ContentBean.TapTapApp> modelData;

        public List<TapTapEntity.ContentBean.TapTapApp> getModelData() {
            return modelData;
        }

    }
}
