/*
 * Express-ad loader wrapping an ExpressDeploy that the constructor builds from type 11, the
 * activity and the AdSlot. load checks SDK readiness, the activity and the slot's block id, then
 * sets alreadyCallLoad and starts the deploy. Results reach the caller only through LoadListener,
 * which posts failures and the loaded list through MainThreadScheduler.post.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.crew.ad.template.ExpressDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

import java.util.List;

public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {

    ExpressDeploy iDeploy;

    private AdSlot mAdSlot;

    public MGExpressAdImpl(Activity context, AdSlot adSlot , ExpressAdLoadCallback callback) {
        // The slot is dereferenced first, so a null AdSlot throws before the deploy exists.
        super(context, adSlot.getBlockId(), callback);
        iDeploy = new ExpressDeploy(11,context, adSlot, new LoadListener());
        mCallback = callback;
        mAdSlot = adSlot;
    }

    @Override
    public void load() {
        // Only the SDK check returns early. The activity and block-id failures (4004, 4008) sit in
        // exclusive branches, so exactly one outcome is reported per call.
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

        if (mActivity.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(4004, "Activity is null of destroy");
                    }
                }
            });
        } else {
            // The block id is read again from mAdSlot here, and TextUtils.isEmpty treats null and
            // empty alike.
            if (TextUtils.isEmpty(mAdSlot.getBlockId())) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onLoadFailed(4008, "media block id is null");
                        }
                    }
                });
            } else {
                // Nothing in this class reads the flag after it is set here.
                alreadyCallLoad = true;
                iDeploy.load();
            }
        }
    }

    @Override
    protected int getAdType() {
        return 11;
    }

    private class LoadListener implements MGExpressAd.ExpressAdLoadCallback {
        @Override
        public void onLoadFailed(final int errorCode, final String msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCode , msg);
                    }
                }
            });
        }

        @Override
        public void onLoaded(final List<ExpressNativeAdData> data) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded(data);
                    }
                }
            });
        }
    }
}
