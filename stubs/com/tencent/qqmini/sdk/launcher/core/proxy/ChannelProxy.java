// Stand-in for the QQ mini-game SDK's channel proxy, which no registry serves. Its stand-in in
// ProxyManager signs a mini game's user agreement on this device: it stores the signature in
// UserAgreementStore (there is no QQ server here) and reports success.
package com.tencent.qqmini.sdk.launcher.core.proxy;

public interface ChannelProxy {
    interface SignCallback {
        void onResult(boolean success);
    }

    void signMiniGameUserAgreement(String appId, String version, SignCallback callback);
}
