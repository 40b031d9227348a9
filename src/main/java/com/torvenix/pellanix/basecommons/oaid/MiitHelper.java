package com.torvenix.pellanix.basecommons.oaid;

import android.content.Context;

/**
 * 移动安全联盟（MSA）设备标识：取 OAID / VAID / AAID 并交给回调。
 * The MSA SDK that reads the identifiers is not part of this build, so every request answers
 * "not supported" with no identifiers (empty strings, the form its callers store), as a device
 * without MSA support does.
 */
public class MiitHelper {

    public interface AppIdsUpdater {
        void onIdsUpdated(boolean supported, String oaid, String vaid, String aaid);
    }

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        if (updater != null) {
            updater.onIdsUpdated(false, "", "", "");
        }
    }
}
