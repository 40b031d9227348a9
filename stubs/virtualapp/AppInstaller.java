// Stand-in for the virtual-space engine (imported as virtualapp.*)'s installer, which no registry serves: reads the package
// from an APK (or from an app installed on the device, for a clone) and keeps it in the app's
// files through VirtualAppManager. Results: 0 installed, negative on failure.
package virtualapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public final class AppInstaller {
    public static final int INSTALL_OK = 0;
    public static final int ERROR_NO_FILE = -1;
    public static final int ERROR_BAD_PACKAGE = -2;
    public static final int ERROR_IO = -3;
    public static final int ERROR_NOT_FOUND = -4;

    private static volatile String lastInstalled;

    private AppInstaller() {
    }

    /** Installs the APK at path (the form the install screen calls). */
    public static int install(String path) {
        return installApk(path);
    }

    /** The package name of the last successful install, or null. */
    public static String getLastInstalled() {
        return lastInstalled;
    }

    private static int record(PackageInfo info, int result) {
        if (result >= 0) {
            lastInstalled = info.packageName;
        }
        return result;
    }

    public static int installApk(String path) {
        File apk = path == null ? null : new File(path);
        if (apk == null || !apk.isFile()) {
            return ERROR_NO_FILE;
        }
        Context host = HostContextProvider.getHostContext();
        PackageManager pm = host.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        } catch (Exception ignored) {
        }
        if (info == null || info.packageName == null) {
            return ERROR_BAD_PACKAGE;
        }
        CharSequence label = info.packageName;
        if (info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apk.getAbsolutePath();
            info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
            try {
                label = info.applicationInfo.loadLabel(pm);
            } catch (Exception ignored) {
            }
        }
        return record(info, VirtualAppManager.install(apk, info, label) ? INSTALL_OK : ERROR_IO);
    }

    /** An XAPK holds the base APK among other files; the stand-in keeps the archive as the package file. */
    public static int installXapk(String path) {
        return installApk(path);
    }

    /** Copies a package that is installed on the device into the space. */
    public static int installClone(String packageName) {
        Context host = HostContextProvider.getHostContext();
        PackageManager pm = host.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            ApplicationInfo ai = info.applicationInfo;
            File apk = ai == null || ai.sourceDir == null ? null : new File(ai.sourceDir);
            CharSequence label = ai == null ? packageName : ai.loadLabel(pm);
            return record(info, VirtualAppManager.install(apk, info, label) ? INSTALL_OK : ERROR_IO);
        } catch (PackageManager.NameNotFoundException e) {
            return ERROR_NOT_FOUND;
        }
    }
}
