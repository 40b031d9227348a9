package com.torvenix.pellanix.util;

import android.content.Context;

import com.torvenix.pellanix.business.AppDownloadHelper;
import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;

/**
 * The app type of a listing and the download of a type-1 app, which takes its record from the
 * whole listing.
 */
public class AppStatusHelper {

    /** The listing's appType as a number, 0 where it is missing or not a number. */
    public static int getAppType(AppListInfo appListInfo) {
        try {
            return Integer.parseInt(appListInfo.getAppType());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The record is built from the listing (its speed-up address and MOD tags included); an
     * installed state already set on appInfo is kept.
     */
    public static void handleDownload(Context context, AppListInfo appListInfo, AppInfo appInfo, IUpdateDownloadButton button) {
        AppInfo fromListing = BuildAppInfoBiz.buildAppInfo(appListInfo);
        if (appInfo.getAppstatus() != 0) {
            fromListing.setAppstatus(appInfo.getAppstatus());
        }
        AppDownloadHelper.startDownload(context, fromListing, button);
    }
}
