// Stand-in for the separate 64-bit MOD app, a host program: on a device it runs the 64-bit MOD games in its own process
// and answers the box over IPC once the box has started it (its one-pixel activity). No second app runs here: the link
// is up when that app's package is installed on the device; it runs no game, keeps no game log and installs nothing;
// its engine's version is its package's.
package modalone;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class ModAloneApp {
    private static volatile Context started;

    private ModAloneApp() {
    }

    /** Starts the app; true when it is installed and the link is up. */
    public static boolean start(Context context, String packageName) {
        started = packageInfo(context, packageName) != null ? context.getApplicationContext() : null;
        return started != null;
    }

    public static void stop() {
        started = null;
    }

    public static boolean isConnected() {
        return started != null;
    }

    /** Whether the game's process runs in the app: here none does. */
    public static boolean isRunning(String gamePackage) {
        return false;
    }

    /** The game's error log kept by the app: here none is kept. */
    public static String errorLog(String gamePackage) {
        return "";
    }

    /** Hands the APK to the app for its own space: here nothing installs it. */
    public static boolean install(String apkPath) {
        return false;
    }

    /** Removes a game from the app's space: here it keeps none, so there is nothing to remove. */
    public static boolean uninstall(String gamePackage) {
        return false;
    }

    /** Installs or removes Google's services in the app's space: here nothing is installed. */
    public static boolean installGms() {
        return false;
    }

    public static boolean uninstallGms() {
        return false;
    }

    /** Whether the app may read and write the shared storage (to take in the old sandbox's games): the link must be up. */
    public static boolean hasStoragePermission() {
        return isConnected();
    }

    /**
     * The packages of the old 32-bit sandbox's games that the app took in from Download/magic32 ("a,b," with a comma
     * after each): here it takes in none.
     */
    public static String recoverOldGames(boolean magic32) {
        return "";
    }

    /** The app's hook for a game's refused (403) requests: here no game runs, so nothing is hooked. */
    public static void setHook403(String hook) {
    }

    /** A game's package as the app keeps it in its space: here it keeps none. */
    public static PackageInfo gamePackageInfo(String gamePackage) {
        return null;
    }

    /** The installed app's package, null when it is not installed. */
    public static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
