package com.torvenix.pellanix.data.nativeentity;

/**
 * One message of the older message centre (MsgCenterFragmet): a row of MsgDBDao's my_msg or system_msg table.
 */
public class MsgEnity {

    private String title;
    private String content;
    private boolean read;

    public MsgEnity(String title, String content, boolean read) {
        this.title = title;
        this.content = content;
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
