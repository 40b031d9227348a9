package com.fennonor.home;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.PackageAppData;
import com.torvenix.downframework.data.entity.AppInfo;

import virtualapp.VirtualAppManager;

/**
 * Runs the Shahe MOD manager tab's grid on the virtual space, as ModInitializer does the MOD
 * manager tab's: lists the apps installed there, installs a picked or downloaded app (a reinstall
 * removes the old copy first) and removes one.
 */
public class HomeDataLoader implements AppListContract.Presenter {

    private final AppListContract.View view;

    public HomeDataLoader(AppListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        reloadApps();
    }

    @Override
    public void reloadApps() {
        view.showApps(LauncherPresenter.loadApps());
    }

    @Override
    public void addApp(AppInfo appInfo, AppInfoLite lite, int index) {
        AppData data = LauncherPresenter.install(lite);
        if (data == null) {
            view.onError(new IllegalStateException("install failed: " + lite.packageName));
            return;
        }
        view.addAppToList(data);
        view.onAppAdded(data, lite.packageName, 0);
    }

    @Override
    public void reinstallApp(AppInfo appInfo, AppInfoLite lite, int index) {
        VirtualAppManager.uninstallPackage(lite.packageName);
        addApp(appInfo, lite, index);
    }

    @Override
    public void deleteApp(AppData appData) {
        if (appData instanceof PackageAppData) {
            VirtualAppManager.uninstallPackage(((PackageAppData) appData).packageName);
            view.removeAppFromList(appData);
        }
    }
}
