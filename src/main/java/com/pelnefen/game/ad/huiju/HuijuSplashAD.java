/*
 * Wraps the ad SDK's splash ad and uses the base class's timeout. load() builds a slot from the
 * placement id alone, asks the SDK to draw into mContainer, raises loading and starts the timeout.
 * show() makes the same request whenever no load has succeeded yet, so it also works without a
 * prior load(). The success and error callbacks set the flags and clear the timeout. If neither
 * callback arrives in time, handlerTimeOut reports "load time out".
 */
package com.pelnefen.game.ad.huiju;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.joomob.sdk.common.ads.AdError;
import com.joomob.sdk.common.ads.JMADManager;
import com.joomob.sdk.common.ads.JmAdSlot;
import com.joomob.sdk.common.ads.listener.JmSplashListener;
import com.joomob.sdk.common.proxy.ISplashAd;
import com.joomob.sdk.common.proxy.JMAD;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;

@Keep
public class HuijuSplashAD extends BaseAd {
    private static final String TAG = HuijuSplashAD.class.getSimpleName();
    JmSplashListener splashAdListener;
    /**
     * Created lazily by whichever runs first, load() or show(), and reused afterwards.
     */
    JMAD jmAd;

    public HuijuSplashAD(Context context, ViewGroup container,
                         AdConfig adCfg, int timeout, IAdListener adListener) {
        super(context, container, adCfg, timeout, adListener);
    }

    @Override
    protected void onInit() {
        splashAdListener = new JmSplashListener() {
            @Override
            public void onRequestSuccess() {
                LetoTrace.d(TAG, "onRequestSuccess");
                mFailed = false;
                loading = false;
                loaded = true;
                // Clearing the timeout here stops handlerTimeOut from also reporting a failure
                // after the ad has loaded.
                clearTimeout();
                if (mAdListener != null) {
                    mAdListener.onAdLoaded(mAdInfo, 1);
                }
            }

            @Override
            public void onDisplayAd(ISplashAd splashAd) {
                LetoTrace.d(TAG, "onAdShow");
                if (mAdListener != null) {
                    mAdListener.onPresent(mAdInfo);
                }
            }

            @Override
            public void onClickAd() {
                LetoTrace.d(TAG, "onClickAd");
                if (mAdListener != null) {
                    mAdListener.onClick(mAdInfo);
                }
            }

            @Override
            public void onCloseAd() {
                LetoTrace.d(TAG, "onClickAd");
                if (mAdListener != null) {
                    mAdListener.onDismissed(mAdInfo);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                LetoTrace.d(TAG, "onAdError: " + adError.getErrorMsg());
                mFailed = true;
                loading = false;
                loaded = false;
                // The timeout is cleared on error as well, so the listener receives one onFailed
                // rather than two.
                clearTimeout();
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, adError.getErrorMsg());
                }
            }
        };
    }

    /**
     * The timeout only notifies the listener and leaves loading, loaded and mFailed as they were.
     */
    @Override
    protected void handlerTimeOut() {
        if (mAdListener != null) {
            mAdListener.onFailed(mAdInfo, "load time out");
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            if (mContext instanceof Activity) {
                if (jmAd == null) {
                    jmAd = JMADManager.getInstance().create();
                }
                // Only the placement id is set; size is left to the SDK, which draws into the
                // container passed below.
                JmAdSlot  fullVideoAdSlot = new JmAdSlot.Builder()
                        .setSlotId(mPosId) //广告位id
                        .build();
                jmAd.loadSplashAd((Activity) mContext, fullVideoAdSlot, mContainer, splashAdListener);
                // The timeout starts only after the request is issued, so a failure before the
                // call, or any exception caught below, starts no timer.
                loading = true;
                startTimeout();
            } else {
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, "context need activity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        LetoTrace.d(TAG, "show...");
        try {
            // When an earlier load has already succeeded, show() does nothing; otherwise it
            // repeats load()'s request with its own new timeout.
            if (!loaded) {
                if (mContext instanceof Activity) {
                    if (jmAd == null) {
                        jmAd = JMADManager.getInstance().create();
                    }
                    JmAdSlot  fullVideoAdSlot = new JmAdSlot.Builder()
                            .setSlotId(mPosId) //广告位id
                            .build();
                    jmAd.loadSplashAd((Activity) mContext, fullVideoAdSlot, mContainer, splashAdListener);
                    loading = true;
                    startTimeout();
                } else {
                    if (mAdListener != null) {
                        mAdListener.onFailed(mAdInfo, "context need activity");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            // The pending timeout is cleared first so that it cannot report a failure after
            // teardown.
            clearTimeout();
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
