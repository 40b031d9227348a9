// Stand-in for the virtual-space engine (imported as virtualapp.*)'s launcher, which no registry serves. It runs no second
// app: a launch of an installed package is reported to the host with the "mod.game.start.status"
// broadcast (extra "packageName") and recorded as the last launched package; the in-game tools
// that the engine loads into a started game (the float ball, play-time and real-name checks of
// cloud.CloudManager) are started for it in the host, on the main thread as the engine starts them.
package virtualapp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class AppLauncher {
    public static final String ACTION_START_STATUS = "mod.game.start.status";
    private static volatile String lastLaunched;
    private static final java.util.Map<String, Integer> FORCED_ORIENTATION = new java.util.concurrent.ConcurrentHashMap<>();

    private AppLauncher() {
    }

    public static boolean isAppInstalled(String packageName, int userId) {
        return VirtualAppManager.isAppInstalled(packageName);
    }

    /** Reports the launch; false when the package is not in the space. */
    public static boolean launchApp(String packageName) {
        if (!VirtualAppManager.isAppInstalled(packageName)) {
            return false;
        }
        lastLaunched = packageName;
        Context host = HostContextProvider.getHostContext();
        Intent intent = new Intent(ACTION_START_STATUS);
        intent.setPackage(host.getPackageName());
        intent.putExtra("packageName", packageName);
        host.sendBroadcast(intent);
        Runnable tools = () -> cloud.CloudManager.getInstance().onGameLaunched(host, packageName);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tools.run();
        } else {
            new Handler(Looper.getMainLooper()).post(tools);
        }
        return true;
    }

    public static boolean launch(String packageName) {
        return launchApp(packageName);
    }

    /** Launches the package that was installed last. */
    public static boolean launchInstalledApp() {
        String pkg = AppInstaller.getLastInstalled();
        return pkg != null && launchApp(pkg);
    }

    /**
     * No activity of a second app can be started here, so there is no intent (null); asking for it
     * stands for starting the game, so the launch of an installed package is reported at once.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        launchApp(packageName);
        return null;
    }

    /** Screen orientation the engine forces on the package's activities (ActivityInfo constants). */
    public static void setForceOrientation(String packageName, int orientation) {
        FORCED_ORIENTATION.put(packageName, orientation);
    }

    public static Integer getForceOrientation(String packageName) {
        return FORCED_ORIENTATION.get(packageName);
    }

    public static String getLastLaunched() {
        return lastLaunched;
    }
}
