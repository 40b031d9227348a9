// Stand-in for the LoadSir library (com.kingja.loadsir), which no registry serves: swaps status
// pages in the place of the registered target view. Written from the app's callers.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadService<T> {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Class<? extends Callback> currentCallback;
    private View currentView;

    LoadService(View target, Callback.OnReloadListener onReloadListener, LoadSir loadSir) {
        this.successView = target;
        this.context = target.getContext();
        this.onReloadListener = onReloadListener;
        for (Callback callback : loadSir.callbacks) {
            callbacks.put(callback.getClass(), callback.copy());
        }
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loadSir.defaultCallback != null && loadSir.defaultCallback != SuccessCallback.class) {
            showCallback(loadSir.defaultCallback);
        } else {
            showSuccess();
        }
    }

    /** The host that now stands where the target stood. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Shows that page over the target (the target is hidden), or the target for SuccessCallback. */
    public void showCallback(Class<? extends Callback> callback) {
        if (currentView != null) {
            loadLayout.removeView(currentView);
            currentView = null;
        }
        currentCallback = callback;
        if (callback == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
            return;
        }
        Callback page = pageOf(callback);
        View view = page.getRootView(context, onReloadListener);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        successView.setVisibility(View.INVISIBLE);
        loadLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentView = view;
    }

    /** Lets the caller edit that page's views (it is built if it was not yet shown). */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport != null) {
            transport.order(context, pageOf(callback).getRootView(context, onReloadListener));
        }
        return this;
    }

    private Callback pageOf(Class<? extends Callback> callback) {
        Callback page = callbacks.get(callback);
        if (page == null) {
            throw new IllegalArgumentException("The callback (" + callback + ") is not added to LoadSir");
        }
        return page;
    }
}
