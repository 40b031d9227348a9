/*
 * Loads one interstitial ad and shows it in DialogAdvertActivity, reporting its lifecycle to a
 * QYInterstitialListener. loadAd checks id and key with c_2.a, requests through the b method of
 * the request singleton, and keeps the first parsed FlashBean. The bean is rejected with NO_DATA
 * when q.c holds for mBean.V (if J is 8) or for mBean.b() (otherwise). showAd registers
 * mMyEventListener with the c.a_2 singleton and then starts the activity with the bean as an
 * extra. Events from that singleton map to ready, click and close. The first close of a show
 * unregisters the listener, and isClose keeps repeated close events from reaching the caller.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.c.a_2;
import com.calsator.libs.c.b_2;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.e.e_2;
import com.calsator.libs.e.q;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.sdks.c_2;
import com.calsator.libs.ui.activity.DialogAdvertActivity;

import java.util.List;

public class QYInterstitialAd {

    private Context context;
    /**
     * Reset to false by each showAd and set on the first close event, so at most one onAdClose is
     * delivered per show.
     */
    private boolean isClose = false;
    /**
     * Requested size passed to the request in loadAd; 0 by 0 with the four-argument constructor.
     */
    private int width;
    private int height;
    private String id;
    private String key;
    private QYInterstitialListener listener;
    private FlashBean mBean;
    // event types: 4 = click, 5 = close, 6 = ready
    private b_2 mMyEventListener = new b_2() {
        @Override
        public void onCallEvent(DialogCallbackEvent eventBean) {
            if (eventBean == null || listener == null) {
                return;
            }
            switch (eventBean.a()) {
                case 6:
                    listener.onAdReady();
                    break;
                case 4:
                    listener.onAdClick();
                    break;
                case 5:
                    // The listener removes itself from the same singleton it was added to in
                    // showAd, so later events are not received until the next show registers it
                    // again.
                    if (!isClose) {
                        listener.onAdClose();
                        isClose = true;
                        a_2.a().b(mMyEventListener);
                    }

                    break;
            }
        }
    };

    public QYInterstitialAd(Context context, String id, String key, QYInterstitialListener listener) {
        this(context,id,key,listener,0,0);
    }

    public QYInterstitialAd(Context context, String id, String key, QYInterstitialListener listener, int width, int height ) {
        this.width=width;
        this.height=height;
        this.context = context;
        this.id = id;
        this.key = key;
        this.listener = listener;
    }

    public void loadAd() {
        ErrorCode errorCode = c_2.a(id, key);
        if (errorCode != null) {
            if (listener != null) {
                listener.onAdError(errorCode.a(), errorCode.b());
            }
            return;
        }
        // Uses the b method of the request singleton, whereas the banner classes use a and the
        // native class uses c.
        com.calsator.libs.request.a_2.a().b(id, key, width, height, new com.calsator.libs.request.c_2() {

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
                sendVideoEventBus(2, message, e_2.a(code, message));
            }

            @Override
            public void onSuccess(int adtype, String json) {

                List<FlashBean> beanList = FlashBean.a(json);
                if (beanList == null || beanList.isEmpty()) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                mBean = beanList.get(0);
                if (mBean == null) {
                    sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                // J selects which field q.c checks: V when J is 8, and b() for every other value;
                // a true result is reported as ErrorCode.NO_DATA.
                if (mBean.J == 8) {
                    if (q.c(mBean.V)) {
                        sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                        return;
                    }
                } else {
                    if (q.c(mBean.b())) {
                        sendVideoEventBus(2, "无数据", ErrorCode.NO_DATA);
                        return;
                    }
                }
                sendVideoEventBus(1, null, null);
            }
        });
    }

    public void showAd() {
        // Without a loaded bean nothing happens, and the listener is not told.
        if (mBean == null) {
            return;
        }
        // Reset before registering, so a close from this show is delivered even after an earlier
        // show has already closed.
        isClose = false;
        // Registered before the activity starts, so events from that activity reach
        // mMyEventListener.
        a_2.a().a(mMyEventListener);
        Intent intent = new Intent(context, DialogAdvertActivity.class);
        // The bean is passed as an Intent extra, which compiles only because FlashBean is
        // Serializable or Parcelable.
        intent.putExtra("bean", mBean);
        context.startActivity(intent);
    }


}
