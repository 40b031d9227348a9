package com.torvenix.gamevideo.bean;

/** 封面上传结果事件：success 为 false 表示封面上传失败。 */
public class GVImageUploadBus {
    public boolean success;

    public GVImageUploadBus(boolean success) {
        this.success = success;
    }
}
