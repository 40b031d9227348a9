package com.fennonor.aidl;

/**
 * EventBus event: the 64-bit sandbox added the package (posted by SandboxResultUtil's result listener).
 */
public class App64AddSuccess {
    public String packageName;

    public App64AddSuccess(String packageName) {
        this.packageName = packageName;
    }
}
