/*
 * Response wrapper like the base one but holding a BmH5Game payload; it has only the default
 * constructor, so content stays null until setContent is called.
 */
package com.torvenix.pellanix.data.homepage;

import com.torvenix.pellanix.data.base.Message;

public class BmDataObject2 extends Message {

    protected BmH5Game content;



    public boolean hasContent() {
        return this.content != null;
    }

    public BmH5Game getContent() {
        return this.content;
    }

    public void setContent(BmH5Game content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BmDataObject{" +
                "content=" + content +
                "}" + "status = " + status + "    msg =" + msg;
    }
}
