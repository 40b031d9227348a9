package com.torvenix.pellanix.data.model.gift;

public class GiftInfo {

    public static class CmsGiftBagsBean {

        private String recordId;

        public String getRecordId() {
            return recordId;
        }

    }
}
