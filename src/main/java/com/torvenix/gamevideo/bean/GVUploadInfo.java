package com.torvenix.gamevideo.bean;

/**
 * get-upload-info（systemModule=GAME_VIDEO）的上传位置：视频与封面各自的 OSS 桶和目录。图片位置的名字
 * 同 basecommons UploadInfo；视频位置按存档模块（GAME_ARCHIVE -> gameArchiveBucket）的式样命名。
 */
public class GVUploadInfo {
    private String gameVideoBucket;
    private String gameVideoUploadPath;
    private String imagesBucket;
    private String imagesUploadPath;

    public String getGameVideoBucket() { return gameVideoBucket; }
    public void setGameVideoBucket(String gameVideoBucket) { this.gameVideoBucket = gameVideoBucket; }
    public String getGameVideoUploadPath() { return gameVideoUploadPath; }
    public void setGameVideoUploadPath(String gameVideoUploadPath) { this.gameVideoUploadPath = gameVideoUploadPath; }
    public String getImagesBucket() { return imagesBucket; }
    public void setImagesBucket(String imagesBucket) { this.imagesBucket = imagesBucket; }
    public String getImagesUploadPath() { return imagesUploadPath; }
    public void setImagesUploadPath(String imagesUploadPath) { this.imagesUploadPath = imagesUploadPath; }
}
