// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: the mediation part of an ad request.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final MediationSplashRequestInfo splashRequestInfo;
    private final Map<String, Object> extraObjects;

    private MediationAdSlot(Builder builder) {
        splashRequestInfo = builder.splashRequestInfo;
        extraObjects = builder.extraObjects;
    }

    public Map<String, Object> getExtraObjects() {
        return extraObjects;
    }

    public static class Builder {
        private MediationSplashRequestInfo splashRequestInfo;
        private final Map<String, Object> extraObjects = new HashMap<>();

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            splashRequestInfo = info;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extraObjects.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
