package com.torvenix.pellanix.data.cashflow;

import java.util.List;

public class PayAisleInfoBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<ContentBean.ChannelSwitches> channelSwitches;

        public List<ContentBean.ChannelSwitches> getChannelSwitches() {
            return channelSwitches;
        }

        public static class ChannelSwitches {

            private int switchFlag;
            private String code;

            public int getSwitchFlag() {
                return switchFlag;
            }

            public String getCode() {
                return code;
            }

        }
    }
}
