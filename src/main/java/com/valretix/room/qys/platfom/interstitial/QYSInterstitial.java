/*
 * Wraps the imported QYInterstitialAd for BaseInsertPlatform. preload builds the ad on the UI
 * thread from the two comma-separated parts of the block id and starts loading. Its listener turns
 * each SDK callback into a numeric ad event or into a load or show failure. show displays that ad
 * on the UI thread. It depends on preload having run first, because the ad field is only assigned
 * inside preload's runnable.
 */
package com.valretix.room.qys.platfom.interstitial;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;
import com.calsator.libs.open.QYInterstitialAd;
import com.calsator.libs.open.QYInterstitialListener;

/**
 * qys inter 广告平台
 */
@IChannel(key = "QYS", type = "Interstitial")
public class QYSInterstitial extends BaseInsertPlatform {
    private static final String TAG = "ValretixAds_QYSInterstitial";
    private QYInterstitialAd ad;
    private int statusCode = 0;

    @Override
    public int getStatusCode(String s) {
        return statusCode;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // A new manager is built from the current context on each call.
        return new QYSSDKManager(getContext());
    }

    /**
     * 加载广告，广告平台自己完成缓存的逻辑处理
     */
    @Override
    public void preload() {
        LogUtil.i(TAG, "preload : " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expects a value like "a,b"; without a comma keys[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] keys = mThirdPartyBlockId.split(",");
                ad = new QYInterstitialAd(getContext(), keys[0], keys[1], new QYInterstitialListener() {
                    /**
                     * 广告加载成功
                     */
                    @Override
                    public void onAdSuccess() {
                        LogUtil.d(TAG, "onAdSuccess: ");
                        callAdEvent(2);
                    }

                    /**
                     * 广告加载失败
                     * @param i --> code 错误码
                     * @param s --> msg  错误详情
                     */
                    @Override
                    public void onAdError(int i, String s) {
                        LogUtil.d(TAG, "onError:" + i + "   " + s);
                        // The failure type depends on isCallShow when the error arrives. If show
                        // was requested it is a show failure with 2600; otherwise it is a load
                        // failure with 1800. The SDK code and text are joined by a space.
                        if (isCallShow) {
                            callShowFailedEvent(2600, i + " " + s);
                        } else {
                            callLoadFailedEvent(1800, i + " " + s);
                        }
                    }

                    @Override
                    public void onAdReady() {
                        LogUtil.d(TAG, "onAdReady: ");
                        callAdEvent(4);
                    }

                    /**
                     * 广告点击
                     */
                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG, "onAdClicked");
                        callAdEvent(8);
                    }

                    /**
                     * 广告关闭
                     */
                    @Override
                    public void onAdClose() {
                        LogUtil.d(TAG, "onAdDismiss");
                        callAdEvent(16);

                    }
                });
                ad.loadAd();
            }
        });
    }


    /**
     * 显示广告
     */
    @Override
    public void show() {
        LogUtil.i(TAG, "QYS show: " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because 4100 is reported before showAd is called, it is sent even if the SDK
                // then fails to show.
                report(4100);
                ad.showAd();
            }
        });

    }

    @Override
    public String getPlatformVersion() {
        return "3.1.8";
    }

    @Override
    public String getThirdPartyName() {
        return "QYS";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }
}
