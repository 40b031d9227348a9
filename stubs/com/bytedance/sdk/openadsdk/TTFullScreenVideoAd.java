// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: a loaded full-screen video (never created here, since no ad loads).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdHandle;

public interface TTFullScreenVideoAd {
    MediationAdHandle getMediationManager();

    void showFullScreenVideoAd(Activity activity);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
