package com.torvenix.pellanix.basecommons.bean;

import java.util.List;

import kotlin.Metadata;

import nullability.Nullable2;

/**
 * 用户信息
 */
@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\u001a\n\u0002\u0010\t\n\u0002\b)\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0017\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001e\u0010\u0015\u001a\u0004\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u001a\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0006\"\u0004\b\u001d\u0010\bR\u001c\u0010\u001e\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0006\"\u0004\b \u0010\bR\u001a\u0010!\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u000f\"\u0004\b#\u0010\u0011R\u001a\u0010$\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u000f\"\u0004\b&\u0010\u0011R\u001a\u0010'\u001a\u00020(X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b)\u0010*\"\u0004\b+\u0010,R\u001a\u0010-\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u000f\"\u0004\b/\u0010\u0011R\u001c\u00100\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\u0006\"\u0004\b2\u0010\bR\u001e\u00103\u001a\u0004\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u001a\u001a\u0004\b4\u0010\u0017\"\u0004\b5\u0010\u0019R\u001a\u00106\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\u000f\"\u0004\b8\u0010\u0011R\u001c\u00109\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\u0006\"\u0004\b;\u0010\bR\u001c\u0010<\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u0006\"\u0004\b>\u0010\bR\u001a\u0010?\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\u000f\"\u0004\bA\u0010\u0011R\u001c\u0010B\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bC\u0010\u0006\"\u0004\bD\u0010\bR\u001a\u0010E\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010\u000f\"\u0004\bG\u0010\u0011R\u001a\u0010H\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bI\u0010\u000f\"\u0004\bJ\u0010\u0011R\u001a\u0010K\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bL\u0010\u000f\"\u0004\bM\u0010\u0011R\u001a\u0010N\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010\u000f\"\u0004\bP\u0010\u0011R\"\u0010Q\u001a\n\u0012\u0004\u0012\u00020S\u0018\u00010RX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bT\u0010U\"\u0004\bV\u0010WR\u001a\u0010X\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bY\u0010\u000f\"\u0004\bZ\u0010\u0011R\u001c\u0010[\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\\\u0010\u0006\"\u0004\b]\u0010\bR\u001a\u0010^\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b_\u0010\u000f\"\u0004\b`\u0010\u0011R\u001c\u0010a\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bb\u0010\u0006\"\u0004\bc\u0010\bR\u001a\u0010d\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\be\u0010\u000f\"\u0004\bf\u0010\u0011R\u001a\u0010g\u001a\u00020\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bh\u0010\u000f\"\u0004\bi\u0010\u0011\u00a8\u0006j"}, d2 = {"Lcom/torvenix/pellanix/basecommons/bean/BmNewUserInfo;", "", "()V", "auditingAvatar", "", "getAuditingAvatar", "()Ljava/lang/String;", "setAuditingAvatar", "(Ljava/lang/String;)V", "auditingNickname", "getAuditingNickname", "setAuditingNickname", "availableness", "", "getAvailableness", "()I", "setAvailableness", "(I)V", "avatar", "getAvatar", "setAvatar", "avatarAuditState", "getAvatarAuditState", "()Ljava/lang/Integer;", "setAvatarAuditState", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "birthday", "getBirthday", "setBirthday", "contact", "getContact", "setContact", "countryIdentityStatus", "getCountryIdentityStatus", "setCountryIdentityStatus", "discountPlan", "getDiscountPlan", "setDiscountPlan", "id", "", "getId", "()J", "setId", "(J)V", "limitDays", "getLimitDays", "setLimitDays", "nickname", "getNickname", "setNickname", "nicknameAuditState", "getNicknameAuditState", "setNicknameAuditState", "passwordStatus", "getPasswordStatus", "setPasswordStatus", "phone", "getPhone", "setPhone", "phoneContact", "getPhoneContact", "setPhoneContact", "phoneStatus", "getPhoneStatus", "setPhoneStatus", "qqContact", "getQqContact", "setQqContact", "qqStatus", "getQqStatus", "setQqStatus", "realNameAuthentication", "getRealNameAuthentication", "setRealNameAuthentication", "reformStatus", "getReformStatus", "setReformStatus", "sex", "getSex", "setSex", "titles", "", "Lcom/torvenix/pellanix/basecommons/bean/RankInfo;", "getTitles", "()Ljava/util/List;", "setTitles", "(Ljava/util/List;)V", "userId", "getUserId", "setUserId", "username", "getUsername", "setUsername", "usernameStatus", "getUsernameStatus", "setUsernameStatus", "wechatContact", "getWechatContact", "setWechatContact", "wechatStatus", "getWechatStatus", "setWechatStatus", "weiboStatus", "getWeiboStatus", "setWeiboStatus", "baseCommons_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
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
