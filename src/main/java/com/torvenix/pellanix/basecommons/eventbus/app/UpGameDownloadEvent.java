/*
 * Immutable message pairing an app entity with its package entity; both are set once in the
 * constructor, and either may be null, so readers must check each getter's result.
 */
package com.torvenix.pellanix.basecommons.eventbus.app;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

import nullability.Nullable2;

/**
 * <p>描述：游戏下载事件，携带应用及其安装包信息</p>
 */
public final class UpGameDownloadEvent {
    @Nullable2
    private final AppEntity app;

    @Nullable2
    private final AppPackageEntity androidPackage;

    /**
     * Both arguments are stored exactly as given, with no checks.
     */
    public UpGameDownloadEvent(@Nullable2 AppEntity app, @Nullable2 AppPackageEntity androidPackage) {
        this.app = app;
        this.androidPackage = androidPackage;
    }

    @Nullable2
    public final AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    @Nullable2
    public final AppEntity getApp() {
        return app;
    }
}
