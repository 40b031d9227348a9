package com.torvenix.downframework.data.entity;

import java.io.Serializable;

/**
 * The download task behind an AppInfo: its address (url, the key of the download cache and table),
 * state, sizes and progress, checksums, and the launch settings copied from the app's details.
 */
public class DownInfo implements Serializable {

    private String url;
    private String downloadUrl;
    private String speedUpUrl;
    private String iconUrl;
    /** -1: not downloaded yet (the download table's untouched row). */
    private int state = -1;
    private int status;
    private int progress;
    private long start;
    private long end;
    private long downloadedsize;
    private long totalsize;
    private long fileLength;
    private long gameSize;
    private long fakeDownload;
    private String fileMd5;
    private String appMd5;
    private String sign;
    private String modName;
    private long modListId;
    private long modDetailsId;
    private long historyId;
    private int categoryId;
    private int startMode;
    private int secondPlay;
    private int gameAgeAppropriate;
    private int antiAddictionGameFlag;
    private int openFloatBall;
    private int sandboxLocalImport;
    private int overseasGame;
    private int needNetwork;
    private int frameworkSign;
    private String masterName;
    private String nameSuffix;
    private String gameCornerMarkers;
    private int identification;
    private String downLoadSourceFlag;
    private Object taskEntity;
    private Object taskHandler;
    private boolean autoResume;
    private boolean autoRename;
    private boolean ignoreUpdate;
    private boolean validFail;
    private boolean hasSpeedEdition;
    private boolean resetUrl;
    private boolean restartDownload;
    private boolean delSucceed;
    private boolean is4GDownload;
    private long id;
    private String gameId;
    private String gameName;
    private long loadNum;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSpeedUpUrl() {
        return speedUpUrl;
    }

    public void setSpeedUpUrl(String speedUpUrl) {
        this.speedUpUrl = speedUpUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getDownloadedsize() {
        return downloadedsize;
    }

    public void setDownloadedsize(long downloadedsize) {
        this.downloadedsize = downloadedsize;
    }

    public long getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(long totalsize) {
        this.totalsize = totalsize;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getGameSize() {
        return gameSize;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public long getFakeDownload() {
        return fakeDownload;
    }

    public void setFakeDownload(long fakeDownload) {
        this.fakeDownload = fakeDownload;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public long getModListId() {
        return modListId;
    }

    public void setModListId(long modListId) {
        this.modListId = modListId;
    }

    public long getModDetailsId() {
        return modDetailsId;
    }

    public void setModDetailsId(long modDetailsId) {
        this.modDetailsId = modDetailsId;
    }

    public long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public int getSecondPlay() {
        return secondPlay;
    }

    public void setSecondPlay(int secondPlay) {
        this.secondPlay = secondPlay;
    }

    public int getGameAgeAppropriate() {
        return gameAgeAppropriate;
    }

    public void setGameAgeAppropriate(int gameAgeAppropriate) {
        this.gameAgeAppropriate = gameAgeAppropriate;
    }

    public int getAntiAddictionGameFlag() {
        return antiAddictionGameFlag;
    }

    public void setAntiAddictionGameFlag(int antiAddictionGameFlag) {
        this.antiAddictionGameFlag = antiAddictionGameFlag;
    }

    public int getOpenFloatBall() {
        return openFloatBall;
    }

    public void setOpenFloatBall(int openFloatBall) {
        this.openFloatBall = openFloatBall;
    }

    public int getSandboxLocalImport() {
        return sandboxLocalImport;
    }

    public void setSandboxLocalImport(int sandboxLocalImport) {
        this.sandboxLocalImport = sandboxLocalImport;
    }

    public int getOverseasGame() {
        return overseasGame;
    }

    public void setOverseasGame(int overseasGame) {
        this.overseasGame = overseasGame;
    }

    public int getNeedNetwork() {
        return needNetwork;
    }

    public void setNeedNetwork(int needNetwork) {
        this.needNetwork = needNetwork;
    }

    public int getFrameworkSign() {
        return frameworkSign;
    }

    public void setFrameworkSign(int frameworkSign) {
        this.frameworkSign = frameworkSign;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public String getGameCornerMarkers() {
        return gameCornerMarkers;
    }

    public void setGameCornerMarkers(String gameCornerMarkers) {
        this.gameCornerMarkers = gameCornerMarkers;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public String getDownLoadSourceFlag() {
        return downLoadSourceFlag;
    }

    public void setDownLoadSourceFlag(String downLoadSourceFlag) {
        this.downLoadSourceFlag = downLoadSourceFlag;
    }

    public Object getTaskEntity() {
        return taskEntity;
    }

    public void setTaskEntity(Object taskEntity) {
        this.taskEntity = taskEntity;
    }

    public Object getTaskHandler() {
        return taskHandler;
    }

    public void setTaskHandler(Object taskHandler) {
        this.taskHandler = taskHandler;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isIgnoreUpdate() {
        return ignoreUpdate;
    }

    public void setIgnoreUpdate(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    public boolean isValidFail() {
        return validFail;
    }

    public void setValidFail(boolean validFail) {
        this.validFail = validFail;
    }

    public boolean getHasSpeedEdition() {
        return hasSpeedEdition;
    }

    public void setHasSpeedEdition(boolean hasSpeedEdition) {
        this.hasSpeedEdition = hasSpeedEdition;
    }

    public boolean isResetUrl() {
        return resetUrl;
    }

    public void setResetUrl(boolean resetUrl) {
        this.resetUrl = resetUrl;
    }

    public boolean isRestartDownload() {
        return restartDownload;
    }

    public void setRestartDownload(boolean restartDownload) {
        this.restartDownload = restartDownload;
    }

    public boolean isDelSucceed() {
        return delSucceed;
    }

    public void setDelSucceed(boolean delSucceed) {
        this.delSucceed = delSucceed;
    }

    public boolean is4GDownload() {
        return is4GDownload;
    }

    public void setIs4GDownload(boolean is4GDownload) {
        this.is4GDownload = is4GDownload;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** Kotlin callers read this flag as the property resetUrl, Java callers as getResetUrl(). */
    public boolean getResetUrl() {
        return resetUrl;
    }

    public boolean getRestartDownload() {
        return restartDownload;
    }

    public boolean getDelSucceed() {
        return delSucceed;
    }

    /** The setter that Kotlin pairs with is4GDownload(). */
    public void set4GDownload(boolean is4GDownload) {
        this.is4GDownload = is4GDownload;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public long getLoadNum() {
        return loadNum;
    }

    public void setLoadNum(long loadNum) {
        this.loadNum = loadNum;
    }
}
