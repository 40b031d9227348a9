// Stand-in for the Pangle (GroMore) ad SDK, which no registry serves: the state of a loaded ad (never created here, since no ad loads).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationAdHandle {
    boolean isReady();

    boolean isExpress();

    void destroy();
}
