package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

public class DownloadReportEntity extends Message {

    public DownloadReportEntity() {
    }

    public DownloadReportEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

}
