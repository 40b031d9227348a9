/*
 * Adapts the imported QYBannerAd to the BaseBannerPlatform contract. load works out a banner size
 * from the load params. It then moves to the UI thread, where it builds the ad with an AdParameter
 * of that size and starts loading. The listener forwards each SDK callback as a numeric ad event
 * or as a load or show failure. show later puts the same ad into a caller's container, so load's
 * runnable must have run first, because the ad field is only set there.
 */
package com.valretix.room.qys.platfom.banner;

import android.view.ViewGroup;

import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;
import com.calsator.libs.open.AdParameter;
import com.calsator.libs.open.QYBannerAd;
import com.calsator.libs.open.QYBannerListener;

/**
 * qys banner 广告平台
 */
@IChannel(key = "QYS", type = "Banner")
public class QYSBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_QYSBanner";
    /**
     * Assigned only inside load's UI-thread runnable and read by show, so it is null until that
     * runnable has run.
     */
    QYBannerAd ad;

    /**
     * 默认宽度
     */
    private final static int DEFAULT_WIDTH = 320;

    /**
     * 默认高度
     */
    private final static int DEFAULT_HEIGHT = 50;

    /**
     * banner容器的宽度
     */
    private int mBannerWidth;

    /**
     * banner容器的高度
     */
    private int mBannerHeight;


    /**
     * Builds a new QYSSDKManager from the current context on every call.
     */
    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }


    @Override
    public void load() {
        LogUtil.i(TAG, "load: " + mUniqueKey);
        // With no load params the fixed 320 by 50 size is used.
        if (getLoadParams() == null) {
            mBannerWidth = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            // Accepted sizes are truncated to int. A width above the screen width is capped, and
            // any non-positive value falls back to its default. For example, width 0 and height -5
            // become 320 and 50, and width 400 on a screen width of 360 becomes 360.
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                int screenWidth = ScreenUtil.getScreenWidth(getContext());
                if (mBannerWidth > screenWidth) {
                    // 如果超出屏幕宽度，自动转换成屏幕宽度
                    mBannerWidth = screenWidth;
                }
            }
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }
        LogUtil.i(TAG, "load: width=" + mBannerWidth + " height=" + mBannerHeight);
        // The width and height fields are read when the runnable runs on the UI thread, not when
        // it is posted.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The block id must hold at least two comma-separated parts, like "a,b"; without a
                // comma keys[1] throws ArrayIndexOutOfBoundsException.
                String[] keys = mThirdPartyBlockId.split(",");
                // 构造AdParameter
                AdParameter adParameter = new AdParameter.Builder()
                        .setViewSize(DensityUtil.dip2px(getContext(), mBannerWidth), DensityUtil.dip2px(getContext(), mBannerHeight))
                        .build();

                ad = new QYBannerAd(getContext(), keys[0], keys[1], new QYBannerListener() {
                    @Override
                    public void onAdSuccess() {
                        LogUtil.d(TAG, "onAdSuccess: ");
                        callAdEvent(2);
                    }

                    /**
                     * 广告加载失败
                     * @param i -->code
                     * @param s -->msg
                     */
                    @Override
                    public void onAdError(int i, String s) {
                        LogUtil.d(TAG, "show error: error code is " + i + " , msg is " + s);
                        // The same SDK error becomes a show failure with code 2600 once isCallShow
                        // is set, and a load failure with code 1800 otherwise; the message is the
                        // SDK code and text joined by a space.
                        if (isCallShow) {
                            callShowFailedEvent(2600, i + " " + s);
                        } else {
                            callLoadFailedEvent(1800, i + " " + s);
                        }
                    }


                    /**
                     * 广告被点击
                     */
                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG, "onClicked: ");
                        callAdEvent(8);
                    }

                    /**
                     * 广告关闭
                     */
                    @Override
                    public void onAdClose() {
                        LogUtil.d(TAG, "onClosed: ");
                        callAdEvent(16);
                    }

                    @Override
                    public void onAdReady() {
                        LogUtil.d(TAG, "onShow  ");
                        callAdEvent(4);
                    }
                }, !isShowCloseButton(), adParameter);
                ad.loadAd();

            }
        });
    }

    /**
     * 显示，container 将由广告平台填充广告view
     */
    @Override
    public void show(final ViewGroup container) {
        LogUtil.d(TAG, "show: " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 4100 is reported before the SDK call. Clearing the container first makes the
                // banner replace any views already in it instead of adding to them.
                report(4100);
                container.removeAllViews();
                ad.showAd(container);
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
