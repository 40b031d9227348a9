/*
 * Splash ad built on CshAd with a ThirdSplashAd. It holds a duration, an optional skip container
 * and a style flag, which the overridden getters expose. Exposure, dismissal and countdown ticks
 * go to every registered CshSplashListener. reportSplashAdExposure first notifies listeners and
 * then reports the exposure through AdReporter.
 */
package com.taltetro.ad.sdk.adtype;

import android.view.View;
import android.view.ViewGroup;

import com.taltetro.ad.sdk.base.CshAd;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.http.AdReporter;
import com.taltetro.ad.sdk.listener.CshSplashListener;
import com.taltetro.ad.sdk.third.ThirdSplashAd;

/*
* 开屏广告
*
*/
public class CshSplashAd extends CshAd<CshSplashListener> {

    public long splashDuration;
    public boolean styleUnity; //广告样式

    public View skipContainer;

    /**
     * Leaves skipContainer null and styleUnity false.
     */
    public CshSplashAd(ViewGroup container, AdConfiguration adConfiguration, long splashDuration) {
        super(container, adConfiguration, new ThirdSplashAd());
        this.splashDuration = splashDuration;
    }


    /**
     * The only constructor that sets styleUnity; here the skip container must be a ViewGroup.
     */
    public CshSplashAd(ViewGroup container, ViewGroup skipContainer, AdConfiguration adConfiguration, long splashDuration, boolean styleUnity) {
        super(container, adConfiguration, new ThirdSplashAd());
        this.splashDuration = splashDuration;
        this.skipContainer = skipContainer;
        this.styleUnity = styleUnity;
    }
    /**
     * Accepts any View as the skip container, while styleUnity stays false.
     */
    public CshSplashAd(ViewGroup container, View skipContainer, AdConfiguration adConfiguration, long splashDuration) {
        super(container, adConfiguration, new ThirdSplashAd());
        this.splashDuration = splashDuration;
        this.skipContainer = skipContainer;
    }

    @Override
    public long getSplashDuration() {
        return splashDuration;
    }

    @Override
    public boolean getStyleUnity() { return styleUnity; }

    @Override
    public View getSkipContainer() { return skipContainer; }

    @Override
    public void notifySplashAdExposure() {
        for (CshSplashListener adListener : adListeners) {
            adListener.onAdExposure();
        }
    }

    @Override
    public void notifySplashAdDismissed() {
        for (CshSplashListener adListener : adListeners) {
            adListener.onDismissed();
        }
    }

    @Override
    public void notifySplashAdTick(int millisUntilFinished) {
        // Passes the remaining countdown value unchanged to each listener.
        for (CshSplashListener adListener : adListeners) {
            adListener.onAdTick(millisUntilFinished);
        }

    }

    @Override
    public void reportSplashAdExposure(int adCode , String requestId) {
        notifySplashAdExposure();
        //上报CSH曝光数据
        AdReporter.reportExposure(getContext(),getAdConfiguration().getCodeId(),requestId,adCode);
    }
}
