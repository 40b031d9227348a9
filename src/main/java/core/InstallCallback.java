package core;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Told the outcome for a game once its install or launch step has run (DownloadLauncher).
 */
public interface InstallCallback {
    void onResult(Context context, AppInfo appInfo);
}
