/*
 * Starts the Sigmob ad SDK once per process through a lazily created singleton, calling the base
 * tracking hooks before and after the start. The two-argument initSDK passes no callback; a static
 * flag skips repeat starts, but the callback still succeeds on every call.
 */
package com.zaltelio.network.sigmob;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.zaltelio.core.bean.BaseAdConfig;
import com.zaltelio.core.common.BaseInitManager;
import com.zaltelio.core.common.InitCallback;

public class SigmobInitManager extends BaseInitManager {

    public static SigmobInitManager sInstance;

    /**
     * Shared by all instances and set only after startWithOptions returns normally, so a failed
     * start is tried again on the next call.
     */
    public static boolean isSuccess = false;

    public static synchronized SigmobInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new SigmobInitManager();
        }
        return sInstance;
    }


    @Override
    public synchronized void initSDK(Context context, final BaseAdConfig config) {
        initSDK(context, config, null);
    }

    public synchronized void initSDK(Context context, final BaseAdConfig config, InitCallback callback) {
        try {
            if (!isSuccess) {
                trackingStart(config);
                // A null config or mSdkConfig, or any SDK exception, goes to the catch block,
                // which reports it to the callback instead of rethrowing.
                WindAds.sharedAds().startWithOptions(context, new WindAdOptions(config.mSdkConfig.appId, config.mSdkConfig.appKey));
                isSuccess = true;
                trackingAdsInitSucc(config);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }


    @Override
    public String getVersion() {
        return WindAds.getVersion();
    }

    public static String getName() {
        return "SIGMOB";
    }
}
