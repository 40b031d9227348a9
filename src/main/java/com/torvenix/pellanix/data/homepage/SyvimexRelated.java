package com.torvenix.pellanix.data.homepage;

import java.util.List;

/**
 * The older app detail reply (HomePageBiz.getHomepageDetail): the app, its gift packs, its comment summary with the
 * latest comments, the apps players also like and the same developer's apps with their titles, and a banner.
 */
public class SyvimexRelated {
    private SyvimexAppWithBLOBs appDetails;
    private List<SyvimexGift> giftList;
    private SyvimexUserAppComments userAppComments;
    private String alikeTitle;
    private List<SyvimexAppWithBLOBs> alikeApps;
    private String sameTitle;
    private List<SyvimexAppWithBLOBs> sameApps;
    private SyvimexBannerwall syvimexBannerwall;

    public SyvimexAppWithBLOBs getAppDetails() {
        return appDetails;
    }

    public List<SyvimexGift> getGiftList() {
        return giftList;
    }

    public SyvimexUserAppComments getUserAppComments() {
        return userAppComments;
    }

    public String getAlikeTitle() {
        return alikeTitle;
    }

    public List<SyvimexAppWithBLOBs> getAlikeApps() {
        return alikeApps;
    }

    public String getSameTitle() {
        return sameTitle;
    }

    public List<SyvimexAppWithBLOBs> getSameApps() {
        return sameApps;
    }

    public SyvimexBannerwall getSyvimexBannerwall() {
        return syvimexBannerwall;
    }
}
