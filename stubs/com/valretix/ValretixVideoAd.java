package com.valretix;

import android.app.Activity;

/**
 * Stand-in for the Valretix reward-video ad SDK, which no registry serves: it loads no ad. Its
 * load reports "no fill" to the listener, nothing is ever ready, and a show reports the same error.
 */
public class ValretixVideoAd {

    public interface AdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String msg);

        void onAdDisplayed(String blockId);

        void onAdClicked(String blockId);

        void onAdDismissed(String blockId, boolean reward);

        void onAdError(String blockId, int code, String message);
    }

    private static final int NO_FILL = 204;

    private final AdListener listener;

    public ValretixVideoAd(Activity activity, AdListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onAdLoadFailed(NO_FILL, "no fill");
        }
    }

    public boolean isReady(String blockId) {
        return false;
    }

    public void show(Activity activity, String blockId) {
        if (listener != null) {
            listener.onAdError(blockId, NO_FILL, "no fill");
        }
    }
}
