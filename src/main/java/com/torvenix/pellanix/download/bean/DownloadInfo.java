/*
 * Holds the metadata for one app download as a mutable bean: ids, package and version, checksums
 * and sizes, display name and icon, download and script URLs, and a set of int flags. Every field
 * is public, so callers may use either the field or its getter and setter, and both reach the same
 * value. Only the needNetwork and overseasGame setters do more than assign. They recode the
 * argument, so a value written through them differs from one written to the field directly.
 */
package com.torvenix.pellanix.download.bean;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

/**
 * No constructor is declared, so a new instance starts with null strings, a null listInfo and zero
 * numbers. For needNetwork and overseasGame, zero is a value their setters never produce, so a
 * zero there means the setter has not run on that field or the field was written directly.
 */
public class DownloadInfo {
    public long appId;
    public String packageName;
    public String versionCode;
    public String versionStr;
    public int identification;
    /**
     * md5 and fileMd5 are separate fields with separate accessors, and nothing here keeps them
     * equal; the same holds for size and fileLength.
     */
    public String md5;
    public long size;
    public String appName;
    public String icon;
    public String downloadUrl;
    public String scriptUrl;
    public String fileMd5;
    public long fileLength;

    public String masterName;
    public int startMode;
    public String packageNameScript;


    public String gameType;
    public int antiAddictionGameFlag;
    public String sign;

    public int sandboxLocalImport;

    public int getAntiAddictionGameFlag() {
        return antiAddictionGameFlag;
    }

    public void setAntiAddictionGameFlag(int antiAddictionGameFlag) {
        this.antiAddictionGameFlag = antiAddictionGameFlag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    /**
     * The setter stores the reference it is given and the getter returns that same reference, so
     * changes made to that entity elsewhere are seen through this field.
     */
    public AppPackageEntity listInfo;

    public int getFrameworkSign() {
        return frameworkSign;
    }

    public void setFrameworkSign(int frameworkSign) {
        this.frameworkSign = frameworkSign;
    }

    public int frameworkSign;

    public int categoryId;//游戏分类

    public String nameSuffix;

    public int overseasGame;




    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public AppPackageEntity getListInfo() {
        return listInfo;
    }

    public void setListInfo(AppPackageEntity listInfo) {
        this.listInfo = listInfo;
    }

    public int getSandboxLocalImport() {
        return sandboxLocalImport;
    }

    public void setSandboxLocalImport(int sandboxLocalImport) {
        this.sandboxLocalImport = sandboxLocalImport;
    }

    public String getPackageNameScript() {
        return packageNameScript;
    }

    public void setPackageNameScript(String packageNameScript) {
        this.packageNameScript = packageNameScript;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }


    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }


    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }


    public long getFileLength() {
        return fileLength;
    }

    /**
     * Takes an int and widens it to the long field. Through this setter fileLength can therefore
     * hold at most Integer.MAX_VALUE (2147483647); larger lengths fit only when the public field
     * is assigned directly.
     */
    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }


    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * versionCode is kept as a String rather than a number, and nothing here parses or checks it.
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionStr() {
        return versionStr;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int secondPlay;
    public int needNetwork;
    public String gameCornerMarkers;//游戏角标


    public int gameAgeAppropriate;//游戏年龄段
    public int openFloatBall;//是否开启悬浮球

    public int getGameAgeAppropriate() {
        return gameAgeAppropriate;
    }

    public void setGameAgeAppropriate(int gameAgeAppropriate) {
        this.gameAgeAppropriate = gameAgeAppropriate;
    }

    public int getOpenFloatBall() {
        return openFloatBall;
    }

    public void setOpenFloatBall(int openFloatBall) {
        this.openFloatBall = openFloatBall;
    }

    public String getGameCornerMarkers() {
        return gameCornerMarkers;
    }

    public void setGameCornerMarkers(String gameCornerMarkers) {
        this.gameCornerMarkers = gameCornerMarkers;
    }


    public int getSecondPlay() {
        return secondPlay;
    }

    public void setSecondPlay(int secondPlay) {
        this.secondPlay = secondPlay;
    }

    public int getNeedNetwork() {
        return needNetwork;
    }

    /**
     * After any call here, getNeedNetwork returns 1 or 2, never the argument itself:
     * setNeedNetwork(0) gives 1, and setNeedNetwork(1) or setNeedNetwork(-3) gives 2.
     */
    public void setNeedNetwork(int needNetwork) {
        //传入 0 存为 1，其余存为 2
        if (needNetwork == 0) {
            this.needNetwork = 1;
        } else {
            this.needNetwork = 2;
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public int getOverseasGame() {
        return overseasGame;
    }

    /**
     * Uses the same recoding as setNeedNetwork: overseasGame reads 1 after setOverseasGame(0) and
     * 2 after any other argument, such as 1 or 7.
     */
    public void setOverseasGame(int overseasGame) {
        //传入 0 存为 1，其余存为 2
        if (overseasGame == 0) {
            this.overseasGame = 1;
        } else {
            this.overseasGame = 2;
        }

    }

}
