/*
 * Proxies rewarded video ads around one VideoDeploy, created per instance with a forwarding
 * listener. load() checks SDK readiness, a live activity and a non-empty block id, and posts one
 * onLoadedFailed at the first failure; otherwise it sets alreadyCallLoad and starts the deploy.
 * That flag gates the other calls: isValid() stays false until load() has passed its checks and
 * then asks the deploy, while show() refuses with onPlayFailed before any load() and clears the
 * flag when it goes ahead, so each load permits one show. Deploy events are re-posted to the app
 * callback on the main thread.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.crew.ad.video.VideoDeploy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;
import com.valretix.openapi.other.LenovoVideoCallback;

/**
 * description：激励视频广告的代理类
 */
public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    VideoDeploy iDeploy;

    public MGVideoAdImpl(Activity activity, String blockId, VideoCallback listener) {
        super(activity, blockId, listener);
        // The block id goes both to BaseAd, for the checks in load(), and to the deploy; the first
        // argument is the value getAdType() returns.
        iDeploy = new VideoDeploy(1, activity, blockId, new MGVideoAdImpl.ProxyListener());
    }

    @Override
    public boolean isValid() {
        // The flag becomes true only when load() passes its checks and is reset by show(), so a
        // fresh instance or an ad that has just been shown reports false here.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        // Once load() has been called, readiness is decided entirely by the deploy, so this can
        // still be false while the ad is loading or after loading has failed.
        return iDeploy.isReady();
    }


    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(6001, "ValreTixAdSDK(SDK) did not init.");
                    }
                }
            });
            return;
        }
        if (mActivity.get() != null) {
            if (mMediaBlockId == null || TextUtils.isEmpty(mMediaBlockId)) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onLoadedFailed(4008,
                                    "media block id is null");
                        }
                    }
                });
                return;
            }
            // Set before the deploy starts, so the flag is true even if loading later fails;
            // isValid() then relies on the deploy's isReady().
            alreadyCallLoad = true;
            iDeploy.load();

        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(4004,
                                "Activity is null of destroy");
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        // Delegates to the deploy only and leaves alreadyCallLoad unchanged, so isValid()
        // afterwards depends on what the deploy's isReady() returns.
        iDeploy.release();
    }

    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(2500,
                                "please call load() first");
                    }
                }
            });
            return;
        }
        // Cleared before showing, so load(), show(), show() makes the second show() post
        // onPlayFailed(2500) until load() is called again.
        alreadyCallLoad = false;
        // Passes the current activity and the block id from construction to the deploy, which runs
        // the playback.
        iDeploy.show(mActivity.get(), mMediaBlockId);
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    /**
     * Forwards deploy callbacks to the media callback on the main thread.
     */
    private class ProxyListener implements MGVideoAd.VideoCallback {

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
        public void onLoadedFailed(final int errorCode, final String message) {

            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadedFailed(errorCode, message);
                    }
                }
            });
        }

        @Override
        public void onPlay() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // A callback of this subtype receives the start event through its own
                        // start method instead of onPlay(); it never receives both.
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
        public void onPlayFailed(final int errorCode, final String message) {

            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onPlayFailed(errorCode, message);
                    }
                }
            });
        }

        @Override
        public void onReward(final boolean isReward) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        // The reward flag is forwarded unchanged, so both true and false reach the
                        // app.
                        mCallback.onReward(isReward);
                    }
                }
            });
        }
    }
}
