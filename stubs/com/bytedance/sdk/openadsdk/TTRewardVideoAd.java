// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: a loaded reward video (never created here, since no ad loads).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdHandle;

public interface TTRewardVideoAd {
    MediationAdHandle getMediationManager();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra);

        void onSkippedVideo();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }
}
