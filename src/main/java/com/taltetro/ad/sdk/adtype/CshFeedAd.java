package com.taltetro.ad.sdk.adtype;

import android.content.Context;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.listener.CshFeedListener;
import com.taltetro.ad.sdk.listener.CshNative;
import com.taltetro.ad.sdk.log.LogData;
import com.taltetro.ad.sdk.log.LogHelper;
import com.taltetro.ad.sdk.third.ThirdFeedAd;

import java.util.List;

/**
 * Feed ad
 *
 */

public class CshFeedAd extends BaseAd<CshFeedListener> {

    public CshFeedAd(Context context, AdConfiguration adConfiguration) {
        // Only the ThirdFeedAd instance differs from the other ad types' constructors.
        super(context, adConfiguration, new ThirdFeedAd());
    }

    /**
     * Binds log data without a request id to the ads and notifies listeners
     * @param adCode  ad code
     * @param nativeADList ads
     */
    public void notifyDefaultFeedLoad(int adCode, List<CshNative> nativeADList) {
        // Built without a request id, unlike notifyFeedLoad.
        LogData ld = new LogData(getContext(),
                getAdConfiguration().getCodeId(),
                adCode);
        // Listeners receive the list returned by bindLogData, not the one passed in.
        nativeADList = LogHelper.bindLogData(ld,nativeADList);

        // Every listener gets the same list instance.
        for (CshFeedListener adListener : adListeners) {
            adListener.onFeedLoad(nativeADList);
        }
    }

    /**
     * Binds log data to the loaded ads and notifies listeners
     * @param adCode ad code
     * @param requestId request id
     * @param nativeADList ads
     */
    @Override
    public void notifyFeedLoad(int adCode, String requestId, List<CshNative> nativeADList) {
        LogData ld = new LogData(getContext(),
                getAdConfiguration().getCodeId(),
                requestId,
                adCode);
        nativeADList = LogHelper.bindLogData(ld,nativeADList);
        for (CshFeedListener adListener : adListeners) {
            adListener.onFeedLoad(nativeADList);
        }
    }
}
