package com.torvenix.pellanix.data.model.gift;

import java.util.List;

/**
 * A game in the user's gift records, with the gift codes received for it (cmsGiftBags).
 */
public class GiftInfo {

    private String appName;
    private List<CmsGiftBagsBean> cmsGiftBags;

    public String getAppName() {
        return appName;
    }

    public List<CmsGiftBagsBean> getCmsGiftBags() {
        return cmsGiftBags;
    }

    public static class CmsGiftBagsBean {

        private String recordId;
        private String giftBagName;
        private String cdk;

        public String getRecordId() {
            return recordId;
        }

        public String getGiftBagName() {
            return giftBagName;
        }

        public String getCdk() {
            return cdk;
        }
    }
}
