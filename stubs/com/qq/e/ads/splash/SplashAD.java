// Stand-in for the GDT ad SDK, which no registry serves: the splash ad. It loads no ad: showing it reports "no ad" to the listener.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    /** The older SDK's form, which fetches and shows at once: it reports "no ad" at once. */
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener);
        showFullScreenAd(container);
    }

    public void showFullScreenAd(ViewGroup container) {
        if (listener != null) listener.onNoAD(AdError.noFill());
    }
}
