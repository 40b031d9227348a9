/*
 * Adapts a third-party banner view to the base banner platform. load() builds a fresh BannerView
 * from the app key and block id, routes its listener callbacks into the base class event and
 * failure reporting, sets the refresh interval and close button, and then starts loading. show()
 * places that same view into a caller's container, and destroy() detaches it and drops the
 * reference, so load() has to run before show(). The loading flag lets only the first loaded
 * callback after each load() raise a load event.
 */
package com.valretix.room.valretix.platform.banner;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.adx.api.banner.BannerAdListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;

import java.util.concurrent.TimeUnit;

/**
 * ADX-Banner，即Mobgi第三方的Banner广告。
 *
 */
@IChannel(key = "Valretix",type = "Banner")
public class AdxBannerAd extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_ValretixBannerAd";

    private BannerView mBannerView;


    @Override
    protected int getRealInterval() {
        // Converts the configured interval from milliseconds to whole seconds, truncating, then
        // clamps it to 5..120; for example 3500 ms gives 3 and becomes 5, and 200000 ms gives 200
        // and becomes 120.
        int temp = (int) (TimeUnit.MILLISECONDS.toSeconds(getExtraParams().getInterval()));
        if (temp < 5) {// 最小间隔时间5s
            temp = 5;
        } else if (temp > 120) {// 最大间隔时间120s
            temp = 120;
        }
        return temp;
    }

    // 标记当前是否正在加载过程中的状态
    private volatile boolean isInLoadingProcess = false;

    /*
     * 设置广告的广告位(blockId),还有adkey或者代理商
     */
    @Override
    public void init(String aAppId, String aAppKey, String aThirdPartyBlockId, String rewardedVideoBlockId,
                     int aAgentId, boolean isVideo, boolean isTest) {
        super.init(aAppId, aAppKey, aThirdPartyBlockId, rewardedVideoBlockId,
                aAgentId, isVideo, isTest);
        isDSP = true;
    }

    @Override
    public void load() {
        isInLoadingProcess = true;
        // The one-element array lets the listener reach the exact view it was created for, even
        // after a later load() replaces mBannerView or destroy() sets it to null.
        final BannerView[] self = new BannerView[1];
        mBannerView = self[0] = new BannerView(getContext(),mAppKey,mThirdPartyBlockId,new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.d(TAG,"[AdxBannerAd] #onAdLoaded : " + isInLoadingProcess);
                // The flag is cleared on the first load, so later loaded callbacks for this view,
                // such as those from periodic refreshes, are only logged and raise no event.
                if(isInLoadingProcess){
                    isInLoadingProcess = false;
                    callAdEvent(2);
                }
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG,"[AdxBannerAd] #onAdShow ");
                callAdEvent(4);
            }

            @Override
            public void onAdError(int errorCode, String msg) {
                LogUtil.w(TAG,"[AdxBannerAd] #onAdError : errorCode=" + errorCode + ",msg=" + msg);
                // Failures after loading are reported as show failures, with the SDK code and
                // message joined by a space.
                callShowFailedEvent(2600,errorCode + " " +  msg);
            }

            @Override
            public void onAdClicked() {
                LogUtil.d(TAG,"[AdxBannerAd] #onAdClicked ");
                callAdEvent(8);
            }

            @Override
            public void onAdClosed() {
                LogUtil.d(TAG,"[AdxBannerAd] #onAdClosed ");
                // The view removes itself from whatever parent holds it before the close event is
                // raised, so the container ends up empty.
                BannerView view = self[0];
                if(view.getParent() instanceof ViewGroup){
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                callAdEvent(16);
            }

            @Override
            public void onAdLoadFailed(int e, String msg) {
                LogUtil.w(TAG,"[AdxBannerAd] #onAdLoadFailed : errorCode=" + e + ",msg=" + msg);
                callLoadFailedEvent(1800,e + " " + msg);
            }
        });
        // Refresh interval and close button are configured before loadAd() so they apply from the
        // first request.
        mBannerView.setRefreshInterval(getRealInterval());
        mBannerView.setShowCloseButton(true);
        mBannerView.loadAd();
    }

    @Override
    public void show(ViewGroup aContainer) {
        try {
            // Any failure while attaching, such as a null view or a view that still has another
            // parent, is caught and reported as a show failure.
            report(4100);
            aContainer.setVisibility(View.VISIBLE);
            // Clears the container first so that only this banner is shown in it.
            aContainer.removeAllViews();
            aContainer.addView(mBannerView);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.w(TAG,"[AdxBannerAd] #show: Unknown error, " + e.getMessage());
            callShowFailedEvent(2700,e.getMessage());
        }
    }

    @Override
    public String getPlatformVersion() {
        return "6.1.3.0";
    }

    @Override
    public String getThirdPartyName() {
        return "Valretix";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public void destroy() {
        if (mBannerView != null) {
            try {
                ViewGroup tempParent = (ViewGroup) mBannerView.getParent();
                if (tempParent != null) {
                    tempParent.removeView(mBannerView);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            } finally {
                // The reference is cleared even when removal throws; a show() call after this
                // fails and lands in its catch block.
                mBannerView = null;
            }
        }
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Returns a new stub instance on every call.
        return new MGSDKManagerStub();
    }

}
