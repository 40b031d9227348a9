package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;
import java.util.List;

public class GameGiftEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private AppBean app;
    private List<String> giftBagVoList;
    private String androidPackage;

    public AppBean getApp() {
        return app;
    }

    public List<String> getGiftBagVoList() {
        return giftBagVoList;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public static class AppBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String icon;

        public String getIcon() {
            return icon;
        }

    }
}
