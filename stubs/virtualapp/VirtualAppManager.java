// Stand-in for the virtual-space engine (imported as virtualapp.*)'s package manager, which no registry serves. It runs no
// second app: an installed package is a copy of its APK kept in the app's own files, under
// <dataDir>/shahe/data/app/<package>/base.apk, with its data folder under
// <dataDir>/shahe/data/user/0/<package>.
package virtualapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public final class VirtualAppManager {
    static final String APK_NAME = "base.apk";
    static final String META_NAME = "package.properties";

    private VirtualAppManager() {
    }

    static File appRoot() {
        return new File(HostContextProvider.getHostContext().getApplicationInfo().dataDir, "shahe/data/app");
    }

    static File userRoot(int userId) {
        return new File(HostContextProvider.getHostContext().getApplicationInfo().dataDir, "shahe/data/user/" + userId);
    }

    static File appDir(String packageName) {
        return new File(appRoot(), packageName);
    }

    public static boolean isAppInstalled(String packageName) {
        return !TextUtils.isEmpty(packageName) && new File(appDir(packageName), META_NAME).isFile();
    }

    public static boolean isStillInstalled(String packageName) {
        return isAppInstalled(packageName);
    }

    /** Any named package can be kept; the stand-in has no ABI limits. */
    public static boolean isSupportedPackage(String packageName) {
        return !TextUtils.isEmpty(packageName);
    }

    /** Installed package names, sorted by name. */
    public static List<String> getInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        File[] dirs = appRoot().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (new File(dir, META_NAME).isFile()) {
                    names.add(dir.getName());
                }
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    /** The package as recorded at install time; null when it is not installed. */
    public static PackageInfo getPackageInfo(String packageName) {
        if (!isAppInstalled(packageName)) {
            return null;
        }
        Properties p = readMeta(packageName);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = p.getProperty("versionName");
        info.versionCode = Integer.parseInt(p.getProperty("versionCode", "0"));
        info.firstInstallTime = Long.parseLong(p.getProperty("installTime", "0"));
        info.lastUpdateTime = info.firstInstallTime;
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = packageName;
        ai.name = p.getProperty("label");
        ai.nonLocalizedLabel = p.getProperty("label", packageName);
        ai.sourceDir = new File(appDir(packageName), APK_NAME).getAbsolutePath();
        ai.publicSourceDir = ai.sourceDir;
        ai.dataDir = new File(userRoot(0), packageName).getAbsolutePath();
        ai.targetSdkVersion = Integer.parseInt(p.getProperty("targetSdk", "0"));
        ai.enabled = true;
        info.applicationInfo = ai;
        return info;
    }

    public static ApplicationInfo getApplicationInfo(String packageName) {
        PackageInfo info = getPackageInfo(packageName);
        return info == null ? null : info.applicationInfo;
    }

    /** Copies apk into the space under info's package name and records it; false on any I/O error. */
    static boolean install(File apk, PackageInfo info, CharSequence label) {
        File dir = appDir(info.packageName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try {
            if (apk != null && apk.isFile()) {
                copy(apk, new File(dir, APK_NAME));
            }
            Properties p = new Properties();
            p.setProperty("label", label == null ? info.packageName : label.toString());
            if (info.versionName != null) {
                p.setProperty("versionName", info.versionName);
            }
            p.setProperty("versionCode", String.valueOf(info.versionCode));
            p.setProperty("targetSdk", String.valueOf(info.applicationInfo == null ? 0 : info.applicationInfo.targetSdkVersion));
            p.setProperty("installTime", String.valueOf(System.currentTimeMillis()));
            try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, META_NAME)), "UTF-8")) {
                p.store(w, null);
            }
            new File(userRoot(0), info.packageName).mkdirs();
            return true;
        } catch (Exception e) {
            deleteTree(dir);
            return false;
        }
    }

    public static boolean isVirtualInstalled(String packageName) {
        return isAppInstalled(packageName);
    }

    public static ApplicationInfo getAppInfo(String packageName) {
        return getApplicationInfo(packageName);
    }

    /**
     * Records the engine's redirect switches for the package (a JSON string such as
     * {"switches":["BasicRedirect"]}); the stand-in only keeps the last one given, in the package's record.
     */
    public static void setRedirectSwitches(String packageName, String switchesJson) {
        if (!isAppInstalled(packageName)) {
            return;
        }
        Properties p = readMeta(packageName);
        p.setProperty("redirectSwitches", switchesJson == null ? "" : switchesJson);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(appDir(packageName), META_NAME)), "UTF-8")) {
            p.store(w, null);
        } catch (Exception ignored) {
        }
    }

    public static String getRedirectSwitches(String packageName) {
        return readMeta(packageName).getProperty("redirectSwitches");
    }

    public static void uninstallPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            deleteTree(appDir(packageName));
        }
    }

    /** Empties the package's data folder of that user (the folder itself stays while installed). */
    public static void clearAppData(String packageName, int userId) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        File data = new File(userRoot(userId), packageName);
        deleteTree(data);
        if (isAppInstalled(packageName)) {
            data.mkdirs();
        }
    }

    private static Properties readMeta(String packageName) {
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(new File(appDir(packageName), META_NAME)), "UTF-8")) {
            p.load(r);
        } catch (Exception ignored) {
        }
        return p;
    }

    static void copy(File from, File to) throws java.io.IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
