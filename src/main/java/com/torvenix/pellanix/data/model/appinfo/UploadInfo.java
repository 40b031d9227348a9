package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class UploadInfo extends Message {

    private ContentBean content;

    public UploadInfo() {
    }

    public UploadInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String imagesBucket;
        private String imagesUploadPath;
        private String apkUploadPath;
        private String apkBucket;

        public String getImagesBucket() {
            return imagesBucket;
        }

        public String getImagesUploadPath() {
            return imagesUploadPath;
        }

        public String getApkUploadPath() {
            return apkUploadPath;
        }

        public String getApkBucket() {
            return apkBucket;
        }

    }
}
