/*
 * Groups the parts returned for starting a sandboxed app: a cloud archive record, an older archive
 * form, the app info, concurrency and accelerator startup data, the user's archive file and a
 * separate path holder. Each part is its own nested object, null until set, and the class only
 * stores and returns them.
 */
package com.torvenix.pellanix.sandbox.bean;

import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

/**
 * 启动沙盒实体类
 */

public class ModStartEntity {
    //云端存档信息
    private CloudEntity cloudArchive;
    //兼容最开始的存档信息
    private UserCloudArchiveBean oldCloudArchive;
    //游戏信息
    private AppInfoEntity appInfo;
    private ConcurrencyRequestEntity concurrencyRequest;
    //启动加速
    private AcceleratorStartupEntity acceleratorStartup;
    //用户存档
    private CloudFileBean userArchive;
    // 新的原生存档路径
    private CloudArchivePathVo cloudArchivePathVo;

    public AcceleratorStartupEntity getAcceleratorStartup() {
        return acceleratorStartup;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public CloudEntity getCloudArchive() {
        return cloudArchive;
    }

    /**
     * This path lives in CloudArchivePathVo, apart from the cloudArchivePath inside cloudArchive;
     * nothing here keeps the two in step.
     */
    public CloudArchivePathVo getCloudArchivePathVo() {
        return cloudArchivePathVo;
    }

    public ConcurrencyRequestEntity getConcurrencyRequest() {
        return concurrencyRequest;
    }

    /**
     * cloudArchive and oldCloudArchive can both be set at once; this class does not choose between
     * them.
     */
    public UserCloudArchiveBean getOldCloudArchive() {
        return oldCloudArchive;
    }

    public CloudFileBean getUserArchive() {
        return userArchive;
    }

    public void setAcceleratorStartup(AcceleratorStartupEntity acceleratorStartup) {
        this.acceleratorStartup = acceleratorStartup;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public void setCloudArchive(CloudEntity cloudArchive) {
        this.cloudArchive = cloudArchive;
    }

    public void setCloudArchivePathVo(CloudArchivePathVo cloudArchivePathVo) {
        this.cloudArchivePathVo = cloudArchivePathVo;
    }

    public void setConcurrencyRequest(ConcurrencyRequestEntity concurrencyRequest) {
        this.concurrencyRequest = concurrencyRequest;
    }

    public void setOldCloudArchive(UserCloudArchiveBean oldCloudArchive) {
        this.oldCloudArchive = oldCloudArchive;
    }

    public void setUserArchive(CloudFileBean userArchive) {
        this.userArchive = userArchive;
    }
}
