package net.jalvovia;

/**
 * Process-wide state of the running environment: the code AppConfig.applyEnvironment last applied
 * (1 PRODUCT, 2 TEST, 3 JOIN, 4 RELEASE, 5 RAP; 0 before it runs).
 */
public final class AppEnvironment {

    public static int currentEnvironment;

    /** Set when a setting that the server side shows changes (the privacy screen's bill switch). */
    public static boolean settingsChanged;

    /** Extras of the set-password screen: the user's name and the generated account. */
    public static final String USER_NAME_KEY = "userName";
    public static final String ACCOUNT_KEY = "account";

    private AppEnvironment() {
    }
}
