package com.fennonor.home;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.PackageAppData;

import virtualapp.VirtualAppManager;

/**
 * Runs the MOD manager tab's grid on the virtual space, as LauncherPresenter does the modifier
 * home's: lists the apps installed there, installs a picked app and removes one.
 */
public class ModInitializer implements HomeContract.Presenter {

    private final HomeContract.View view;

    public ModInitializer(HomeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        reloadApps();
    }

    @Override
    public void reloadApps() {
        view.onAppsLoaded(LauncherPresenter.loadApps());
    }

    @Override
    public void addApp(AppInfoLite lite, int index) {
        AppData data = LauncherPresenter.install(lite);
        if (data == null) {
            view.onError(new IllegalStateException("install failed: " + lite.packageName));
            return;
        }
        view.onAppAdded(data);
        view.onAddAppProgress(data, "done", index);
    }

    @Override
    public void deleteApp(AppData appData) {
        if (appData instanceof PackageAppData) {
            VirtualAppManager.uninstallPackage(((PackageAppData) appData).packageName);
            view.onAppRemoved(appData);
        }
    }
}
