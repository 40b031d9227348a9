package com.torvenix.pellanix.sandbox.bean;

import com.google.gson.JsonObject;

/**
 * 某个 MOD 游戏启动时交给虚拟空间的配置：重定向开关（configkey，如 {"switches":[...]}）与强制屏幕方向（-1 为不强制）。
 */
public class SandboxSoConfigBean {
    private String packageName;
    private JsonObject configkey;
    private int forceScreenOrientationAsPackage = -1;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public JsonObject getConfigkey() {
        return configkey;
    }

    public void setConfigkey(JsonObject configkey) {
        this.configkey = configkey;
    }

    public int getForceScreenOrientationAsPackage() {
        return forceScreenOrientationAsPackage;
    }

    public void setForceScreenOrientationAsPackage(int forceScreenOrientationAsPackage) {
        this.forceScreenOrientationAsPackage = forceScreenOrientationAsPackage;
    }
}
