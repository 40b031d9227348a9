/*
 * Holds compile-time build constants for this module, such as package name, build type and
 * version; the deprecated legacy package name equals the current one.
 */
package app.agconnect;

/**
 * Automatically generated class, do not modify!
 */
public final class AgConnectConfig {
    public static final String PACKAGE_NAME = "com.huawei.agconnect.core";

    @Deprecated
    public static final String PACKAGE_NAME_LEGACY = "com.huawei.agconnect.core";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final boolean DEBUG = false;

    public static final int INVALID_ID = -1;

    public static final String VERSION_NAME = "1.7.0.300";
}
