package com.torvenix.gamevideo.bean;

/**
 * 上传进度事件：identification 标明是哪一次上传（GVVideoUploadManage 的 md5），progress 为百分比。
 */
public class VideoUploadBus {
    private String localFile;
    private int progress;
    private boolean once;
    private long currentSize;
    private String identification;

    public String getLocalFile() { return localFile; }
    public void setLocalFile(String localFile) { this.localFile = localFile; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public boolean isOnce() { return once; }
    public void setOnce(boolean once) { this.once = once; }
    public long getCurrentSize() { return currentSize; }
    public void setCurrentSize(long currentSize) { this.currentSize = currentSize; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
}
