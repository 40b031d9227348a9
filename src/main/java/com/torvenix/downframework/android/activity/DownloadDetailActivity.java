/*
 * Detail screen for one app download. It takes the record passed under the "info" extra, swaps in
 * the cached copy for the same URL when one exists, and shows that record's progress, action
 * button and any error text. A click advances the status in the cache and hands the cached record
 * to the download starter. Progress and error notices from the service arrive through the base
 * class's observer registration and refresh the bar, the button and the error line.
 */
package com.torvenix.downframework.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.android.views.AppInfoButton;
import com.torvenix.downframework.dao.DownloadInfoDao;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import app.download.DownloadStarter;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.downloadframework.R;

/**
 * 下载详情页面
 *
 */
public class DownloadDetailActivity extends BaseActivity implements View.OnClickListener {

    private AppInfo appInfo;
    private ProgressBar progressBar;
    private AppInfoButton actionBtn;
    private TextView exceptionView;
    DownloadInfoDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_detail);
        Intent intent = getIntent();
        // The extras must hold a record under "info"; the list screen puts one there when a row is
        // tapped.
        appInfo = (AppInfo) intent.getExtras().get("info");
        // The cached record is preferred because it is the one that the click and the notices
        // update.
        AppInfo info = AppCache.getAppInfo(appInfo.getUrl());
        if (info != null) {
            appInfo = info;
        }
        progressBar = (ProgressBar) findViewById(R.id.detail_download_list_progressbar);
        exceptionView = (TextView) findViewById(R.id.download_exception);
        progressBar.setMax(100);
        progressBar.setProgress(appInfo.getProgress());
        actionBtn = (AppInfoButton) findViewById(R.id.detail_download_list_actionBtn);
        actionBtn.setOnClickListener(this);
        actionBtn.setText(appInfo);
        actionBtn.setDrawablesEnable(true);
        showException();
    }


    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The status is advanced in the cache first, then the returned cached object is handed to
        // the download starter.
        AppInfo appInfoCache = AppCache.updateAppInfoDownStatus(appInfo);
        actionBtn.setText(appInfo);
        actionBtn.setDrawablesEnable(true);
        DownloadStarter.getInstance().startDownload(getApplicationContext(), appInfoCache, true);
    }

    @Override
    public int updateProgress(Object obj) {
        LogUtil.d("yyb", "DownloadDetailActivity 收到消息……" + obj);
        AppInfo info = (AppInfo) obj;
        // Notices for other URLs leave the bar and the error line alone, but the button is still
        // redrawn below.
        if (appInfo.getUrl().equals((info.getUrl()))) {
            AppInfo cached = AppCache.getAppInfo(info.getUrl());
            if (cached != null) {
                appInfo = cached;
            }
            progressBar.setProgress(info.getProgress());
            showException();
        }
        actionBtn.setText(appInfo);
        actionBtn.setDrawablesEnable(true);
        return 0;
    }

    @Override
    public void handleExcption(Object obj) {
        LogUtil.d(this, "收到异常通知");
        showException();
    }

    public void showException() {
        AppInfo appInfoCache = AppCache.getAppInfo(appInfo.getUrl());
        // The error line shows only when the URL is cached and the current record has a message.
        // Otherwise it is hidden, which also clears an earlier error.
        if (appInfoCache != null && appInfo.getExceptionMessage() != null) {
            LogUtil.d(this, "收到异常 " + appInfo.getExceptionMessage());
            exceptionView.setText(appInfo.getExceptionMessage());
            exceptionView.setVisibility(View.VISIBLE);
        } else {
            exceptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBtn.setText(appInfo);
        actionBtn.setDrawablesEnable(true);
    }

}
