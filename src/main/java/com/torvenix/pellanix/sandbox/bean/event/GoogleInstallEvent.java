package com.torvenix.pellanix.sandbox.bean.event;

/**
 * 谷歌服务安装状态的变化：0 安装成功，1 卸载成功，2 下载安装完成。
 */
public class GoogleInstallEvent {
    private final int status;

    public GoogleInstallEvent(int status) {
        this.status = status;
    }
}
