package com.fennonor.home;

import android.app.Activity;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

/**
 * The Shahe MOD manager tab's grid of apps in the virtual space: what lists, adds (from a finished
 * download or the phone's list), reinstalls and removes them, and what the tab shows of it.
 */
public interface AppListContract {

    interface View {
        Activity getHostActivity();

        void setPresenter(Presenter presenter);

        void showApps(List<AppData> apps);

        void onError(Throwable e);

        void onAppInstalled(AppInfoLite appLite);

        void addAppToList(AppData appData);

        void removeAppFromList(AppData appData);

        void onAppAdded(AppData appData, String packageName, int userId);
    }

    interface Presenter {
        void start();

        void reloadApps();

        void addApp(AppInfo appInfo, AppInfoLite lite, int index);

        void reinstallApp(AppInfo appInfo, AppInfoLite lite, int index);

        void deleteApp(AppData appData);
    }
}
