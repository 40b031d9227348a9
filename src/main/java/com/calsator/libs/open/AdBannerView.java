/*
 * A FrameLayout that fetches one banner ad and displays it in a BannerAdView child that the
 * constructor creates. loadAd checks id and key through c_2.a, then sends a request with the
 * stored width and height. It keeps the first parsed FlashBean in mBean and reports onAdSuccess or
 * onAdError to the caller's listener. showAd hands mBean to the child view and relays the view's
 * error, ready, click and close callbacks to the listener, clearing this layout's children on
 * close. showAd uses whatever mBean holds at that moment, so loadAd is meant to succeed first.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.widget.FrameLayout;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.e.e_2;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.a_2;
import com.calsator.libs.sdks.c_2;
import com.calsator.libs.widget.BannerAdView;

import java.util.List;

public class AdBannerView extends FrameLayout {

    /**
     * Requested ad size passed to the request in loadAd; the two shorter constructors pass 0 for
     * both.
     */
    private int width;
    private int height;
    private String id;
    private String key;
    private Context context;
    /**
     * Forwarded to BannerAdView.a in showAd together with mBean; the four-argument constructor
     * sets it to true.
     */
    private boolean isHideClose;
    private QYBannerListener listener;
    private BannerAdView mAdView;
    /**
     * First ad parsed from the last successful response; stays null until onSuccess finds a
     * non-null first entry.
     */
    private FlashBean mBean;
    /**
     * Runs once from the constructor, so the child exists before loadAd or showAd can be called.
     * One params object sizes both this layout and the child: full parent width, with height
     * following the content.
     */
    private void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        mAdView = new BannerAdView(context, null);
        addView(mAdView, params);
    }

    public void loadAd() {
        // c_2.a yields null when id and key pass its checks; a non-null code stops the request and
        // is reported at once through onAdError.
        ErrorCode errorCode = c_2.a(id, key);
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.a(), errorCode.b());
            }
            return;
        }
        // The request goes through the a_2 singleton's a method, and results arrive in the
        // anonymous callback below.
        a_2.a().a(id, key, width, height, new com.calsator.libs.request.c_2() {

            // Created lazily on the first result and then reused for later results of this
            // request.
            private DialogCallbackEvent eventBean;

            // type 1 = success, type 2 = error
            private void sendVideoEventBus(int type, String msg, ErrorCode errorCode) {
                // Without a listener, nothing is recorded or delivered.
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
                        listener.onAdError(errorCode.a(),errorCode.b());
                        break;
                }
            }

            @Override
            public void onError(int adtype, int code, String message) {
                // Converts the raw code and message into an ErrorCode through e_2.a before
                // reporting.
                sendVideoEventBus(2, message, e_2.a(code, message));
            }

            @Override
            public void onSuccess(int adtype, String json) {
                // Only the first entry of the parsed list is used; a null or empty list is
                // reported as ErrorCode.NO_DATA.
                List<FlashBean> beanList = FlashBean.a(json);
                if (beanList == null || beanList.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                mBean = beanList.get(0);
                // The list may hold a null first element, which is also reported as no data.
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                sendVideoEventBus(1, null, null);
            }
        });
    }

    public void showAd() {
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
                // Removes the banner child from this layout before the listener is told about the
                // close.
                removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    /**
     * Defaults to isHideClose true and a requested size of 0 by 0.
     */
    public AdBannerView(Context context, String id, String key, QYBannerListener listener) {
        this(context, id, key, listener, true, 0,0);
    }

    public AdBannerView(Context context, String id, String key, QYBannerListener listener, boolean isHideClose) {
        this(context, id, key, listener, isHideClose,0,0);
    }

    /**
     * The other constructors end here; the fields must be set before initView runs, because
     * initView reads context.
     */
    public AdBannerView(Context context, String id, String key, QYBannerListener listener, boolean isHideClose, int width, int height) {
        super(context);
        this.width=width;
        this.height=height;
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
        this.isHideClose = isHideClose;
        initView();
    }


}
