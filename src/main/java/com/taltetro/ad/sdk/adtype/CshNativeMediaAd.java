/*
 * Native video ad that passes each event to every listener in the inherited adListeners
 * collection. Both constructors hand BaseAd a new ThirdNativeMediaAd, one from a Context and one
 * from a container ViewGroup. Failures are also reported through AdReporter when a configuration
 * is present.
 */
package com.taltetro.ad.sdk.adtype;

import android.content.Context;
import android.view.ViewGroup;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.http.AdReporter;
import com.taltetro.ad.sdk.listener.CshNativeMediaController;
import com.taltetro.ad.sdk.listener.CshNativeMediaListener;
import com.taltetro.ad.sdk.third.ThirdNativeMediaAd;

/*
* 原生视频广告
*
*/
public class CshNativeMediaAd extends BaseAd<CshNativeMediaListener> {

    public CshNativeMediaAd(Context context, AdConfiguration adConfiguration) {
        super(context, adConfiguration, new ThirdNativeMediaAd());
    }

    public void notifyAdLoad(CshNativeMediaController shNativeMediaController) {
        for (CshNativeMediaListener adListener : adListeners) {
            adListener.onADLoad(shNativeMediaController);
        }
    }

    public void notifyVideoEnd() {
        for (CshNativeMediaListener adListener : adListeners) {
            adListener.onVideoEnd();
        }
    }
    public void notifyDownloadClick() {
        for (CshNativeMediaListener adListener : adListeners) {
            adListener.onDownloadClick();
        }
    }
    public void notifyVideoStart() {
        for (CshNativeMediaListener adListener : adListeners) {
            adListener.onVideoStart();
        }
    }

    /**
     * Listeners always get the message with {999} appended whatever adCode is, so "timeout"
     * becomes "timeout{999}". AdReporter receives the original message and adCode, and is skipped
     * when adConfiguration is null.
     */
    public void notifyFailed(int code, String message, int adCode) {
        for (CshNativeMediaListener adListener : adListeners) {
            adListener.onFailed(code, message + "{999}");
        }
        if (adConfiguration != null)
            AdReporter.reportError(context, adConfiguration.getCodeId(),
                    code, message, adCode);
    }

    /**
     * Takes a container ViewGroup instead of a Context and passes it to the matching BaseAd
     * constructor.
     */
    public CshNativeMediaAd(ViewGroup container, AdConfiguration adConfiguration) {
        super(container, adConfiguration, new ThirdNativeMediaAd());
    }
}
