/*
 * Implements the client bidding interface by packing each bid result into a fresh ValueSet and
 * sending it over a Bridge: win goes as code 1, loss as code 2 and setPrice as code 3. Each method
 * writes its payload under its own key range, so the receiver must read the matching keys. Nothing
 * comes back to the caller.
 */
package com.bytedance.sdk.openadsdk.api.ad.clientbridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;

public class ClientBiddingProxy implements TTClientBidding {

    public Bridge bridge;

    public ClientBiddingProxy(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void win(Double price) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x65, price);
        bridge.call(0x1, builder.build(), Void.class);
    }

    @Override
    public void setPrice(Double price) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0x12d, price);
        bridge.call(0x3, builder.build(), Void.class);
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(0xc9, price);
        builder.add(0xca, reason);
        builder.add(0xcb, winBidder);
        bridge.call(0x2, builder.build(), Void.class);
    }
}
