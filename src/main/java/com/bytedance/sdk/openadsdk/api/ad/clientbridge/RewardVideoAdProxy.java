/*
 * Presents an ad-side Bridge as a TTRewardVideoAd by turning each interface method into a
 * bridge.call with a distinct code from 1 to 11 and a ValueSet keyed for that code. Listeners and
 * the play-again controller are wrapped in Bridge adapters, so ad events return through
 * RewardInteractionBridge, PlayAgainControllerBridge or DownloadListenerBridge. Bidding calls go
 * through a ClientBiddingProxy built in the constructor over a separately fetched bridge. The
 * mediation manager is a new default instance on each call. Codes and keys differ from those in
 * FullScreenVideoAdProxy and must match the receiving side exactly.
 */
package com.bytedance.sdk.openadsdk.api.ad.clientbridge;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.api.ad.download.DownloadListenerBridge;
import com.bytedance.sdk.openadsdk.api.ad.callbackbridge.PlayAgainControllerBridge;
import com.bytedance.sdk.openadsdk.api.ad.callbackbridge.RewardInteractionBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.reward.MediationRewardDefaultImpl;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.Map;

public class RewardVideoAdProxy implements TTRewardVideoAd {

    public Bridge bridge;
    /**
     * Built once in the constructor and shared by win, setPrice and loss.
     */
    public TTClientBidding clientBidding;

    public RewardVideoAdProxy(Bridge bridge) {
        this.bridge = bridge;
        // code 10001 hands out the bridge used for client bidding
        Bridge adBiddingBridge = bridge.call(10001, null, Bridge.class);
        this.clientBidding =  new ClientBiddingProxy(adBiddingBridge);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x65, new RewardInteractionBridge(listener));
        bridge.call(0x1, builder.build(), Void.class);
    }

    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // Uses the same RewardInteractionBridge adapter type as the main listener, so the two
        // listeners differ only in being sent as code 2 under key 0xc9 rather than code 1 under
        // key 0x65.
        builder.add(0xc9, new RewardInteractionBridge(listener));
        bridge.call(0x2, builder.build(), Void.class);
    }

    @Override
    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // The controller is later reached through PlayAgainControllerBridge code 1, and its answer
        // comes back via PlayAgainCallbackProxy.
        builder.add(0x12d, new PlayAgainControllerBridge(controller));
        bridge.call(0x3, builder.build(), Void.class);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x191, new DownloadListenerBridge(listener));
        bridge.call(0x4, builder.build(), Void.class);
    }

    @Override
    public int getInteractionType() {
        // The Integer reply is unboxed to int, so a null reply throws NullPointerException;
        // getRewardVideoAdType and getExpirationTimestamp unbox in the same way.
        return bridge.call(0x5, null, Integer.class);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x259, activity);
        bridge.call(0x6, builder.build(), Void.class);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return bridge.call(0x7, null, Map.class);
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x321, activity);
        // The scene enum is sent as its constant name string, so a null scenes argument throws
        // NullPointerException before anything is sent.
        builder.add(0x322, scenes.name());
        builder.add(0x323, scenesName);
        bridge.call(0x8, builder.build(), Void.class);
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x385, show);
        bridge.call(0x9, builder.build(), Void.class);
    }

    @Override
    public int getRewardVideoAdType() {
        return bridge.call(0xa, null, Integer.class);
    }

    @Override
    public MediationRewardManager getMediationManager() {
        return new MediationRewardDefaultImpl();
    }

    @Override
    public long getExpirationTimestamp() {
        return bridge.call(0xb, null, Long.class);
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
