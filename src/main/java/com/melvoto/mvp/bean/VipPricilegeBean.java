/*
 * Holds a VIP privilege response as plain mutable data. The outer object carries a request-success
 * flag and three payload parts: the user's extended account figures, a list of level entries and a
 * list of privilege entries. No method computes anything. Every getter returns the stored field
 * and every setter overwrites it, so values arrive either through the setters or by writing the
 * public fields directly. TreasureDetailContract's Model returns this bean wrapped in
 * AtDataObject, and its View receives it bare through allPrivilege.
 */
package com.melvoto.mvp.bean;

import java.util.List;

/**
 * There is no no-argument constructor, so any code that builds this bean must supply
 * requestSuccess up front.
 */
public class VipPricilegeBean {

    /**
     * This is the only private field, so it changes only through the constructor or
     * setRequestSuccess, unlike the three public payload fields below.
     */
    private boolean requestSuccess;
    public UserExtendEntity userExtend;
    /**
     * The lists are stored and handed out as the same reference, so a change made through a
     * getter's result is seen by every holder of this bean.
     */
    public List<UserVipLevelsEntity> userVipLevels;
    public List<UserVipPrivilegeVoEntity> userVipPrivilegeVo;

    /**
     * Only the flag is set here. userExtend, userVipLevels and userVipPrivilegeVo stay null until
     * assigned, so readers must handle null.
     */
    public VipPricilegeBean(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public UserExtendEntity getUserExtend() {
        return userExtend;
    }

    public List<UserVipLevelsEntity> getUserVipLevels() {
        return userVipLevels;
    }

    public List<UserVipPrivilegeVoEntity> getUserVipPrivilegeVo() {
        return userVipPrivilegeVo;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public void setUserExtend(UserExtendEntity userExtend) {
        this.userExtend = userExtend;
    }

    public void setUserVipLevels(List<UserVipLevelsEntity> userVipLevels) {
        this.userVipLevels = userVipLevels;
    }

    public void setUserVipPrivilegeVo(List<UserVipPrivilegeVoEntity> userVipPrivilegeVo) {
        this.userVipPrivilegeVo = userVipPrivilegeVo;
    }

    /**
     * As a static nested class it keeps no link to an outer VipPricilegeBean and can be built on
     * its own. Two amounts appear twice, once as int and once as String (totalRecharge and
     * totalRechargeStr, bmbAmount and bmbAmountStr). Each form has its own setter, and nothing
     * here keeps the two in step.
     */
    public static class UserExtendEntity {
        public int userId;
        /**
         * Kept as raw text; nothing in this class parses it or checks its format.
         */
        public String createTime;
        public int vipValue;
        public int totalRecharge;
        public int voucherNum;
        public int bmbCardNum;
        public int bmbAmount;
        /**
         * A plain int with no allowed range enforced, so any value passed to setFreeze is stored
         * as given.
         */
        public int freeze;
        public String bmbAmountStr;
        public String totalRechargeStr;

        public int getBmbAmount() {
            return bmbAmount;
        }

        public String getBmbAmountStr() {
            return bmbAmountStr;
        }

        public int getBmbCardNum() {
            return bmbCardNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFreeze() {
            return freeze;
        }

        public int getTotalRecharge() {
            return totalRecharge;
        }

        public String getTotalRechargeStr() {
            return totalRechargeStr;
        }

        public int getUserId() {
            return userId;
        }

        public int getVipValue() {
            return vipValue;
        }

        public int getVoucherNum() {
            return voucherNum;
        }

        public void setBmbAmount(int bmbAmount) {
            this.bmbAmount = bmbAmount;
        }

        public void setBmbAmountStr(String bmbAmountStr) {
            this.bmbAmountStr = bmbAmountStr;
        }

        public void setBmbCardNum(int bmbCardNum) {
            this.bmbCardNum = bmbCardNum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreeze(int freeze) {
            this.freeze = freeze;
        }

        public void setTotalRecharge(int totalRecharge) {
            this.totalRecharge = totalRecharge;
        }

        public void setTotalRechargeStr(String totalRechargeStr) {
            this.totalRechargeStr = totalRechargeStr;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVipValue(int vipValue) {
            this.vipValue = vipValue;
        }

        public void setVoucherNum(int voucherNum) {
            this.voucherNum = voucherNum;
        }
    }

    /**
     * One level entry. neededAmount and neededAmountStr are independent, so setting one leaves the
     * other unchanged: after setNeededAmount(500), neededAmountStr still holds whatever it held
     * before.
     */
    public static class UserVipLevelsEntity {
        //：编号
        public int id;
        /**
         * level is separate from id, and nothing here ties the two together or sorts the level
         * list by either.
         */
        public int level;
        public String name;
        public int neededAmount;
        public String neededAmountStr;
        public String remark;

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getNeededAmount() {
            return neededAmount;
        }

        public String getNeededAmountStr() {
            return neededAmountStr;
        }

        public String getRemark() {
            return remark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeededAmount(int neededAmount) {
            this.neededAmount = neededAmount;
        }

        public void setNeededAmountStr(String neededAmountStr) {
            this.neededAmountStr = neededAmountStr;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One privilege entry with 17 public fields, each with a plain getter and setter. level and
     * currentLevel are separate ints that are never compared here, and order is only stored and
     * returned. Any comparison, sorting or unlocking by these values has to be done by the code
     * that reads them.
     */
    public static class UserVipPrivilegeVoEntity {

        public int id;
        public int permissionMark;
        public int order;
        public String privilegeName;
        public String introduce;
        public String icon;
        public String smallIcon;
        public String detailsImage;
        /**
         * jumpUrl and the icon and image fields are plain strings that nothing here checks as
         * URLs; an empty or null value is stored as given.
         */
        public String jumpUrl;
        public String titleColor;
        /**
         * createTime and lastModifiedTime are Strings, so comparing them as times needs parsing
         * outside this class.
         */
        public String createTime;
        public String lastModifiedTime;
        public String code;
        public String desc;
        public int level;
        /**
         * functionFlag and permissionMark are plain ints with no range enforced; any value passed
         * to their setters is kept.
         */
        public int functionFlag;
        public int currentLevel;

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public String getDesc() {
            return desc;
        }

        public String getDetailsImage() {
            return detailsImage;
        }

        public int getFunctionFlag() {
            return functionFlag;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLastModifiedTime() {
            return lastModifiedTime;
        }

        public int getLevel() {
            return level;
        }

        public int getOrder() {
            return order;
        }

        public int getPermissionMark() {
            return permissionMark;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public String getSmallIcon() {
            return smallIcon;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetailsImage(String detailsImage) {
            this.detailsImage = detailsImage;
        }

        public void setFunctionFlag(int functionFlag) {
            this.functionFlag = functionFlag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLastModifiedTime(String lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPermissionMark(int permissionMark) {
            this.permissionMark = permissionMark;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
        }

        public void setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }
    }
}
