/*
 * Carries the app's play-again answer back to the ad side. onConditionReturn puts the Bundle under
 * key 0x65 in a new ValueSet and sends it as code 1 over the Bridge that PlayAgainControllerBridge
 * took from the request.
 */
package com.bytedance.sdk.openadsdk.api.ad.clientbridge;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;

public class PlayAgainCallbackProxy implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    public Bridge bridge;

    public PlayAgainCallbackProxy(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x65, bundle);
        bridge.call(0x1, builder.build(), Void.class);
    }
}
