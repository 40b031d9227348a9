/*
 * Adapts a full-screen video interaction listener to the generic Bridge call protocol. The ad side
 * invokes call with an integer event code, and the matching handler forwards the event to the
 * wrapped listener with no arguments. Codes 1 to 5 map to show, video-bar click, close, video
 * complete and skip, and any other code is ignored. call always returns null, and values() exposes
 * no data.
 */
package com.bytedance.sdk.openadsdk.api.ad.callbackbridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionBridge implements Bridge {

    /**
     * Stored exactly as passed in; a null listener makes any recognised event throw
     * NullPointerException when it is dispatched.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;

    public FullScreenInteractionBridge(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public <T> T call(int code, ValueSet values, Class<T> type) {
        // The requested return type is never read, and no handler reads the ValueSet it is given.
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
                handleSkippedVideo(values);
                break;
            }
            default:
                break;
        }
        return null;
    }

    public void handleSkippedVideo(ValueSet values) {
        listener.onSkippedVideo();
    }

    public void handleAdClose(ValueSet values) {
        listener.onAdClose();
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

    @Override
    public ValueSet values() {
        return null;
    }
}
