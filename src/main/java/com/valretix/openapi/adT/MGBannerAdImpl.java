/*
 * Banner wrapper that builds one BannerDeploy at construction, from type 7, the activity, the
 * AdSlot and a ProxyListener, and drives it through load, show, isValid and destroy. ProxyListener
 * receives the deploy's events and posts each one through MainThreadScheduler.post to the callback
 * held in this class's own mCallback field. alreadyCallLoad is set only by a load that passes its
 * checks and is cleared by show. As a result, isValid reports the deploy's readiness only between
 * those two calls. Failed preconditions are posted as onLoadFailed with fixed codes instead of
 * being thrown.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.crew.ad.banner.BannerDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {


    BannerDeploy iDeploy;

    private AdSlot mAdSlot;

    /**
     * This field hides the inherited mCallback of the same name. Code in this class, ProxyListener
     * included, therefore reads this copy, which the constructor sets.
     */
    private BannerAdCallback mCallback;

    public MGBannerAdImpl(Activity context, AdSlot adSlot , BannerAdCallback callback) {
        // adSlot is dereferenced before anything else, so a null slot throws here.
        super(context, adSlot.getBlockId(), callback);
        mCallback = callback;
        // The deploy is created once per instance and holds the ProxyListener. load and show reuse
        // it, and destroy releases it.
        iDeploy = new BannerDeploy(7,context, adSlot, new ProxyListener());
        mAdSlot = adSlot;
    }

    /**
     * The method names mirror BannerAdCallback, onCLose included, so each event is forwarded to
     * the same-named method on the caller's callback.
     */
    private class ProxyListener implements BannerAdCallback {

        @Override
        public void onLoaded() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onLoadFailed(final int errorCode , final String msg) {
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
        public void onShow() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onShowFailed(final int errorCode, final String msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(errorCode , msg);
                    }
                }
            });
        }

        @Override
        public void onClick() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onCLose() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onCLose();
                    }
                }
            });
        }
    }

    @Override
    public void destroy(){
        // destroy leaves alreadyCallLoad as it is, so isValid after destroy still asks the deploy.
        iDeploy.release();
    }

    @Override
    public boolean isValid() {
        // Returns false and logs a line when no load has passed its checks since the last show;
        // otherwise the deploy alone decides.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isReady: false, by didn't call load()");
        } else {
            return iDeploy.isReady();
        }
        return false;
    }

    @Override
    public void load() {
        // The checks run in this order: SDK (6001, returns), then activity (4004), then empty
        // block id (4008). The flag is set and the deploy loaded only when all three pass.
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
            // TextUtils.isEmpty treats a null id and an empty id alike, so both give 4008.
            if (TextUtils.isEmpty(mMediaBlockId)) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onLoadFailed(4008, "media block id is null");
                        }
                    }
                });
            } else {
                alreadyCallLoad = true;
                iDeploy.load();
            }
        }
    }

    @Override
    public void show(final ViewGroup bannerAdView) {
        // show does not check alreadyCallLoad. With a live activity it clears the flag and hands
        // the container to the deploy; with no activity it posts code 2009 through onLoadFailed.
        if (mActivity.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(2009, "activity is null or have been destroy");
                    }
                }
            });
        } else {
            alreadyCallLoad = false;
            iDeploy.show(bannerAdView);
        }
    }

    @Override
    protected int getAdType() {
        return 7;
    }

}
