package com.torvenix.pellanix.forum.interfaces;

import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor;

/**
 * Hands a forum reply to its callback on the main thread, where the screens that wait for it may
 * touch their views (Retrofit answers on its own threads where it runs outside Android's runtime).
 */
public class MainThreadCallback<T> implements RequestCallback<T> {
    private final RequestCallback<T> callback;

    public MainThreadCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T info) {
        MainThreadExecutor.INSTANCE.execute(() -> callback.onSuccess(info));
    }

    @Override
    public void onFailure(String str) {
        MainThreadExecutor.INSTANCE.execute(() -> callback.onFailure(str));
    }
}
