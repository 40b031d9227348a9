// Stand-in for the GDT ad SDK, which no registry serves: the interstitial ad. It loads no ad: a load reports "no ad", and it is never valid.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private LoadAdParams loadAdParams;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        if (listener != null) listener.onNoAD(AdError.noFill());
    }

    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }
}
