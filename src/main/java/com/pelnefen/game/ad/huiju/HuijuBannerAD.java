/*
 * Wraps the ad SDK's banner ad in the host's BaseAd lifecycle. load() empties and hides the
 * container, builds a slot as wide as the device with a 6.4:1 height, and asks the SDK to put the
 * banner into that container. The SDK's callbacks are forwarded to the IAdListener along with
 * mAdInfo. show() only makes the container visible, so the banner stays hidden until the host
 * calls show() after load. destroy() empties the container and releases the banner handle kept
 * from the success callback.
 */
package com.pelnefen.game.ad.huiju;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.joomob.sdk.common.ads.AdError;
import com.joomob.sdk.common.ads.JMADManager;
import com.joomob.sdk.common.ads.JmAdSlot;
import com.joomob.sdk.common.ads.listener.JmBannerListener;
import com.joomob.sdk.common.proxy.IBannerAd;
import com.joomob.sdk.common.proxy.JMAD;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;

@Keep
public class HuijuBannerAD extends BaseAd {
    private static final String TAG = HuijuBannerAD.class.getSimpleName();
    /**
     * Set by onRequestSuccess when the SDK returns a non-null banner; it stays null until then,
     * and destroy() checks it before releasing.
     */
    IBannerAd _bannerAd;

    public HuijuBannerAD(Context context, ViewGroup container, AdConfig adCfg, int timeout, IAdListener adListener) {
        super(context, container, adCfg, timeout, adListener);
    }

    /**
     * Left empty because this class never calls startTimeout, so no timeout can fire here.
     */
    @Override
    protected void handlerTimeOut() {

    }

    @Override
    protected void onInit() {

    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            // Clearing and hiding the container first removes any banner from an earlier load and
            // keeps the new one invisible until show() runs.
            if (mContainer != null) mContainer.removeAllViews();
            if (mContainer != null) mContainer.setVisibility(View.GONE);
            // loadBannerAd needs an Activity; any other context is reported as "context need
            // activity" and no request is made.
            if (mContext instanceof Activity) {
                JMAD jmAd = JMADManager.getInstance().create();
                int deviceWidth = BaseAppUtil.getDeviceWidth(mContext);
                // The height comes from the width truncated to an int, for example a 1080 px wide
                // device gives 1080 / 6.4 = 168.75, stored as 168.
                int height = (int) (deviceWidth / 6.4f);//宽高比 6.4:1
                // The slot carries the placement id, the computed size and a refresh interval of
                // 30, all passed straight to the SDK.
                JmAdSlot bannerSlot = new JmAdSlot.Builder()
                        .setSlotId(mPosId) //广告位ID
                        .setWidth(deviceWidth) //广告宽度
                        .setHeight(height)  //广告高度
                        .setBannerCycleTime(30) //广告刷新间隔
                        .build();
                // The SDK fills mContainer itself, so show() has no view to attach; it only
                // changes visibility.
                jmAd.loadBannerAd((Activity) mContext, mContainer, bannerSlot, new JmBannerListener() {
                    @Override
                    public void onRequestSuccess(IBannerAd bannerAd) {
                        LetoTrace.d(TAG, "onRequestSuccess");
                        // A null banner counts as a failure even though the SDK reported success;
                        // a non-null one is reported loaded with a count of 1.
                        if(bannerAd != null){
                            _bannerAd = bannerAd;
                            if (mAdListener != null) {
                                mAdListener.onAdLoaded(mAdInfo, 1);
                            }
                        } else {
                            if (mAdListener != null) {
                                mAdListener.onFailed(mAdInfo, "load ad iis null");
                            }
                        }
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        // The same error code and message go both to the trace log and to
                        // onFailed.
                        LetoTrace.d(TAG, "onAdError,errorCode:"+adError.getErrorCode()+" ,errorMsg:"+adError.getErrorMsg());
                        if (mAdListener != null) {
                            mAdListener.onFailed(mAdInfo, "onAdError,errorCode:"+adError.getErrorCode()+" ,errorMsg:"+adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onDisplayAd() {
                        LetoTrace.d(TAG, "onDisplayAd");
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
                });

            } else {
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, "context need activity");
                }
            }
        } catch (Exception e) {
            // Exceptions thrown during load are printed and reported to the listener.
            e.printStackTrace();
            if (mAdListener != null) {
                mAdListener.onFailed(mAdInfo, "load exception: " + e.getMessage());
            }
        }
    }

    @Override
    public void show() {
        LetoTrace.d(TAG, "show...");
        // Visibility is the only thing show() changes, because load() already placed the banner in
        // the container but left it GONE.
        try {
            if (mContainer != null)
                mContainer.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // The container is emptied before the SDK banner is destroyed, and any failure in either
        // step is only printed.
        try {
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
            // The handle is null when no request ever succeeded, so destroy() is harmless to call
            // before or without a successful load.
            if(_bannerAd != null){
            	_bannerAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
