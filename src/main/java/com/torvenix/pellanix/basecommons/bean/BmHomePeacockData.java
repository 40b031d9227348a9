package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Start-up and exit promotion: image, link, countdown and the customer-service contacts.
 */
public class BmHomePeacockData implements Serializable {

    private String name;
    private String imgUrl;
    private String jumpUrl;
    private int overTime;
    private int interstitialSyvimexSource;
    private int taurusUserTag;
    private String enterpriseQQUrl;
    private String groupKey;
    private String serviceQq;
    /** The enterprise QQ number shown beside enterpriseQQUrl in the exit dialog. */
    private String enterpriseQQ;
    /** The official QQ group's number. */
    private String officialQq;
    /** The official WeChat account. */
    private String webchat;
    /** How jumpUrl opens (passed on as the "jumpType" extra). */
    private int jumpType;
    /** The promotion's id (the modifier's start page records which it showed). */
    private int id;
    /** Where the promotion comes from: 0 its own image, 2 and 3 an ad network's. */
    private int source;

    public int getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getInterstitialSyvimexSource() {
        return interstitialSyvimexSource;
    }

    public void setInterstitialSyvimexSource(int interstitialSyvimexSource) {
        this.interstitialSyvimexSource = interstitialSyvimexSource;
    }

    public int getTaurusUserTag() {
        return taurusUserTag;
    }

    public void setTaurusUserTag(int taurusUserTag) {
        this.taurusUserTag = taurusUserTag;
    }

    public String getEnterpriseQQUrl() {
        return enterpriseQQUrl;
    }

    public void setEnterpriseQQUrl(String enterpriseQQUrl) {
        this.enterpriseQQUrl = enterpriseQQUrl;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getEnterpriseQQ() {
        return enterpriseQQ;
    }

    public void setEnterpriseQQ(String enterpriseQQ) {
        this.enterpriseQQ = enterpriseQQ;
    }

    public String getOfficialQq() {
        return officialQq;
    }

    public void setOfficialQq(String officialQq) {
        this.officialQq = officialQq;
    }

    public String getWebchat() {
        return webchat;
    }

    public void setWebchat(String webchat) {
        this.webchat = webchat;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
