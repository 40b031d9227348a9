package com.pellanix.greendaolib.bean;

/**
 * An app installed in the sandbox, with the flags its home list and launcher read.
 */
public class SandboxAppEntity {
    private Long id;
    private String packageName;
    private long appId;
    private String name;
    private String iconHttp;
    private int type;
    private int isRemotApk;
    private long installTime;
    private long openGameTime;
    private long addTopTime;
    private int isTop;
    private int canAccelerate;
    private int secondPlay;
    private int netWork;
    private int neddGooglPlay;
    private int gameAgeAppropriate;
    private int antiAddictionGameFlag;
    private int openFloatBall;

    public SandboxAppEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconHttp() {
        return iconHttp;
    }

    public void setIconHttp(String iconHttp) {
        this.iconHttp = iconHttp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsRemotApk() {
        return isRemotApk;
    }

    public void setIsRemotApk(int isRemotApk) {
        this.isRemotApk = isRemotApk;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getOpenGameTime() {
        return openGameTime;
    }

    public void setOpenGameTime(long openGameTime) {
        this.openGameTime = openGameTime;
    }

    public long getAddTopTime() {
        return addTopTime;
    }

    public void setAddTopTime(long addTopTime) {
        this.addTopTime = addTopTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getCanAccelerate() {
        return canAccelerate;
    }

    public void setCanAccelerate(int canAccelerate) {
        this.canAccelerate = canAccelerate;
    }

    public int getSecondPlay() {
        return secondPlay;
    }

    public void setSecondPlay(int secondPlay) {
        this.secondPlay = secondPlay;
    }

    public int getNetWork() {
        return netWork;
    }

    public void setNetWork(int netWork) {
        this.netWork = netWork;
    }

    public int getNeddGooglPlay() {
        return neddGooglPlay;
    }

    public void setNeddGooglPlay(int neddGooglPlay) {
        this.neddGooglPlay = neddGooglPlay;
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
}
