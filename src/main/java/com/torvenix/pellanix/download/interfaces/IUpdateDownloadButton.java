package com.torvenix.pellanix.download.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Implemented by a download button view, which shows an AppInfo's state and progress and passes
 * its clicks on.
 */
public interface IUpdateDownloadButton {
    /**
     * 更新下载状态的方法
     * @param info 下载信息实体类
     */
    void updateStatus(AppInfo info);

    /**
     * 更新进度条的方法
     * @param progress 进度
     */
    void updateProgress(int progress);

    /**
     * 设置View的点击事件，用于下载和暂停下载时按钮的点击事件
     * @param l 监听回调对象
     */
    void setOnButtonListener(View.OnClickListener l);

    /**
     * 设置进度条是否显示
     * @param show VISIBILITY
     */
    void setProgressBarVisibility(int show);
}
