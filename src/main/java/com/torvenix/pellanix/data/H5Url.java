package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.model.Message;

/**
 * 答复 CommonClient.getH5Url：请求成败由 Message 携带，结果整体投递给订阅者
 */
public class H5Url extends Message {

    public H5Url() {
    }

    public H5Url(boolean requestSuccess) {
        super(requestSuccess);
    }
}
