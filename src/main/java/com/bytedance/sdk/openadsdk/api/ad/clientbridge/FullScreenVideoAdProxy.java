/*
 * Wraps an ad-side Bridge so app code can use it as a TTFullScreenVideoAd. Each interface method
 * becomes a bridge.call with its own code, with arguments packed into a fresh ValueSet under keys
 * tied to that code. Listeners are wrapped in Bridge adapters before sending, so later ad events
 * flow back through FullScreenInteractionBridge or DownloadListenerBridge. The constructor fetches
 * a second bridge once, and the bidding methods delegate to a ClientBiddingProxy over it. The
 * mediation manager is a new default instance created on each call, not obtained through the
 * bridge.
 */
package com.bytedance.sdk.openadsdk.api.ad.clientbridge;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.api.ad.download.DownloadListenerBridge;
import com.bytedance.sdk.openadsdk.api.ad.callbackbridge.FullScreenInteractionBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.interstitialfull.MediationInterstitialFullDefaultImpl;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import java.util.Map;

public class FullScreenVideoAdProxy implements TTFullScreenVideoAd {

    public Bridge bridge;
    /**
     * Built once in the constructor and shared by win, setPrice and loss.
     */
    public TTClientBidding clientBidding;

    public FullScreenVideoAdProxy(Bridge bridge) {
        this.bridge = bridge;
        // code 10001 hands out the bridge used for client bidding
        Bridge adBiddingBridge = bridge.call(10001, null, Bridge.class);
        this.clientBidding =  new ClientBiddingProxy(adBiddingBridge);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // Each call wraps the listener in a new adapter instance.
        builder.add(0x65, new FullScreenInteractionBridge(listener));
        bridge.call(0x1, builder.build(), Void.class);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0xc9, new DownloadListenerBridge(listener));
        bridge.call(0x2, builder.build(), Void.class);
    }

    @Override
    public int getInteractionType() {
        // The Integer reply is unboxed to int, so a null reply throws NullPointerException; the
        // same holds for getFullVideoAdType and, with Long, getExpirationTimestamp.
        return bridge.call(0x3, null, Integer.class);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x191, activity);
        bridge.call(0x4, builder.build(), Void.class);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x1f5, activity);
        // The scene enum is sent as its constant name string, so a null scenes argument throws
        // NullPointerException before anything is sent.
        builder.add(0x1f6, scenes.name());
        builder.add(0x1f7, scenesName);
        bridge.call(0x5, builder.build(), Void.class);
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x259, show);
        bridge.call(0x6, builder.build(), Void.class);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Returns the Map as the bridge supplies it, through an unchecked conversion from the raw
        // Map type.
        return bridge.call(0x7, null, Map.class);
    }

    @Override
    public int getFullVideoAdType() {
        return bridge.call(0x8, null, Integer.class);
    }

    @Override
    public MediationFullScreenManager getMediationManager() {
        return new MediationInterstitialFullDefaultImpl();
    }

    @Override
    public long getExpirationTimestamp() {
        return bridge.call(0x9, null, Long.class);
    }

    @Override
    public void win(Double price) {
        clientBidding.win(price);
    }

    @Override
    public void setPrice(Double price) {
        clientBidding.setPrice(price);
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
        clientBidding.loss(price, reason, winBidder);
    }
}
