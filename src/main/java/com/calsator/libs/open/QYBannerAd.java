/*
 * Loads one banner ad and later shows it inside a container that the caller supplies; unlike
 * AdBannerView, it is not itself a view. loadAd checks id and key with c_2.a and requests ads
 * using AdParameter's image size, or 0 by 0 when there is no AdParameter. It keeps the first
 * parsed FlashBean in mBean and reports onAdSuccess or onAdError. showAd(ViewGroup) does nothing
 * until mBean is set; it then builds a fresh BannerAdView sized from AdParameter's view size. The
 * container's children are replaced by that view only when the view reports ready, and the
 * container is cleared again on close.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.e.e_2;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.a_2;
import com.calsator.libs.sdks.c_2;
import com.calsator.libs.widget.BannerAdView;

import java.util.List;

public class QYBannerAd {

    private String id;
    private String key;
    private boolean isHideClose;
    private QYBannerListener listener;
    private BannerAdView mAdView;
    private FlashBean mBean;
    /**
     * Container from the latest showAd call; the ready and close callbacks read it through
     * QYBannerAd.this.
     */
    private ViewGroup viewGroup;
    /**
     * Optional. When it is null, the view fills the parent width with content height and the
     * request asks for 0 by 0.
     */
    private AdParameter mAdParameter;
    private Context context;

    /**
     * Called by every showAd, so each show gets a new BannerAdView and the earlier one is not
     * reused.
     */
    private void initView() {
        mAdView = new BannerAdView(context, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // When an AdParameter is given, its view width and view height replace both defaults
        // together.
        if (mAdParameter != null) {
            width = mAdParameter.getViewWidth();
            height = mAdParameter.getViewHeight();
        }
        mAdView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void loadAd() {
        ErrorCode errorCode = c_2.a(id, key);
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.a(), errorCode.b());
            }
            return;
        }
        // 0 by 0 is sent when no AdParameter was given; this uses the image size, whereas initView
        // uses the view size.
        int width = 0;
        int height = 0;
        if (mAdParameter != null) {
            width = mAdParameter.getImageWidth();
            height = mAdParameter.getImageHeight();
        }
        // The request goes through the a method of the request singleton, and results arrive in
        // the callback below.
        a_2.a().a(id, key, width, height, new com.calsator.libs.request.c_2() {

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

    public void showAd(ViewGroup viewGroup) {
        // Returns without any listener call when nothing has been loaded yet.
        if (mBean == null) {
            return;
        }
        // Stored before the view is built so that the callbacks below act on this container.
        this.viewGroup = viewGroup;
        initView();
        mAdView.a(mBean, isHideClose, new QYBannerListener() {

            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdError(int code, String message) {
                if (listener != null) {
                    listener.onAdError(code, message);
                }
            }

            @Override
            public void onAdReady() {
                // The container is emptied and given the ad view only once the view is ready, so
                // its existing content stays in place while the ad renders.
                QYBannerAd.this.viewGroup.removeAllViews();
                QYBannerAd.this.viewGroup.addView(mAdView);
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
                // Empties the container before the listener is notified of the close.
                QYBannerAd.this.viewGroup.removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    public QYBannerAd(Context context, String id, String key, QYBannerListener listener) {
        // Defaults to isHideClose true and no AdParameter.
        this(context, id, key, listener, true, null);
    }

    public QYBannerAd(Context context, String id, String key, QYBannerListener listener, boolean isHideClose) {
        this(context, id, key, listener, isHideClose, null);
    }

    /**
     * Only stores the arguments; no view is created until showAd.
     */
    public QYBannerAd(Context context, String id, String key, QYBannerListener listener, boolean isHideClose, AdParameter adParameter) {
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
        this.isHideClose = isHideClose;
        this.mAdParameter = adParameter;
    }


}
