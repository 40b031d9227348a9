package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class AppDetailEntity implements Serializable {

    private String content;
    private String introduction;
    private String recommend;
    private String welfare;
    private String rechargeRebate;
    private String features;
    private String eventTime;
    private String h5PlayUrl;
    private String privacyPolicyUrl;
    private String appAllowlist;
    private int frameworkSign;
    private int needGoogleFramework;
    private int openFloatBall;
    private int outageNetworkStart;
    private int sandboxLocalImport;
    /** 游戏的温馨提示（沙盒 MOD 插件在游戏里显示） */
    private String tips;

    public String getTips() {
        return tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getRechargeRebate() {
        return rechargeRebate;
    }

    public void setRechargeRebate(String rechargeRebate) {
        this.rechargeRebate = rechargeRebate;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getH5PlayUrl() {
        return h5PlayUrl;
    }

    public void setH5PlayUrl(String h5PlayUrl) {
        this.h5PlayUrl = h5PlayUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getAppAllowlist() {
        return appAllowlist;
    }

    public void setAppAllowlist(String appAllowlist) {
        this.appAllowlist = appAllowlist;
    }

    public int getFrameworkSign() {
        return frameworkSign;
    }

    public void setFrameworkSign(int frameworkSign) {
        this.frameworkSign = frameworkSign;
    }

    public int getNeedGoogleFramework() {
        return needGoogleFramework;
    }

    public void setNeedGoogleFramework(int needGoogleFramework) {
        this.needGoogleFramework = needGoogleFramework;
    }

    public int getOpenFloatBall() {
        return openFloatBall;
    }

    public void setOpenFloatBall(int openFloatBall) {
        this.openFloatBall = openFloatBall;
    }

    public int getOutageNetworkStart() {
        return outageNetworkStart;
    }

    public void setOutageNetworkStart(int outageNetworkStart) {
        this.outageNetworkStart = outageNetworkStart;
    }

    public int getSandboxLocalImport() {
        return sandboxLocalImport;
    }

    public void setSandboxLocalImport(int sandboxLocalImport) {
        this.sandboxLocalImport = sandboxLocalImport;
    }
}
