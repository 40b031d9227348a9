// Stand-in for the virtual-space engine (imported as virtualapp.*)'s path helper, which no registry serves: the
// root of a package's files inside the space, <dataDir>/shahe/data/user/0/<package>, as VirtualAppManager keeps them.
package virtualapp;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static String getSandboxPath(String packageName) {
        return new File(VirtualAppManager.userRoot(0), packageName).getAbsolutePath();
    }

    /** The package's data folder for a user of the space ("0" is the default user). */
    public static File getAppDir(String packageName, String userId) {
        return new File(VirtualAppManager.userRoot(Integer.parseInt(userId)), packageName);
    }

    /** The package's data folder for a user of the space (as getAppDir, with the user as a number). */
    public static File getPackageDataDir(String packageName, int userId) {
        return new File(VirtualAppManager.userRoot(userId), packageName);
    }

    /** The root of the storage the space gives the package as its external storage. */
    public static String getExternalStorageRoot(String packageName) {
        return obtainAppExternalStorageDir(packageName);
    }

    /** The folder the space gives the package as its external storage (Android/data/... lies inside). */
    public static String obtainAppExternalStorageDir(String packageName) {
        return getSandboxPath(packageName);
    }
}
