// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: the SDK entry. Every loader that it hands out fills no request: each load reports
// "no ad" to its listener, so the app's flow goes on. It has no mediation manager (null), which
// the callers check.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;

import java.util.List;

public class TTAdSdk {
    /** The code that the stand-in reports for every request: there is no ad to fill it. */
    public static final int NO_FILL = 20001;
    private static final String NO_FILL_MESSAGE = "no ad (stand-in ad SDK)";

    public interface MediationManager {
        void preload(Activity activity, List<MediationPreloadRequestInfo> requests, int concurrent, int interval);
    }

    private static final TTAdNative NO_FILL_LOADER = new TTAdNative() {
        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            if (listener != null) listener.onError(NO_FILL, NO_FILL_MESSAGE);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            if (listener != null) listener.onError(NO_FILL, NO_FILL_MESSAGE);
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            if (listener != null) listener.onError(NO_FILL, NO_FILL_MESSAGE);
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMs) {
            if (listener != null) listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MESSAGE));
        }
    };

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NO_FILL_LOADER;
        }
    };

    private static String appId;

    /** Keeps the app id; the stand-in needs nothing else to start. */
    public static void init(Context context, String id) {
        appId = id;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static MediationManager getMediationManager() {
        return null;
    }
}
