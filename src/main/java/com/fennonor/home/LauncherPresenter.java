package com.fennonor.home;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.PackageAppData;

import java.util.ArrayList;
import java.util.List;

import virtualapp.AppInstaller;
import virtualapp.AppLauncher;
import virtualapp.HostContextProvider;
import virtualapp.VirtualAppManager;

/**
 * Runs the modifier home's grid on the virtual space: lists the apps installed there, installs a
 * picked app (from its APK, or the phone's copy), starts one and removes one.
 */
public class LauncherPresenter implements LauncherContract.Presenter {

    private final LauncherContract.View view;

    public LauncherPresenter(LauncherContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showApps(loadApps());
        view.onLoadComplete();
    }

    @Override
    public void addAppInfo(AppInfoLite info, int index) {
        AppData data = install(info);
        if (data == null) {
            view.onError(new IllegalStateException("install failed: " + info.packageName));
            return;
        }
        view.addApp(data);
        view.onAppAdded(data, info.packageName, 0);
    }

    @Override
    public void launchApp(AppData data, int position) {
        if (data instanceof PackageAppData) {
            AppLauncher.launchApp(((PackageAppData) data).packageName);
        }
    }

    @Override
    public void deleteApp(AppData data) {
        if (data instanceof PackageAppData) {
            VirtualAppManager.uninstallPackage(((PackageAppData) data).packageName);
            view.removeApp(data);
        }
    }

    /** The apps installed in the virtual space, by package name. */
    static List<AppData> loadApps() {
        List<AppData> apps = new ArrayList<>();
        for (String packageName : VirtualAppManager.getInstalledPackageNames()) {
            apps.add(appData(packageName));
        }
        return apps;
    }

    /** Installs the app into the virtual space; its tile, or null when the install failed. */
    static PackageAppData install(AppInfoLite info) {
        int result = TextUtils.isEmpty(info.path) ? AppInstaller.installClone(info.packageName)
                : AppInstaller.installApk(info.path);
        return result == AppInstaller.INSTALL_OK ? appData(AppInstaller.getLastInstalled()) : null;
    }

    /** The tile of an installed app: its recorded label and the icon of its APK. */
    public static PackageAppData appData(String packageName) {
        Context context = HostContextProvider.getHostContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo installed = VirtualAppManager.getPackageInfo(packageName);
        ApplicationInfo info = installed.applicationInfo;
        Drawable icon = null;
        CharSequence label = info.nonLocalizedLabel;
        PackageInfo archive = pm.getPackageArchiveInfo(info.sourceDir, 0);
        if (archive != null && archive.applicationInfo != null) {
            archive.applicationInfo.sourceDir = info.sourceDir;
            archive.applicationInfo.publicSourceDir = info.sourceDir;
            icon = archive.applicationInfo.loadIcon(pm);
            if (label == null) {
                label = archive.applicationInfo.loadLabel(pm);
            }
        }
        if (icon == null) {
            icon = pm.getDefaultActivityIcon();
        }
        return new PackageAppData(packageName, label != null ? label.toString() : packageName, icon);
    }
}
