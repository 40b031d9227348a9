/*
 * Interstitial wrapper around an InterstitialDeploy that the constructor builds from type 2, the
 * activity, the block id and a ProxyListener. load runs the SDK, activity and block-id checks,
 * then sets alreadyCallLoad and starts the deploy. show requires that flag, clears it and asks the
 * deploy to show the block id, so one load serves one show. isValid returns the deploy's readiness
 * only while the flag is set, and release releases the deploy without touching the flag. Each
 * deploy event is posted through MainThreadScheduler.post to the inherited callback.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.crew.ad.insertstitial.InterstitialDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

public class MGInterstitialAdImpl extends BaseAd<MGInterstitialAd.InterstitialCallback> implements MGInterstitialAd {


    InterstitialDeploy iDepoy;

    public MGInterstitialAdImpl(Activity activity, String blockId, MGInterstitialAd.InterstitialCallback callback) {
        super(activity, blockId, callback);
        // The constructor does not validate blockId, so the deploy exists even when the id is
        // empty; load reports that case as 4008.
        iDepoy = new InterstitialDeploy(2,activity , blockId , new ProxyListener());
    }


    @Override
    public boolean isValid() {
        // Without a load since the last show, isValid logs and returns false without asking the
        // deploy.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
        } else {
            return iDepoy.isReady();
        }
        return false;
    }

    @Override
    public void load() {
        // Only this SDK failure (6001) returns early. The activity (4004) and block-id (4008)
        // failures are exclusive branches below.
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
            // TextUtils.isEmpty also covers null, so both a null id and an empty id give 4008.
            if (mMediaBlockId == null || TextUtils.isEmpty(mMediaBlockId)) {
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
                iDepoy.load();
            }

        }

    }

    @Override
    public void release() {
        // The flag keeps its value, so after release isValid depends on what the deploy reports.
        iDepoy.release();
    }

    @Override
    public void show() {
        // With no successful load before it, show posts 2500 through onShowFailed and leaves the
        // deploy untouched.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(2500, "please call load() first");
                    }
                }
            });
            return;
        }

        // The flag is cleared before the deploy call, so a second show before another load fails
        // with 2500 even if the deploy still holds an ad.
        alreadyCallLoad = false;
        // Only the block id is passed, because the deploy received the activity at construction.
        iDepoy.show(mMediaBlockId);
    }

    @Override
    protected int getAdType() {
        return 2;
    }


    /**
     * ProxyListener implements the same callback interface the caller supplies. Each method posts
     * a runnable that forwards to the same-named method on mCallback, read when the runnable runs.
     */
    private class ProxyListener implements MGInterstitialAd.InterstitialCallback {

        @Override
        public void onLoadFailed(final int errorCode, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCode, message);
                    }
                }
            });
        }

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
        public void onShowFailed(final int errorCode, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(errorCode, message);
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
        public void onClose() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
        }
    }
}
