package com.pellanix.greendaolib.bean;

/**
 * A message kept on the device; readed is 0 while it is unread.
 */
public class MessageInfo {
    private Long id;
    private int readed;

    public MessageInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }
}
