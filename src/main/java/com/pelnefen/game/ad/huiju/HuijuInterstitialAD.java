/*
 * Wraps the ad SDK's interstitial ad. onInit() marks the ad as needing no container and builds the
 * one listener used for every request. load() reuses a single JMAD to request an ad whose slot is
 * as wide as the device and 360 high. The success callback keeps the returned IInsertAd, which
 * show() then displays. destroy() releases that ad and clears the field, so show() reports "the ad
 * is not ready" until a later load succeeds.
 */
package com.pelnefen.game.ad.huiju;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.joomob.sdk.common.ads.AdError;
import com.joomob.sdk.common.ads.JMADManager;
import com.joomob.sdk.common.ads.JmAdSlot;
import com.joomob.sdk.common.ads.listener.JmInsertListener;
import com.joomob.sdk.common.proxy.IInsertAd;
import com.joomob.sdk.common.proxy.JMAD;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;

@Keep
public class HuijuInterstitialAD extends BaseAd {
    private static final String TAG = HuijuInterstitialAD.class.getSimpleName();
    /**
     * Created once in onInit() and passed to every loadInsert call, so load() depends on onInit()
     * having run.
     */
    JmInsertListener insertListener;
    IInsertAd _insertAd;
    /**
     * Created lazily on the first load and reused for later ones.
     */
    JMAD jmAd;

    public HuijuInterstitialAD(Context context, ViewGroup container,
                               AdConfig adCfg, int timeout, IAdListener adListener) {
        super(context, container, adCfg, timeout, adListener);
    }

    /**
     * Left empty because this class never starts a timeout.
     */
    @Override
    protected void handlerTimeOut() {
    }

    @Override
    protected void onInit() {
        // No container is needed because loadInsert below is not given one.
        setNeedAdContainer(false);
        insertListener = new JmInsertListener() {
            @Override
            public void onRequestSuccess(IInsertAd insertAd) {
                LetoTrace.d(TAG, "onRequestSuccess");
                if (insertAd != null) {
                    // The flags are updated, and onAdLoaded is reported with a count of 1, only
                    // when the SDK returns a non-null ad.
                    mFailed = false;
                    loading = false;
                    loaded = true;
                    _insertAd = insertAd;
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded(mAdInfo, 1);
                    }
                } else {
                    if (mAdListener != null) {
                        mAdListener.onFailed(mAdInfo, "load ad is null");
                    }
                }
            }

            @Override
            public void onAdError(AdError adError) {
                LetoTrace.d(TAG, "onAdError: " + adError.getErrorMsg());
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, adError.getErrorMsg());
                }
            }

            @Override
            public void onDisplayAd() {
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
        };
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            if (mContext != null && mContext instanceof Activity) {
                JmAdSlot interstitialSlot;
                if (jmAd == null) {
                    jmAd = JMADManager.getInstance().create();
                }
                // The width follows the device, while the height is the fixed value 360 regardless
                // of screen size.
                interstitialSlot = new JmAdSlot.Builder()
                        .setSlotId(mPosId) //广告位id
                        .setWidth(BaseAppUtil.getDeviceWidth(mContext)) //广告宽度
                        .setHeight(360)  //广告高度
                        .build();

                jmAd.loadInsert((Activity) mContext, interstitialSlot, insertListener);
            } else {
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, "context need activity");
                }
            }
        } catch (Exception e) {
            // Exceptions here are printed but not passed to the listener, unlike the context check
            // above.
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        LetoTrace.d(TAG, "show...");
        try {
            // Showing before a successful load, or after destroy(), reports "the ad is not ready"
            // through onFailed.
            if (_insertAd != null) {
                _insertAd.show();
            } else {
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, "the ad is not ready");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            if(_insertAd != null){
            	_insertAd.destroy();
            }
            // The field is cleared even when the ad was already null, so a second destroy() call
            // does nothing.
            _insertAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
