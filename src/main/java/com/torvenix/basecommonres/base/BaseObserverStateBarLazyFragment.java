package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.AppDeleteEvent;
import event.AppInfoEvent;
import event.ProgressEvent;

/**
 * Base of the older home pages: inflates getLayoutId() and runs initView on the new view; the first
 * time the page is shown it runs onLazyLoad, and each show and hide reaches onVisibilityChanged.
 * It follows the downloads while the page is registered on the default EventBus (the page registers
 * itself): a progress reaches onDownloadProgress, a stopped download (error or cancel)
 * onDownloadStateChanged, a deleted one onDownloadUpdated, each with its AppInfo, on the main thread.
 */
public abstract class BaseObserverStateBarLazyFragment extends Fragment {

    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void onLazyLoad() {
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loaded = false;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loaded = true;
            onLazyLoad();
        }
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !loaded && isResumed()) {
            loaded = true;
            onLazyLoad();
        }
        if (isResumed()) {
            onVisibilityChanged(!hidden);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        if (event.data != null) {
            onDownloadProgress(event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppInfoEvent event) {
        if (event.data != null) {
            onDownloadStateChanged(event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDeleteEvent event) {
        if (event.data != null) {
            onDownloadUpdated(event.data);
        }
    }

    public int onDownloadProgress(Object appInfo) {
        return 0;
    }

    public void onDownloadStateChanged(Object appInfo) {
    }

    public void onDownloadUpdated(Object appInfo) {
    }
}
