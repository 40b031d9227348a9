package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;

import java.util.List;

/**
 * 首页精品页一页的广告位：追加在列表末尾的广告游戏
 */
public class AdvListEntity {

    private List<BmHomeAppInfoEntity> advList;

    public List<BmHomeAppInfoEntity> getAdvList() {
        return advList;
    }

    public void setAdvList(List<BmHomeAppInfoEntity> advList) {
        this.advList = advList;
    }
}
