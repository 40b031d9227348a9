package com.fennonor.ipc;

/**
 * One MOD app installed in the standalone 64-bit sandbox, as its app list reports it (Gson).
 */
public class ModAppInfo {
    public String packageName;
    public String name;
}
