/*
 * Wraps the imported QYSplashAd for BaseSplashPlatform and leaves the real SDK load until show.
 * preload only creates the ad object from the two comma-separated parts of the block id. It then
 * posts event 2 on the UI thread, so that event is sent before anything is fetched. show starts
 * the load into the inherited mAdContainer with a listener for ready, click, dismiss and error.
 * show must follow preload, because splashAd is only assigned there.
 */
package com.valretix.room.qys.platfom.splash;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;
import com.calsator.libs.open.QYSplashAd;
import com.calsator.libs.open.QYSplashListener;

/**
 * qys splash 广告平台
 *
 */
@IChannel(key = "QYS", type = "Splash")
public class QYSSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_QYSSplash";
    private int mStatusCode = 0;
    private QYSplashAd splashAd;


    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    @Override
    public int getStatusCode(String s) {
        return mStatusCode;
    }

    @Override
    public void init(String thirdPartyName, String className, String adType,
                     String slotId, int orientation, boolean showCloseButton,
                     boolean isCallShow) {
        super.init(thirdPartyName, className, adType, slotId, orientation,
                showCloseButton, isCallShow);
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "qys preload: " + mUniqueKey);
        // Expects a value like "a,b"; without a comma keys[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] keys = mThirdPartyBlockId.split(",");
        // 闪屏广告ad获取
        splashAd = new QYSplashAd(getContext(),keys[0], keys[1]);
        // 线程切换
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callAdEvent(2);
            }
        });
    }


    @Override
    public void show() {
        LogUtil.d(TAG, "show: " + mUniqueKey);
        // The SDK load runs here, on the calling thread, and renders straight into the inherited
        // mAdContainer.
        splashAd.load(mAdContainer, new QYSplashListener() {
            /**
             * 广告准备完成
             */
            @Override
            public void onAdReady() {
                // 展示时才真正加载，就绪时同时上报加载成功与展示
                report(2);
                report(4100);
                callAdEvent(4);
            }

            /**
             * 广告被点击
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
            public void onAdDismissed() {
                LogUtil.d(TAG, "onAdDismissed: ");
                callAdEvent(16);
            }

            /**
             * 广告加载错误
             * @param i -->code
             * @param s -->具体的错误信息
             */
            @Override
            public void onAdError(int i, String s) {
                LogUtil.d(TAG, "#onError Failed to load splash ad: errorCode=" + i + ", errorMessage=" + s);
                // Since loading happens during show, every SDK error here becomes a show failure
                // with code 2600 and never a load failure.
                callShowFailedEvent(2600, i + " " + s);
            }
        });
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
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
