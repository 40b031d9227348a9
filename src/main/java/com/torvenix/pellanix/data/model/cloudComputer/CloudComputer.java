package com.torvenix.pellanix.data.model.cloudComputer;

import com.torvenix.pellanix.data.model.Message;

public class CloudComputer extends Message {

    private ContentBean content;

    public CloudComputer() {
    }

    public CloudComputer(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String strVal1;
        private String sysflag;

        public String getStrVal1() {
            return strVal1;
        }

        public String getSysflag() {
            return sysflag;
        }

    }
}
