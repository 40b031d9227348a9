/*
 * Adapts a rewarded video interaction listener to the Bridge protocol, dispatching event codes 1
 * to 8 to show, bar-click, close, complete, error, reward-verify, reward-arrived and skip. Only
 * the two reward events carry a payload, which is unpacked from the ValueSet by fixed integer keys
 * and passed on in order. Unknown codes are ignored, and every call returns null.
 * RewardVideoAdProxy builds one instance for the normal listener and a separate one for the
 * play-again listener, so both answer to the same codes.
 */
package com.bytedance.sdk.openadsdk.api.ad.callbackbridge;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardInteractionBridge implements Bridge {

    /**
     * Stored exactly as passed in; a null listener makes any recognised event throw
     * NullPointerException.
     */
    public TTRewardVideoAd.RewardAdInteractionListener listener;

    public RewardInteractionBridge(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public <T> T call(int code, ValueSet values, Class<T> type) {
        switch (code) {
            case 0x1: {
                handleAdShow(values);
                break;
            }
            case 0x2: {
                handleAdVideoBarClick(values);
                break;
            }
            case 0x3: {
                handleAdClose(values);
                break;
            }
            case 0x4: {
                handleVideoComplete(values);
                break;
            }
            case 0x5: {
                handleVideoError(values);
                break;
            }
            case 0x6: {
                handleRewardVerify(values);
                break;
            }
            case 0x7: {
                handleRewardArrived(values);
                break;
            }
            case 0x8: {
                handleSkippedVideo(values);
                break;
            }
            default:
                break;
        }
        return null;
    }

    public void handleVideoError(ValueSet values) {
        listener.onVideoError();
    }

    public void handleAdClose(ValueSet values) {
        listener.onAdClose();
    }

    public void handleRewardVerify(ValueSet values) {
        // Reads five values under consecutive keys 0x259 to 0x25d, typed boolean, int, String,
        // int, String, and passes them to onRewardVerify in that order; these keys must match what
        // the sending side writes.
        boolean key = values.booleanValue(0x259);
        int key2 = values.intValue(0x25a);
        String key3 = values.stringValue(0x25b);
        int key4 = values.intValue(0x25c);
        String key5 = values.stringValue(0x25d);
        listener.onRewardVerify(key, key2, key3, key4, key5);
    }

    public void handleSkippedVideo(ValueSet values) {
        listener.onSkippedVideo();
    }

    public void handleAdShow(ValueSet values) {
        listener.onAdShow();
    }

    public void handleVideoComplete(ValueSet values) {
        listener.onVideoComplete();
    }

    public void handleAdVideoBarClick(ValueSet values) {
        listener.onAdVideoBarClick();
    }

    public void handleRewardArrived(ValueSet values) {
        // Keys 0x2bd, 0x2be and 0x2bf carry a boolean, an int and a Bundle for onRewardArrived,
        // with the Bundle fetched through objectValue typed as Bundle.
        boolean key = values.booleanValue(0x2bd);
        int key2 = values.intValue(0x2be);
        Bundle extraData = values.objectValue(0x2bf, Bundle.class);
        listener.onRewardArrived(key, key2, extraData);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
