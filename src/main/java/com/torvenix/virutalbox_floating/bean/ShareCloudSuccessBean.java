package com.torvenix.virutalbox_floating.bean;

/**
 * 分享存档成功的回复
 */
public class ShareCloudSuccessBean {
    /** 新分享的 id */
    private long id;

    public long getId() {
        return id;
    }
}
