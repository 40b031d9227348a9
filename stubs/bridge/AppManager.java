// Stand-in for the 32-bit companion's bridge of the virtual-space engine, which no registry serves.
// There is no separate 32-bit host here: its installer keeps the package in the same space
// (virtualapp.AppInstaller) and reports 1 (installed) or 0 with the package name on the main
// thread, as the host's reply arrives on a device.
package bridge;

import android.os.Handler;
import android.os.Looper;

import virtualapp.AppInstaller;
import virtualapp.VirtualAppManager;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public interface InstallCallback {
        void onResult(int result, String packageName);
    }

    public final class Installer {
        public void install(String path, InstallCallback callback) {
            int res = AppInstaller.install(path);
            if (callback != null) {
                String packageName = AppInstaller.getLastInstalled();
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(res >= 0 ? 1 : 0, packageName));
            }
        }
    }

    private final Installer installer = new Installer();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public Installer getInstaller() {
        return installer;
    }
}
