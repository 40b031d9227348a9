package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP centre: the user's VIP value, the levels and the privileges with the level each needs.
 */
public class VipPricilegeBean implements Serializable {

    private UserExtendEntity userExtend;
    private List<UserVipLevelsEntity> userVipLevels;
    private List<UserVipPrivilegeVoEntity> userVipPrivilegeVo;

    public UserExtendEntity getUserExtend() {
        return userExtend;
    }

    public void setUserExtend(UserExtendEntity userExtend) {
        this.userExtend = userExtend;
    }

    public List<UserVipLevelsEntity> getUserVipLevels() {
        return userVipLevels;
    }

    public void setUserVipLevels(List<UserVipLevelsEntity> userVipLevels) {
        this.userVipLevels = userVipLevels;
    }

    public List<UserVipPrivilegeVoEntity> getUserVipPrivilegeVo() {
        return userVipPrivilegeVo;
    }

    public void setUserVipPrivilegeVo(List<UserVipPrivilegeVoEntity> userVipPrivilegeVo) {
        this.userVipPrivilegeVo = userVipPrivilegeVo;
    }

    /** The user's VIP value, in hundredths. */
    public static class UserExtendEntity implements Serializable {

        private int vipValue;

        public int getVipValue() {
            return vipValue;
        }

        public void setVipValue(int vipValue) {
            this.vipValue = vipValue;
        }
    }

    /** A VIP level; handed whole to the level view. */
    public static class UserVipLevelsEntity implements Serializable {

        /** The VIP value the next level needs, in the unit of UserExtendEntity.vipValue. */
        private int neededAmount;

        public int getNeededAmount() {
            return neededAmount;
        }

        public void setNeededAmount(int neededAmount) {
            this.neededAmount = neededAmount;
        }
    }

    /** A privilege: locked while currentLevel is below level. */
    public static class UserVipPrivilegeVoEntity implements Serializable {

        private String code;
        private String privilegeName;
        private String desc;
        private String icon;
        private String smallIcon;
        private String privilegeIcon;
        private String unPrivilegeIcon;
        private String titleColor;
        private int level;
        private int currentLevel;
        private int permissionMark;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSmallIcon() {
            return smallIcon;
        }

        public void setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
        }

        public String getPrivilegeIcon() {
            return privilegeIcon;
        }

        public void setPrivilegeIcon(String privilegeIcon) {
            this.privilegeIcon = privilegeIcon;
        }

        public String getUnPrivilegeIcon() {
            return unPrivilegeIcon;
        }

        public void setUnPrivilegeIcon(String unPrivilegeIcon) {
            this.unPrivilegeIcon = unPrivilegeIcon;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public int getPermissionMark() {
            return permissionMark;
        }

        public void setPermissionMark(int permissionMark) {
            this.permissionMark = permissionMark;
        }
    }
}
