package com.torvenix.pellanix.sandbox.bean;

import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity;

import java.util.List;

/**
 * MOD 启动的定制广告配置：type 为内部广告（innerAdList 轮播）或外部激励广告（externalAd），
 * frequency 与 days 决定多久再展示一次。
 */
public class CustomAdsBean {
    private int type;
    private int frequency;
    private int days;
    private List<InnerAd> innerAdList;
    private AdvInfoEntity externalAd;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<InnerAd> getInnerAdList() {
        return innerAdList;
    }

    public void setInnerAdList(List<InnerAd> innerAdList) {
        this.innerAdList = innerAdList;
    }

    public AdvInfoEntity getExternalAd() {
        return externalAd;
    }

    public void setExternalAd(AdvInfoEntity externalAd) {
        this.externalAd = externalAd;
    }

    /** 一条内部广告：图片与点击跳转 */
    public static class InnerAd {
        private int id;
        private String imgUrl;
        private String jumpUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
