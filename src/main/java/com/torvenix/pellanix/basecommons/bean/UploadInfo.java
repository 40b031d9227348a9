package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class UploadInfo implements Serializable {

    private String apkBucket;

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }
}
