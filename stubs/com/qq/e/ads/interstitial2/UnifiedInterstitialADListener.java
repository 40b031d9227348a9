// Stand-in for the GDT ad SDK, which no registry serves: the interstitial listener.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onRenderSuccess();

    void onRenderFail();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();

    void onNoAD(AdError adError);

    void onADOpened();

    void onVideoCached();
}
