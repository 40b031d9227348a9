// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: the fallback network of a splash request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    private final String network;
    private final String codeId;
    private final String appId;
    private final String appKey;

    public MediationSplashRequestInfo(String network, String codeId, String appId, String appKey) {
        this.network = network;
        this.codeId = codeId;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getCodeId() {
        return codeId;
    }
}
