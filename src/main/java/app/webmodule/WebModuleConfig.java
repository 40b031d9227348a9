package app.webmodule;

/**
 * Automatically generated class, do not modify!
 */
public final class WebModuleConfig {
    public static final String PACKAGE_NAME = "com.torvenix.pellanix.webmodule";

    /**
     * Compile-time constants: callers inline them, so a change needs them recompiled.
     */
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
