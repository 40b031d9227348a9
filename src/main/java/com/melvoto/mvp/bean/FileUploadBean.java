package com.melvoto.mvp.bean;

import java.util.List;

/**
 * The upload of one batch of photos: the OSS bucket and folder they go to, and the object keys
 * of the uploaded photos in the order of their paths.
 */
public class FileUploadBean {
    private String bucket;
    private String uploadPath;
    private List<String> urls;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
