package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An app store to open for rating: its package in the store and the app's package there.
 */
public class ApplicationMarketEntity implements Serializable {

    private String storePackageName;
    private String syvimexPackageName;

    public String getStorePackageName() {
        return storePackageName;
    }

    public void setStorePackageName(String storePackageName) {
        this.storePackageName = storePackageName;
    }

    public String getSyvimexPackageName() {
        return syvimexPackageName;
    }

    public void setSyvimexPackageName(String syvimexPackageName) {
        this.syvimexPackageName = syvimexPackageName;
    }
}
