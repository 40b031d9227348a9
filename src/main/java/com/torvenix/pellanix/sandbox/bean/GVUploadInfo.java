package com.torvenix.pellanix.sandbox.bean;

/**
 * 存档上传、下载所用的 OSS 临时凭证与路径
 */
public class GVUploadInfo {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String gameArchiveBucket;
    private String gameArchiveUploadPath;
    /** 图片（与连点脚本）所用的桶与上传目录 */
    private String imagesBucket;
    private String imagesUploadPath;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getImagesBucket() {
        return imagesBucket;
    }

    public String getImagesUploadPath() {
        return imagesUploadPath;
    }

    public String getGameArchiveBucket() {
        return gameArchiveBucket;
    }

    public void setGameArchiveBucket(String gameArchiveBucket) {
        this.gameArchiveBucket = gameArchiveBucket;
    }

    public String getGameArchiveUploadPath() {
        return gameArchiveUploadPath;
    }

    public void setGameArchiveUploadPath(String gameArchiveUploadPath) {
        this.gameArchiveUploadPath = gameArchiveUploadPath;
    }
}
