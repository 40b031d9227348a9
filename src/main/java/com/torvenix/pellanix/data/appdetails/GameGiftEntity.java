package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A game's gift list (gift-bag/listByAppId): the game, its package and its gift packs.
 */
public class GameGiftEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private AppEntity app;
    private List<GiftBagVoListEntity> giftBagVoList;
    private AppPackageEntity androidPackage;

    public AppEntity getApp() {
        return app;
    }

    public List<GiftBagVoListEntity> getGiftBagVoList() {
        return giftBagVoList;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }
}
