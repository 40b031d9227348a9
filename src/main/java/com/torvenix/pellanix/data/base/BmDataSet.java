/*
 * Response wrapper that holds a list of PhoneModel entries alongside the status and message
 * inherited from Message.
 */
package com.torvenix.pellanix.data.base;

import com.torvenix.pellanix.data.course.PhoneModel;

import java.util.List;

public class BmDataSet extends Message {

    protected List<PhoneModel> content;

    public BmDataSet() {
    }

    public BmDataSet(int status) {
        super(status);
    }

    public BmDataSet(List<PhoneModel> content) {
        this.content = content;
    }

    public BmDataSet(int status, String msg) {
        super(status, msg);
    }



    public boolean hasContent() {
        // Stricter than the single-object wrapper: a null list and an empty list both report no
        // content.
        return this.content != null && !this.content.isEmpty();
    }

    public List<PhoneModel> getContent() {
        return this.content;
    }

    public void setContent(List<PhoneModel> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BmDataSet{" +
                "content=" + content +
                "}";
    }
}
