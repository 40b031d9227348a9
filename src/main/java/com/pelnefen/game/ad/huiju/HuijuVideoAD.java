/*
 * Adapts the JMAD reward-video SDK to the game's BaseVideoAd contract. load builds a slot from
 * mPosId and mOrientation, creates the SDK listener through onInit and the JMAD handle if they are
 * missing, requests a reward video on the Activity context and starts the timeout. The listener
 * callbacks then update the inherited loading/loaded/mFailed flags, clear the timeout and forward
 * each event with mAdInfo to mVideoAdListener. show plays through the same JMAD handle, so it
 * needs a prior load. destroy resets the flags and releases the reward video.
 */
package com.pelnefen.game.ad.huiju;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.joomob.sdk.common.ads.AdError;
import com.joomob.sdk.common.ads.JMADManager;
import com.joomob.sdk.common.ads.JmAdSlot;
import com.joomob.sdk.common.ads.listener.JmRewardVideoListener;
import com.joomob.sdk.common.proxy.IRewardAd;
import com.joomob.sdk.common.proxy.JMAD;
import com.mgc.leto.game.base.be.BaseVideoAd;
import com.mgc.leto.game.base.be.IVideoAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;

@Keep
public class HuijuVideoAD extends BaseVideoAd {
    private static final String TAG = HuijuVideoAD.class.getSimpleName();
    /**
     * Created once by onInit and reused by every later load; while it is null, load calls onInit
     * first.
     */
    JmRewardVideoListener juliangVideoAdListener;

    /**
     * Assigned only by onRewardVideoCached, and only with a non-null ad; show plays through _jmAd,
     * not through this field.
     */
    IRewardAd _rewardVideoAd;
    /**
     * Created on the first load that has an Activity context and kept after that; destroy releases
     * its video but does not null it, so a later load reuses the same handle.
     */
    JMAD _jmAd;

    public HuijuVideoAD(Context activity, ViewGroup container, AdConfig adConfig, int screenOrientation, IVideoAdListener adListener) {
        super(activity, container, adConfig, screenOrientation, adListener);
    }

    @Override
    public void destroy() {
        // Flags and the timeout are cleared before the SDK release, and any exception is only
        // printed, so destroy never throws.
        try {
            loading = false;
            loaded = false;
            mFailed = false;
            clearTimeout();
            if (_jmAd != null) {
                _jmAd.destroyRewardVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handlerTimeOut() {
        // Unlike onAdError and the load exception path, this leaves mFailed unchanged.
        loaded = false;
        loading = false;
        if (mVideoAdListener != null) {
            mVideoAdListener.onFailed(mAdInfo, "load time out");
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            // The slot is built before the Activity check and always carries the fixed user ID
            // literal.
            JmAdSlot mAdSlot = new JmAdSlot.Builder()
                    .setSlotId(mPosId)
                    .setUserID("user_id")
                    .setOrientation(mOrientation)
                    .build();
            if (juliangVideoAdListener == null) {
                onInit();
            }
            if (mContext != null && mContext instanceof Activity) {
                if (_jmAd == null) {
                    _jmAd = JMADManager.getInstance().create();
                }
                _jmAd.loadRewardVideo((Activity) mContext, mAdSlot, juliangVideoAdListener);
                // loading is set and the timeout started only after loadRewardVideo returns; if it
                // throws, the catch records the failure. The non-Activity branch reports failure
                // without touching the flags.
                loading = true;
                startTimeout();
            } else {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mAdInfo, " context need activity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            loaded = false;
            mFailed = true;
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "load exception");
            }
        }
    }

    @Override
    protected void onInit() {
        juliangVideoAdListener = new JmRewardVideoListener() {

            @Override
            public void onRewardVideoAdLoad() {
                LetoTrace.d(TAG, "onRewardVideoAdLoad");
                loaded = true;
                loading = false;
                mFailed = false;
                clearTimeout();
                if (mVideoAdListener != null) {
                    mVideoAdListener.onAdLoaded(mAdInfo, 1);
                }
            }

            @Override
            public void onRewardVideoCached(IRewardAd iRewardAd) {
                LetoTrace.d(TAG, "onRewardVideoCached");
                // A null ad keeps whatever instance was stored before.
                if (iRewardAd != null) {
                    _rewardVideoAd = iRewardAd;
                }
                loaded = true;
                loading = false;
                mFailed = false;
                clearTimeout();
                if (mVideoAdListener != null) {
                    mVideoAdListener.onAdLoaded(mAdInfo, 1);
                }
            }

            @Override
            public void onVideoComplete() {
                LetoTrace.d(TAG, "onVideoComplete");
                // Both this callback and onReward mark the play as ended, but only onReward
                // reports onStimulateSuccess.
                if (mAdInfo != null) {
                    mAdInfo.setVideoPlayEnd(true);
                }
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoComplete(mAdInfo);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                // A null error is logged and reported as "ad error".
                LetoTrace.d(TAG, "onAdError" + (adError != null ? adError.getErrorMsg() : "ad error"));
                loaded = false;
                loading = false;
                mFailed = true;
                clearTimeout();
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mAdInfo, adError != null ? adError.getErrorMsg() : "ad error");
                }
            }

            @Override
            public void onClickAd() {
                LetoTrace.d(TAG, "onClickAd");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onClick(mAdInfo);
                }
            }

            @Override
            public void onCloseAd() {
                LetoTrace.d(TAG, "onCloseAd");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onDismissed(mAdInfo);
                }
            }

            @Override
            public void onReward() {
                LetoTrace.d(TAG, "onReward");
                if (mAdInfo != null) {
                    mAdInfo.setVideoPlayEnd(true);
                }
                if (mVideoAdListener != null) {
                    mVideoAdListener.onStimulateSuccess(mAdInfo);
                }
            }

            @Override
            public void onDisplayAd() {
                LetoTrace.d(TAG, "onDisplayAd");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onPresent(mAdInfo);
                }

            }
        };
    }

    @Override
    public void show() {
        try {
            // Two distinct failures are reported: "context need activity" when the context is not
            // an Activity, and "ad init exception" when load never created the handle.
            if (mContext != null && mContext instanceof Activity) {
                if (_jmAd != null) {
                    _jmAd.showRewardVideo((Activity) mContext);
                } else {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, "ad init exception");
                    }
                }
            } else {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mAdInfo, "context need activity");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // mFailed is not set here, unlike the load exception path.
            loading = false;
            loaded = false;
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "show exception");
            }
        }
    }

    private void showVideoAd() {
    }
}
