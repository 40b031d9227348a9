/*
 * Wraps the shared VideoAdStrategy singleton for one media block id, turning load, show, isValid
 * and release into strategy calls keyed by mMediaBlockId. Strategy events come back through a
 * ProxyListener and are passed on to the caller's callback through MainThreadScheduler.post, with
 * a null check on the callback each time. The inherited alreadyCallLoad flag makes load come
 * before show: load sets it once its checks pass and show clears it, so every show needs a fresh
 * load. Failed preconditions are reported through the same posted callbacks rather than thrown.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixVideoAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.VideoAdStrategy;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;
import com.valretix.openapi.other.LenovoVideoCallback;

public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    public MGVideoAdImpl(Activity activity, String blockId , MGVideoAd.VideoCallback callback) {
        super(activity, blockId, callback);
    }

    @Override
    public boolean isValid() {
        // The flag is checked first, so after a show isValid stays false until load runs again,
        // whatever the strategy holds for this block id.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return VideoAdStrategy.get().isReady(mMediaBlockId);
    }

    @Override
    public void load() {
        // SDK readiness is checked before the activity, and both failures use code -1. Both return
        // before the flag is set, so a later show still fails with 2500.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(-1, "did nor init ValreTix sdk");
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
                        mCallback.onLoadedFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
            return;
        }

        alreadyCallLoad = true;
        // The request is reported only after both checks pass and the flag is set, so a load that
        // fails its preconditions produces no request report.
        reportMediaRequest();
        // The strategy reports back through a new ProxyListener built on every load call.
        VideoAdStrategy.get().init(mActivity.get() , mMediaBlockId , new ProxyListener());
    }
    @Override
    protected int getAdType() {
        return 1;
    }
    @Override
    public void release() {
        // release does not reset alreadyCallLoad, so isValid after a release depends only on what
        // the strategy reports.
        VideoAdStrategy.get().release(mMediaBlockId);
    }
    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(2500, "please call load() first");
                    }
                }
            });
            return;
        }

        // The flag is cleared before the strategy call, so one load is good for one show. A second
        // show without a new load gets 2500 from the branch above.
        alreadyCallLoad = false;
        reportMediaShow();
        VideoAdStrategy.get().show(mActivity.get(), mMediaBlockId);
    }

    /**
     * Adapts the strategy's listener to the public callback. mCallback is read inside each posted
     * runnable, so the callback in place when the runnable runs is the one notified.
     */
    private class ProxyListener implements ValretixVideoAd.AdListener {
        private boolean isShow = false;
        @Override
        public void onAdClicked(String mediaBlockId) {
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
        public void onAdDismissed(String mediaBlockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdDisplayed(String mediaBlockId) {
            isShow = true;
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // When the callback is the special start-callback subtype, only its start
                        // method runs and onPlay is skipped.
                        if (mCallback instanceof LenovoVideoCallback) {
                            ((LenovoVideoCallback) mCallback).onLenovoVideoStart();
                        } else {
                            mCallback.onPlay();
                        }
                    }
                }
            });
        }

        @Override
        public void onAdError(String mediaBlockId, final int code, final String msg) {
            // Play errors and load errors are logged under the same tag but reach different
            // callbacks: this one goes to onPlayFailed, and onAdLoadFailed goes to onLoadedFailed.
            Log.d("tag_valretix", "play failed , code=" + code + "  msg=" + msg);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(code, msg);
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final int code, final String msg) {
            Log.d("tag_valretix", "load failed , code=" + code + "  msg=" + msg);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(code, msg);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded() {
            // The cache report runs on the calling thread before the onLoaded post, so it always
            // comes before the caller is told.
            reportMediaCache();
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
        public void onReward(String mediaBlockId, final boolean reward) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onReward(reward);
                    }
                }
            });
        }
    }

}
