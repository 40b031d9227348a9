/*
 * Receives the ad side's play-again request through the Bridge protocol and hands it to the app's
 * RewardAdPlayAgainController. The reply channel is wrapped so the controller can answer later.
 * Only code 1 is handled; any other code returns null with no effect.
 */
package com.bytedance.sdk.openadsdk.api.ad.callbackbridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.api.ad.clientbridge.PlayAgainCallbackProxy;

public class PlayAgainControllerBridge implements Bridge {

    public TTRewardVideoAd.RewardAdPlayAgainController controller;

    public PlayAgainControllerBridge(TTRewardVideoAd.RewardAdPlayAgainController controller) {
        this.controller = controller;
    }

    @Override
    public <T> T call(int code, ValueSet values, Class<T> type) {
        if (code == 0x1) {
            dispatchPlayAgain(values);
        }
        return null;
    }

    public void dispatchPlayAgain(ValueSet values) {
        // Key 0x65 carries the integer passed to getPlayAgainCondition, and key 0x66 carries the
        // Bridge the answer goes back through; PlayAgainCallbackProxy forwards onConditionReturn
        // to that Bridge as code 1.
        int key = values.intValue(0x65);
        Bridge callbackBridge = values.objectValue(0x66, Bridge.class);
        PlayAgainCallbackProxy callbackProxy = new PlayAgainCallbackProxy(callbackBridge);
        controller.getPlayAgainCondition(key, callbackProxy);
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
