package com.valretix;

import android.content.Context;

/**
 * Stand-in for the Valretix (MobGi) ad SDK's entry, which no registry serves: it starts no SDK and
 * loads no ad; an init reports to its callback that no ad SDK is present.
 */
public final class ValreTixAdSDK {

    public interface InitCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    private ValreTixAdSDK() {
    }

    public static void init(Context context, MGAdConfig config) {
        report(config.getInitCallback());
    }

    public static void init(Context context, String appKey, InitCallback callback) {
        report(callback);
    }

    public static void onAppExit() {
    }

    private static void report(InitCallback callback) {
        if (callback != null) {
            callback.onError(new IllegalStateException("no ad SDK in this build"));
        }
    }
}
