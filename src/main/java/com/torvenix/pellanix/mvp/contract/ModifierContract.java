package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.appinfo.RootBean;

/**
 * The modifier tab: the modifier plug-in's latest version, and the root tutorial's flag and video.
 */
public interface ModifierContract {

    interface View {
        /** The reply names the package it was asked for; a failed request is not requestSuccess. */
        void onUpdateVersion(UpdateVersion updateVersion);

        void onRootInfo(RootBean rootBean);
    }

    interface Presenter {
        void checkUpdate(String packageName, String channel, int versionCode);

        void getRootInfo();
    }
}
