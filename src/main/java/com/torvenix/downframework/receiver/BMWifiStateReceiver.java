package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.service.BMDownloadService;

/**
 * 网络状态变化：切到移动网络时暂停正在进行的下载
 */
public class BMWifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BmNetWorkUtils.isMobileData(context)) {
            BMDownloadService.getDownloadManager(context).pauseAllDownloads();
        }
    }
}
