/*
 * Loads one native ad and renders it in a NativeAdView, optionally placing the rendered view into
 * a caller's container. loadAd checks id and key with c_2.a, requests through the c method of the
 * request singleton using AdParameter's image size (0 by 0 without one), and keeps the first
 * parsed FlashBean. showAd reports NO_ADVERT_RESOURCE through onRenderFail when nothing is loaded.
 * Otherwise it builds a new view sized from AdParameter and starts rendering through load.
 * onPause, onResume and onDestroy forward to the current view and do nothing before the first
 * show.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.e.e_2;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.a_2;
import com.calsator.libs.sdks.c_2;
import com.calsator.libs.widget.NativeAdView;

import java.util.List;

public class QYNativeAd {

    /**
     * Passed to the view through a(boolean) in initView; the four-argument constructor leaves it
     * true.
     */
    private boolean isOpenSound = true;
    private Context context;
    private String id;
    private String key;
    private QYNativeListener listener;
    /**
     * The current ad view, replaced on each showAd; null until the first show.
     */
    private NativeAdView mediaAdView;
    private FlashBean mBean;
    /**
     * May be null; the view is then rendered but never attached here, and the caller gets only the
     * view passed to onRenderSuccess.
     */
    private ViewGroup viewGroup;
    private AdParameter mAdParameter;

    /**
     * AdParameter's view size replaces both layout defaults, and the sound setting is applied
     * before load starts rendering.
     */
    private void initView() {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mAdParameter != null) {
            width = mAdParameter.getViewWidth();
            height = mAdParameter.getViewHeight();
        }
        mediaAdView = new NativeAdView(context, null);
        mediaAdView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        mediaAdView.a(isOpenSound);
    }

    /**
     * Needs both mediaAdView and mBean to be set; showAd ensures both before calling this.
     */
    private void load() {
        mediaAdView.a(mBean, new QYNativeListener() {

            // Load success and load errors from the view are not forwarded; the caller hears only
            // ready, click, close and render results.
            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdError(int code, String message) {

            }

            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                // The container is optional, so it is checked before clearing.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onRenderSuccess(View view) {
                // The container is emptied and given mediaAdView, not the view argument, only
                // after rendering succeeds, so a failed render leaves its content untouched.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(mediaAdView);
                }
                if (listener != null) {
                    listener.onRenderSuccess(view);
                }
            }

            @Override
            public void onRenderFail(int code, String message) {
                if (listener != null) {
                    listener.onRenderFail(code, message);
                }
            }
        });
    }


    public void loadAd() {
        ErrorCode errorCode = c_2.a(id, key);
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.a(), errorCode.b());
            }
            return;
        }
        // 0 by 0 is sent when no AdParameter was given; initView uses the view size instead of the
        // image size.
        int width = 0;
        int height = 0;
        if (mAdParameter != null) {
            width = mAdParameter.getImageWidth();
            height = mAdParameter.getImageHeight();
        }
        // Uses the c method of the request singleton, and results arrive in the callback below.
        a_2.a().c(id, key, width, height, new com.calsator.libs.request.c_2() {

            // Created lazily on the first result and reused for later results of this request.
            private DialogCallbackEvent eventBean;

            // type 1 = success, type 2 = error
            private void sendVideoEventBus(int type, String msg, ErrorCode errorCode) {
                if (listener == null) {
                    return;
                }
                if (eventBean == null) {
                    eventBean = new DialogCallbackEvent();
                }
                eventBean.a(type);
                eventBean.a(msg);
                switch (type) {
                    case 1:
                        listener.onAdSuccess();
                        break;
                    case 2:
                        listener.onAdError(errorCode.a(), errorCode.b());
                        break;
                }
            }

            @Override
            public void onError(int adtype, int code, String message) {
                // e_2.a turns the raw code and message into an ErrorCode for the listener.
                sendVideoEventBus(2, message, e_2.a(code, message));
            }

            @Override
            public void onSuccess(int adtype, String json) {
                // Only the first parsed entry counts; a null or empty list is reported as
                // ErrorCode.NO_DATA.
                List<FlashBean> beanList = FlashBean.a(json);
                if (beanList == null || beanList.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                mBean = beanList.get(0);
                // A null first element is reported the same way as an empty list.
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                sendVideoEventBus(1, null, null);
            }
        });
    }


    /**
     * Forwards to c() on the current view and does nothing before the first show.
     */
    public void onDestroy() {
        if (mediaAdView != null) {
            mediaAdView.c();
        }
    }

    /**
     * Forwards to a() on the current view; there is no effect before the first show.
     */
    public void onPause() {
        if (mediaAdView != null) {
            mediaAdView.a();
        }
    }

    /**
     * Forwards to b() on the current view; there is no effect before the first show.
     */
    public void onResume() {
        if (mediaAdView != null) {
            mediaAdView.b();
        }
    }

    public void showAd() {
        // Renders without a container, so the result reaches the caller only through
        // onRenderSuccess.
        showAd(null);
    }

    public void showAd(ViewGroup viewGroup) {
        // A missing bean is reported as a render failure with NO_ADVERT_RESOURCE, not through
        // onAdError.
        if (mBean == null) {
            if (listener != null) {
                ErrorCode errorCode = ErrorCode.NO_ADVERT_RESOURCE;
                listener.onRenderFail(errorCode.a(), errorCode.b());
            }
            return;
        }
        // A null container is stored as null, and the render and close callbacks check for that.
        this.viewGroup = viewGroup;
        // Each call builds a new mediaAdView, and onPause, onResume and onDestroy then act only on
        // the newest one. The previous view is destroyed first.
        if (mediaAdView != null) {
            mediaAdView.c();
        }
        // initView must run before load, because load calls mediaAdView.a.
        initView();
        load();
    }

    public QYNativeAd(Context context, String id, String key, QYNativeListener listener) {
        // Defaults to sound on and no AdParameter.
        this(context, id, key, listener, true, null);
    }

    public QYNativeAd(Context context, String id, String key, QYNativeListener listener, boolean isOpenSound) {
        this(context, id, key, listener, isOpenSound, null);
    }

    /**
     * Only stores the arguments; no view exists until showAd.
     */
    public QYNativeAd(Context context, String id, String key, QYNativeListener listener, boolean isOpenSound, AdParameter adParameter) {
        this.mAdParameter = adParameter;
        this.context = context;
        this.id = id;
        this.key = key;
        this.isOpenSound = isOpenSound;
        this.listener = listener;
    }


}
