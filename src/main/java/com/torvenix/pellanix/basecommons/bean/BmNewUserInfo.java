package com.torvenix.pellanix.basecommons.bean;

import java.util.List;


import nullability.Nullable2;

/**
 * 用户信息
 */
public final class BmNewUserInfo {
    @Nullable2
    private List<RankInfo> titles;
    @Nullable2
    private String avatar;
    @Nullable2
    private String contact;
    private int passwordStatus;
    private int userId;
    @Nullable2
    private String phone;
    @Nullable2
    private String wechatContact;
    @Nullable2
    private String qqContact;
    private int countryIdentityStatus;
    @Nullable2
    private String auditingAvatar;
    @Nullable2
    private Integer nicknameAuditState;
    @Nullable2
    private String auditingNickname;
    private int limitDays;
    private int wechatStatus;
    private int qqStatus;
    private int reformStatus;
    @Nullable2
    private String nickname;
    private int availableness;
    @Nullable2
    private String username;
    private int weiboStatus;
    @Nullable2
    private String birthday;
    private long id;
    private int discountPlan;
    private int usernameStatus;
    private int phoneStatus;
    @Nullable2
    private Integer avatarAuditState;
    @Nullable2
    private String phoneContact;
    private int sex;
    private int realNameAuthentication;
    
    @Nullable2
    public final String getAvatar() {
        return avatar;
    }
    
    public final void setAvatar(@Nullable2
    java.lang.String avatar) {
        this.avatar = avatar;
    }
    
    @Nullable2
    public final String getBirthday() {
        return birthday;
    }
    
    public final void setBirthday(@Nullable2
    java.lang.String birthday) {
        this.birthday = birthday;
    }
    
    public final int getRealNameAuthentication() {
        return realNameAuthentication;
    }
    
    public final void setRealNameAuthentication(int realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }
    
    public final int getSex() {
        return sex;
    }
    
    public final void setSex(int sex) {
        this.sex = sex;
    }
    
    @Nullable2
    public final String getContact() {
        return contact;
    }
    
    public final void setContact(@Nullable2
    java.lang.String contact) {
        this.contact = contact;
    }
    
    public final long getId() {
        return id;
    }
    
    public final void setId(long id) {
        this.id = id;
    }
    
    public final int getAvailableness() {
        return availableness;
    }
    
    public final void setAvailableness(int availableness) {
        this.availableness = availableness;
    }
    
    public final int getReformStatus() {
        return reformStatus;
    }
    
    public final void setReformStatus(int reformStatus) {
        this.reformStatus = reformStatus;
    }
    
    public final int getPasswordStatus() {
        return passwordStatus;
    }
    
    public final void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }
    
    public final int getUsernameStatus() {
        return usernameStatus;
    }
    
    public final void setUsernameStatus(int usernameStatus) {
        this.usernameStatus = usernameStatus;
    }
    
    @Nullable2
    public final String getAuditingAvatar() {
        return auditingAvatar;
    }
    
    public final void setAuditingAvatar(@Nullable2
    java.lang.String auditingAvatar) {
        this.auditingAvatar = auditingAvatar;
    }
    
    @Nullable2
    public final Integer getAvatarAuditState() {
        return avatarAuditState;
    }
    
    public final void setAvatarAuditState(@Nullable2
    java.lang.Integer avatarAuditState) {
        this.avatarAuditState = avatarAuditState;
    }
    
    @Nullable2
    public final String getAuditingNickname() {
        return auditingNickname;
    }
    
    public final void setAuditingNickname(@Nullable2
    java.lang.String auditingNickname) {
        this.auditingNickname = auditingNickname;
    }
    
    @Nullable2
    public final Integer getNicknameAuditState() {
        return nicknameAuditState;
    }
    
    public final void setNicknameAuditState(@Nullable2
    java.lang.Integer nicknameAuditState) {
        this.nicknameAuditState = nicknameAuditState;
    }
    
    @Nullable2
    public final String getNickname() {
        return nickname;
    }
    
    public final void setNickname(@Nullable2
    java.lang.String nickname) {
        this.nickname = nickname;
    }
    
    @Nullable2
    public final String getUsername() {
        return username;
    }
    
    public final void setUsername(@Nullable2
    java.lang.String username) {
        this.username = username;
    }
    
    public final int getDiscountPlan() {
        return discountPlan;
    }
    
    public final void setDiscountPlan(int discountPlan) {
        this.discountPlan = discountPlan;
    }
    
    public final int getCountryIdentityStatus() {
        return countryIdentityStatus;
    }
    
    public final void setCountryIdentityStatus(int countryIdentityStatus) {
        this.countryIdentityStatus = countryIdentityStatus;
    }
    
    public final int getPhoneStatus() {
        return phoneStatus;
    }
    
    public final void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }
    
    @Nullable2
    public final String getPhone() {
        return phone;
    }
    
    public final void setPhone(@Nullable2
    java.lang.String phone) {
        this.phone = phone;
    }
    
    @Nullable2
    public final String getPhoneContact() {
        return phoneContact;
    }
    
    public final void setPhoneContact(@Nullable2
    java.lang.String phoneContact) {
        this.phoneContact = phoneContact;
    }
    
    public final int getWechatStatus() {
        return wechatStatus;
    }
    
    public final void setWechatStatus(int wechatStatus) {
        this.wechatStatus = wechatStatus;
    }
    
    @Nullable2
    public final String getWechatContact() {
        return wechatContact;
    }
    
    public final void setWechatContact(@Nullable2
    java.lang.String wechatContact) {
        this.wechatContact = wechatContact;
    }
    
    public final int getQqStatus() {
        return qqStatus;
    }
    
    public final void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }
    
    @Nullable2
    public final String getQqContact() {
        return qqContact;
    }
    
    public final void setQqContact(@Nullable2
    java.lang.String qqContact) {
        this.qqContact = qqContact;
    }
    
    public final int getWeiboStatus() {
        return weiboStatus;
    }
    
    public final void setWeiboStatus(int weiboStatus) {
        this.weiboStatus = weiboStatus;
    }
    
    public final int getLimitDays() {
        return limitDays;
    }
    
    public final void setLimitDays(int limitDays) {
        this.limitDays = limitDays;
    }
    
    @Nullable2
    public final List<RankInfo> getTitles() {
        return titles;
    }
    
    public final void setTitles(@Nullable2
    java.util.List<RankInfo> titles) {
        this.titles = titles;
    }
    
    public final int getUserId() {
        return userId;
    }
    
    public final void setUserId(int userId) {
        this.userId = userId;
    }
    
    public BmNewUserInfo() {
        super();
    }
}
