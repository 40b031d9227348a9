// Stand-in for the GDT ad SDK, which no registry serves: the splash ad. It loads no ad: showing it reports "no ad" to the listener.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void showFullScreenAd(ViewGroup container) {
        if (listener != null) listener.onNoAD(AdError.noFill());
    }
}
