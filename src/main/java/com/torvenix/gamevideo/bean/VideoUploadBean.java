package com.torvenix.gamevideo.bean;

/**
 * 视频上传记录：一个待发布视频的本地文件、封面、OSS 位置、上传进度与状态（greenDAO 表 VIDEO_UPLOAD_BEAN）。
 * uploadStatus: 0 取消, 2 上传中, 3 失败, 4 已上传待发布; saveDrafts 为 true 的行在草稿箱里。
 * It is also posted on the EventBus as the upload's status.
 */
public class VideoUploadBean {

    private Long id;
    private long userId;
    private String compressPath;
    private String imagePath;
    private String imageHttp;
    private String videoHttp;
    private String videoBucket;
    private String videoObjectKey;
    private String videoPathObjectKeyName;
    private String imageBucket;
    private String imageObjectKey;
    private String identification;
    private long duration;
    private long size;
    private int width;
    private int height;
    private int uploadStatus;
    private int progress;
    private String uploadTime;
    private long uploadTimeLong;
    private boolean saveDrafts;
    private long gameId;
    private String gameName;
    private String description;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getImageHttp() { return imageHttp; }
    public void setImageHttp(String imageHttp) { this.imageHttp = imageHttp; }
    public String getVideoHttp() { return videoHttp; }
    public void setVideoHttp(String videoHttp) { this.videoHttp = videoHttp; }
    public String getVideoBucket() { return videoBucket; }
    public void setVideoBucket(String videoBucket) { this.videoBucket = videoBucket; }
    public String getVideoObjectKey() { return videoObjectKey; }
    public void setVideoObjectKey(String videoObjectKey) { this.videoObjectKey = videoObjectKey; }
    public String getVideoPathObjectKeyName() { return videoPathObjectKeyName; }
    public void setVideoPathObjectKeyName(String videoPathObjectKeyName) { this.videoPathObjectKeyName = videoPathObjectKeyName; }
    public String getImageBucket() { return imageBucket; }
    public void setImageBucket(String imageBucket) { this.imageBucket = imageBucket; }
    public String getImageObjectKey() { return imageObjectKey; }
    public void setImageObjectKey(String imageObjectKey) { this.imageObjectKey = imageObjectKey; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getUploadStatus() { return uploadStatus; }
    public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getUploadTime() { return uploadTime; }
    public void setUploadTime(String uploadTime) { this.uploadTime = uploadTime; }
    public long getUploadTimeLong() { return uploadTimeLong; }
    public void setUploadTimeLong(long uploadTimeLong) { this.uploadTimeLong = uploadTimeLong; }
    public boolean getSaveDrafts() { return saveDrafts; }
    public void setSaveDrafts(boolean saveDrafts) { this.saveDrafts = saveDrafts; }
    public long getGameId() { return gameId; }
    public void setGameId(long gameId) { this.gameId = gameId; }
    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
