package com.valretix;

/**
 * Stand-in for the Valretix (MobGi) ad SDK's settings, which no registry serves: it keeps the app
 * key and the init callback that the stand-in ValreTixAdSDK reports to.
 */
public final class MGAdConfig {
    private final String appKey;
    private final ValreTixAdSDK.InitCallback initCallback;

    private MGAdConfig(Builder builder) {
        appKey = builder.appKey;
        initCallback = builder.initCallback;
    }

    public String getAppKey() {
        return appKey;
    }

    public ValreTixAdSDK.InitCallback getInitCallback() {
        return initCallback;
    }

    public static final class Builder {
        private String appKey;
        private ValreTixAdSDK.InitCallback initCallback;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setInitCallback(ValreTixAdSDK.InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder check() {
            return this;
        }

        public Builder debug() {
            return this;
        }

        public MGAdConfig build() {
            return new MGAdConfig(this);
        }
    }
}
