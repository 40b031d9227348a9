package com.torvenix.pellanix.basecommons.eventbus.app;

/**
 * <p>描述：MOD 反馈弹窗中选择“本地安装”该游戏时发出，携带游戏包名</p>
 */
public final class GameInstallEvent {
    private final String packageName;

    public GameInstallEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
