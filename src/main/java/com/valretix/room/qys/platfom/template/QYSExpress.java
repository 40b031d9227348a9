/*
 * Adapts the imported QYNativeAd to the express native-ad platform. loadAd sizes a LinearLayout
 * container, creates an ad with a ProxyListener and starts loading while watching the activity. On
 * success the listener moves the load-side container and ad into the show-side fields. It wraps
 * this platform in a single QYSExpressData and reports it. That data object later calls getAdView
 * and onRender, and onRender draws the ad into the moved container. A later loadAd writes only the
 * load-side fields, so the ad being shown stays in place until that newer load succeeds.
 */
package com.valretix.room.qys.platfom.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.qys.platfom.thirdparty.QYSSDKManager;
import com.calsator.libs.open.QYNativeAd;
import com.calsator.libs.open.QYNativeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * qys express 信息流广告平台
 *
 */
@IChannel(key = "QYS", type = "Template")
public class QYSExpress extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    private static final String TAG = "ValretixAds_QYSExpress";
    private ViewGroup adContainerForLoad;
    private ViewGroup adContainerForShow;
    private QYNativeAd adForLoad;
    private QYNativeAd adForShow;

    /**
     * Held through a WeakReference, so keeping it here does not stop the activity from being
     * garbage-collected.
     */
    private WeakReference<Activity> mStubActivity = null;

    /**
     * 生成接入方广告容器，为了getAdView()能够稍后返回广告View
     * @param activity
     * @param adSize
     */
    private void createContainer(Activity activity, AdSlot.ADSize adSize) {
        // Also stores the activity through setContext. The container is not handed to the SDK at
        // load time; it receives the ad only in onRender.
        setContext(activity);
        adContainerForLoad = new LinearLayout(activity);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(adSize.getWidth(), adSize.getHeight());
        adContainerForLoad.setLayoutParams(containerParams);
    }

    /**
     * Null until a load succeeds, because the container is moved here only in
     * ProxyListener.onAdSuccess.
     */
    public View getAdView() {
        return adContainerForShow;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new QYSSDKManager(getContext());
    }

    @Override
    public void loadAd() {
        LogUtil.i(TAG, "load: " + mUniqueKey);
        AdSlot.ADSize adSize = mSlot.getAdSize();
        // Without a slot size, the container matches its parent's width and wraps its content's
        // height.
        if (adSize == null) {
            adSize = new AdSlot.ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        createContainer(getContext(), adSize);

        // Expects a value like "a,b"; without a comma keys[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] keys = getThirdPartyBlockId().split(",");

        adForLoad = new QYNativeAd(getContext(), keys[0], keys[1], new ProxyListener());
        // Starts watching the activity; afterActivityDestroyed stops watching it.
        watchActivity(getContext());
        adForLoad.loadAd();

    }


    /**
     * valretix layer执行show后，广告平台开始执行展示
     */
    public void onRender() {
        // Requires a prior successful load, since adForShow and adContainerForShow are only set in
        // onAdSuccess.
        this.adForShow.showAd(adContainerForShow);
    }

    /**
     * 作为构造接入方loadAd()所需的Activity，
     * 流程给设置 Context->createAdContainer
     * @param context
     */
    @Override
    public void setContext(Activity context) {
        super.setContext(context);
        // Replaced on every call; loadAd reaches it through createContainer.
        mStubActivity = new WeakReference<Activity>(context);
    }

    public void setInteractListener(MGExpressAd.ExpressAdInteractCallback callback) {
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

    @Override
    public void afterActivityDestroyed(Activity activity) {
        // Reports 4104 when the watched activity is destroyed, then stops watching it.
        callAdEvent(4104);
        unWatchActivity(activity);
    }

    private class ProxyListener implements QYNativeListener {
        /**
         * Set on success and passed along with the later exposure, click and close events.
         */
        private ExpressNativeAdData mdata;

        /**
         * 广告来源 , 广告加载
         */
        @Override
        public void onAdSuccess() {
            // The new container and ad are moved into place before event 2 is sent. Handlers of
            // that event can therefore already call getAdView and render.
            adContainerForShow = adContainerForLoad;
            adContainerForLoad = null;
            LogUtil.d(TAG, "onAdSuccess: ");
            List<ExpressNativeAdData> nativeAdData = new ArrayList<>();
            mdata = new QYSExpressData(QYSExpress.this);
            nativeAdData.add(mdata);
            setNativeADData(nativeAdData);
            adForShow = adForLoad;
            adForLoad = null;
            callAdEvent(2, nativeAdData);
        }

        /**
         * 广告来源,广告错误
         * @param i --> code
         * @param s --> msg
         */
        @Override
        public void onAdError(int i, String s) {
            LogUtil.w(TAG, "Load ads failed. " + i + " " + s);
            setStatusCode(4);
            // isCallShow picks the failure type: 2600 as a show failure, otherwise 1800 as a load
            // failure.
            if (isCallShow) {
                callShowFailedEvent(2600, i + " " + s);
            } else {
                callLoadFailedEvent(1800, i + " " + s);
            }

        }

        /**
         * 广告曝光
         */
        @Override
        public void onAdReady() {
            LogUtil.d(TAG, "Display ads success...");
            callAdEvent(4, mdata);
        }

        @Override
        public void onAdClick() {
            LogUtil.d(TAG, "Click ads success...");
            callAdEvent(8, mdata);
        }

        @Override
        public void onAdClose() {
            LogUtil.d(TAG, "Close ads success...");
            callAdEvent(16, mdata);
        }

        @Override
        public void onRenderSuccess(View view) {
            LogUtil.d(TAG, "onRenderSuccess: ");
        }

        @Override
        public void onRenderFail(int i, String s) {
            LogUtil.d(TAG, "onRenderFail: " + i + " " + s);
            // A render failure is always reported as a show failure with code 2600.
            callShowFailedEvent(2600, i + " " + s);
        }
    }
}
