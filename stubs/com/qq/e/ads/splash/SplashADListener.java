// Stand-in for the GDT ad SDK, which no registry serves: the splash listener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    // the older SDK's listeners lack these two
    default void onADExposure() {
    }

    default void onADLoaded(long expireTimestamp) {
    }
}
