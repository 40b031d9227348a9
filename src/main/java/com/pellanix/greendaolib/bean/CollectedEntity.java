package com.pellanix.greendaolib.bean;

/**
 * An app the user collected.
 */
public class CollectedEntity {
    private Long id;
    private long appid;
    private int type;

    public CollectedEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
