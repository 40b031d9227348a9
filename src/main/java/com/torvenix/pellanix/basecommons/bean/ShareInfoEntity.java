package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Share settings of a resource; active 1 means sharing is rewarded.
 */
public class ShareInfoEntity implements Serializable {

    private int active;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
