package com.torvenix.pellanix.sandbox.bean.event;

/**
 * 要沙盒首页检查游戏的运行方式：是否加速，游戏是否在另装的 64 位 MOD 应用里（否则在本应用的沙盒空间里）。
 */
public class CheckGameStyleEvent {
    private final boolean accelerator;
    private final boolean is64Apk;

    public CheckGameStyleEvent(boolean accelerator, boolean is64Apk) {
        this.accelerator = accelerator;
        this.is64Apk = is64Apk;
    }

    public boolean isAccelerator() {
        return accelerator;
    }

    public boolean isIs64Apk() {
        return is64Apk;
    }
}
