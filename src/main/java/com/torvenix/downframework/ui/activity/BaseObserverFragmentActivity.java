/*
 * An abstract base for data-bound activities that listen on EventBus for download events and pass
 * each payload to a hook subclasses override. It also registers itself as DownloadDispatcher's
 * context while alive. btnStatusOrDownLoadStatus turns a cached authority string into a numeric
 * status.
 */
package com.torvenix.downframework.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.utils.CacheUtils;

import app.download.DownloadDispatcher;

import event.AppDeleteEvent;
import event.AppInfoEvent;
import event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseObserverFragmentActivity<T extends ViewDataBinding> extends BmBaseActivity<T> {
    /**
     * All three hooks are no-ops by default; subclasses override the ones they need.
     */
    public void handleAppDelete(Object obj){

    };

    public void handleExcption(Object obj){

    };

    /**
     * onEvent ignores the returned value.
     */
    public int updateProgress(Object obj){
        return 0;
    };

    /**
     *
     * @return 返回用户是否登录，是否绑定手机号，是否实名认证的状态标记
     */
    public int btnStatusOrDownLoadStatus() {
        // The cached value is searched by substring, so any occurrence of a keyword counts.
        // Without "login", 1 is returned.
        String string = CacheUtils.getString("comment_authority_list");
        int downloadStatus = 1;
        if (!TextUtils.isEmpty(string) && string.contains("login")) {
            downloadStatus = string.contains("install") ? 2 : 1;
            downloadStatus = string.contains("phone") ? 3 : downloadStatus;
            downloadStatus = string.contains("realName") ? 4 : downloadStatus;
            // Later checks override earlier ones. "login,install" gives 2, "login,install,phone"
            // gives 3, "login,realName" gives 4, and "login,phone,realName" gives 5.
            downloadStatus = string.contains("phone") && string.contains("realName") ? 5 : downloadStatus;
        }
        return downloadStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers, then hands this activity to DownloadDispatcher; onDestroy unregisters and
        // clears the dispatcher context only while it is still this activity.
        EventBus.getDefault().register(this);
        DownloadDispatcher.getInstance().setContext(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Another activity created later may have replaced the context; this check keeps that
        // activity's context from being cleared.
        if (DownloadDispatcher.getInstance().context == this) {
            DownloadDispatcher.getInstance().clearContext();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        updateProgress(event.data);
    }

    /**
     * No thread mode is given, so EventBus's default POSTING applies and this handler runs on the
     * posting thread, possibly off the main thread.
     */
    @Subscribe
    public void onEvent(AppInfoEvent event) {
        handleExcption(event.data);
    }

    @Subscribe
    public void onEvent(AppDeleteEvent event) {
        handleAppDelete(event.data);
    }

}
