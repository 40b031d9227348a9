package com.fennonor.aidl;

/**
 * EventBus event: the 64-bit sandbox removed the package (posted by SandboxResultUtil's result listener).
 */
public class Del64AddSuccess {
    public String packageName;

    public Del64AddSuccess(String packageName) {
        this.packageName = packageName;
    }
}
