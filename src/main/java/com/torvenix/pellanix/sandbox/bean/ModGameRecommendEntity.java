package com.torvenix.pellanix.sandbox.bean;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.List;

/**
 * mod 首页banner与推荐：轮播图与推荐区（秒玩专区）
 */
public class ModGameRecommendEntity {
    private List<AppInfoEntity> banner;
    private TitleInfoEntity modData;

    public List<AppInfoEntity> getBanner() {
        return banner;
    }

    public TitleInfoEntity getModData() {
        return modData;
    }
}
