package com.fennonor.aidl;

/**
 * EventBus event: the 64-bit sandbox could not add the package (posted by SandboxResultUtil's result listener).
 */
public class App64AddFail {
    public String packageName;

    public App64AddFail(String packageName) {
        this.packageName = packageName;
    }
}
