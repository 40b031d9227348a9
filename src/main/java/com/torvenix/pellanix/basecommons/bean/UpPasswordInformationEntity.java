package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.pellanix.basecommons.bean.up.UpUserInfoEntity;
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean;
import java.io.Serializable;

/**
 * What a resource password (word command) opens: the app, its package, the UP resource and its uploader.
 */
public class UpPasswordInformationEntity implements Serializable {

    private AppEntity app;
    private AppPackageEntity androidPackage;
    private UpUserResInfoBean upApp;
    private UpUserInfoEntity upUserInfoVo;

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public UpUserResInfoBean getUpApp() {
        return upApp;
    }

    public void setUpApp(UpUserResInfoBean upApp) {
        this.upApp = upApp;
    }

    public UpUserInfoEntity getUpUserInfoVo() {
        return upUserInfoVo;
    }

    public void setUpUserInfoVo(UpUserInfoEntity upUserInfoVo) {
        this.upUserInfoVo = upUserInfoVo;
    }
}
