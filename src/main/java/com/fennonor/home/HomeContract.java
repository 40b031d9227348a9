package com.fennonor.home;

import android.app.Activity;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;

import java.util.List;

/**
 * The MOD manager tab's grid of apps in the virtual space: what lists, adds and removes them, and
 * what the tab shows of it.
 */
public interface HomeContract {

    interface View {
        Activity getHostActivity();

        void setPresenter(Presenter presenter);

        void onAppsLoaded(List<AppData> apps);

        void onError(Throwable err);

        void onAppAdded(AppData appData);

        void onAppRemoved(AppData appData);

        void onAddAppProgress(AppData appData, String status, int current);

        void onNoAppsToAdd();

        void onAppUninstalled(AppInfoLite appInfoLite);
    }

    interface Presenter {
        void start();

        void addApp(AppInfoLite lite, int index);

        void deleteApp(AppData appData);

        void reloadApps();
    }
}
