package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class AppGiftCdk extends Message {

    private String cdk;
    private String content;

    public AppGiftCdk() {
    }

    public AppGiftCdk(boolean requestSuccess) {
        super(requestSuccess);
    }

    public String getCdk() {
        return cdk;
    }

    public String getContent() {
        return content;
    }

}
