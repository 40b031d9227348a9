/*
 * Proxies splash ads, which are requested through loadAndShow(). That method checks, in order, SDK
 * readiness, a live activity, a non-empty block id and a container that is still referenced, and
 * at the first failure it posts one onFailed and returns. When all the checks pass it records a
 * media request and hands the activity, container, skip view and block id to the shared
 * SplashDriver along with a new proxy listener. The proxy re-posts each driver event (click,
 * close, failure, ready, show, skip and tick) to the app's callback on the main thread, and on
 * ready it also records a cached result.
 */
package com.valretix.openapi.adT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

/**
 * description：开屏广告的代理类
 */
public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {

    /**
     * Held through weak references so this proxy does not keep the host's views alive, which means
     * either view may be gone by the time loadAndShow() runs.
     */
    WeakReference<ViewGroup> mContainer;
    /**
     * Only the container is validated; a skip view that is null or has been collected is passed to
     * the driver as null.
     */
    WeakReference<View> mSkipView;
    public MGSplashImpl(Activity activity, String blockId, ViewGroup container, View skipView, SplashCallback listener) {
        super(activity, blockId, listener);
        mContainer = new WeakReference<ViewGroup>(container);
        mSkipView = new WeakReference<View>(skipView);
    }

    @Override
    protected int getAdType() {
        return 4;
    }

    @Override
    public void load() {

    }

    @Override
    public void loadAndShow() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onFailed(6001, "ValreTixAdSDK(SDK) did not init.");
                    }
                }
            });
            return;
        }
        if (mActivity.get() != null) {

            if (TextUtils.isEmpty(mMediaBlockId)) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onFailed(4008,
                                    "media block id is null");
                        }
                    }
                });
                return;
            }

            // Checked after the block id, so when both the block id and the container are missing
            // the app receives 4008, not 4014.
            if (mContainer.get() == null) {
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onFailed(
                                    4014,
                                    "Invalid ad container, container is null or invisible.");
                        }
                    }
                });
                return;
            }
            // Runs only once every check has passed, so rejected calls are never counted as media
            // requests.
            reportMediaRequest();
            // Each call creates its own ProxyListener; the listener keeps no state and only
            // forwards events to mCallback.
            SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(),
                    mMediaBlockId, new ProxyListener());

        } else {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(4004,
                                "Activity is null of destroy");
                    }
                }
            });
        }
    }

    /**
     * Each method posts a runnable that reads mCallback when it runs and skips the call when
     * mCallback is null at that point.
     */
    private class ProxyListener implements  MGSplashAd.SplashCallback{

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
        public void onFailed(final int errorCode, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onFailed(errorCode, message);
                    }
                }
            });
        }

        @Override
        public void onReady() {
            // Recorded on the calling thread before the post, so it happens even if mCallback is
            // null when the posted runnable later runs.
            reportMediaCache();//媒体广告请求成功
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onReady();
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
        public void onSkip() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onSkip();
                    }
                }
            });
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // millisUntilFinished is final so that the runnable forwards this tick's own value; a
            // tick of 3000 posted now is delivered as 3000 even if further ticks follow before it
            // runs.
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onTick(millisUntilFinished);
                    }
                }
            });
        }
    }
}
