package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class UploadInfo implements Serializable {

    private String apkBucket;
    /** The bucket and folder that images go to. */
    private String imagesBucket;
    private String imagesUploadPath;

    public String getImagesBucket() {
        return imagesBucket;
    }

    public void setImagesBucket(String imagesBucket) {
        this.imagesBucket = imagesBucket;
    }

    public String getImagesUploadPath() {
        return imagesUploadPath;
    }

    public void setImagesUploadPath(String imagesUploadPath) {
        this.imagesUploadPath = imagesUploadPath;
    }

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }
}
