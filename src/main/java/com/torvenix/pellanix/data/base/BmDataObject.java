/*
 * Response wrapper that adds one PostPhoneModel payload to the status and message inherited from
 * Message; the constructors accept any mix of payload, status and message and leave the other
 * parts at their defaults.
 */
package com.torvenix.pellanix.data.base;

import com.torvenix.pellanix.data.course.PostPhoneModel;

public class BmDataObject extends Message {


    protected PostPhoneModel content;

    public BmDataObject() {
    }

    public BmDataObject(int status) {
        super(status);
    }

    public BmDataObject(PostPhoneModel content) {
        this.content = content;
    }

    public BmDataObject(PostPhoneModel content, String msg) {
        super(msg);
        this.content = content;
    }

    public BmDataObject(int status, String msg) {
        super(status, msg);
    }

    public BmDataObject(PostPhoneModel content, int status, String msg) {
        super(status, msg);
        this.content = content;
    }

    /**
     * Only a null check, so an empty model still counts as content.
     */
    public boolean hasContent() {
        return this.content != null;
    }

    public PostPhoneModel getContent() {
        return this.content;
    }

    public void setContent(PostPhoneModel content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Status and msg come from Message and are appended after the closing brace.
        return "BmDataObject{" +
                "content=" + content +
                "}" + "status = " + status + "    msg =" + msg;
    }
}
