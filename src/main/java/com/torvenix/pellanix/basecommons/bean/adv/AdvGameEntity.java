package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the game bid request: the games bid for ("ads"), each a GameBidEntity.
 */
public class AdvGameEntity implements Serializable {

    private List<GameBidEntity> ads;

    public List<GameBidEntity> getAds() {
        return ads;
    }

    public void setAds(List<GameBidEntity> ads) {
        this.ads = ads;
    }
}
