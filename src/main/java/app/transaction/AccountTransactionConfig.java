package app.transaction;

/**
 * Automatically generated class, do not modify!
 */
public final class AccountTransactionConfig {
    public static final String PACKAGE_NAME = "com.torvenix.pellanix.accounttransaction";

    /**
     * Compile-time constants: callers inline them, so a change needs them recompiled.
     */
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
