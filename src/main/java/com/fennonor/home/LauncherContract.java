package com.fennonor.home;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;

import java.util.List;

/**
 * The modifier home's grid of virtual apps and what loads, adds, starts and removes them.
 */
public interface LauncherContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showApps(List<AppData> datas);

        void onError(Throwable throwable);

        void onAppInfo(AppInfoLite info);

        void onLoadComplete();

        void addApp(AppData data);

        void removeApp(AppData data);

        void onAppAdded(AppData data, String packageName, int userId);
    }

    interface Presenter {
        void start();

        void addAppInfo(AppInfoLite info, int index);

        void launchApp(AppData data, int position);

        void deleteApp(AppData data);
    }
}
