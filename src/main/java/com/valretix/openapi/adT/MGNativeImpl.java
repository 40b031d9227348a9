/*
 * Wraps a native-ad loader so that an app's load request is checked before it is delegated, and
 * every result reaches the app's callback on the main thread. load() checks, in order, that the
 * SDK is ready, that the activity is still available and that the slot's block id is not empty;
 * each failed check posts one onLoadFailed and returns. Only when all of them pass does it set
 * alreadyCallLoad and start the NativeDeploy. The deploy reports through the inner proxy listener,
 * which re-posts each result to mCallback.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.core.crew.ad.nativeADV2.NativeDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

import java.util.List;

/**
 * description： native ad proxy
 */
public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {


    /**
     * Initialised as a field so it already exists when the constructor hands it to NativeDeploy;
     * the deploy reports to this proxy and never to the app callback directly.
     */
    private ProxyListener mProxyListener = new ProxyListener();

    NativeDeploy iDeploy;
    private AdSlot mAdSlot;

    public MGNativeImpl(Activity activity, AdSlot adSlot, NativeAdLoadCallback listener) {
        super(activity, adSlot.getBlockId(), listener);
        // The first argument is the same value that getAdType() returns for this class.
        this.iDeploy = new NativeDeploy(10, activity, adSlot, mProxyListener);
        mAdSlot =  adSlot;
    }


    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(6001, "ValreTixAdSDK(SDK) did not init.");
                    }
                }
            });
            return;
        }
        // A null from mActivity.get() goes to the else branch, which reports failure 4004.
        if (mActivity.get() != null) {
            if (TextUtils.isEmpty(mAdSlot.getBlockId())) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onLoadFailed(4008, "media block id is null");
                        }
                    }
                });
                return;
            }

            // Set only after every check has passed, so a rejected call leaves the flag unchanged.
            alreadyCallLoad = true;
            iDeploy.load();

        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(4004, "Activity is null of destroy");
                    }
                }
            });
        }
    }

    @Override
    protected int getAdType() {
        return 10;
    }

    private class ProxyListener implements MGNativeAd.NativeAdLoadCallback {

        @Override
        public void onLoadFailed(final int errorCOde, final String msg) {

            // Posting moves the app's code onto the main thread whichever thread the deploy
            // reports from; mCallback is read when the runnable runs, not when it is posted.
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCOde, msg);
                    }
                }
            });

        }

        @Override
        public void onLoaded(final List<NativeData> ads) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded(ads);
                    }
                }
            });
        }

    }
}
