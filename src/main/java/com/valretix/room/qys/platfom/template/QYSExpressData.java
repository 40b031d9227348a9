/*
 * Bridges QYSExpress to the ExpressNativeAdData interface. View lookup, render and listener setup
 * are forwarded to the platform it was built with, so getExpressNativeAdView returns null until
 * that platform's load has succeeded.
 */
package com.valretix.room.qys.platfom.template;

import android.view.View;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;

/**
 * 由于返回List<ExpressNativeAdData给用户，写这个类来桥接
 *
 */

public class QYSExpressData implements ExpressNativeAdData {

    private QYSExpress platform;

    public QYSExpressData(QYSExpress platform) {
        this.platform = platform;
    }

    @Override
    public View getExpressNativeAdView() {
        return platform.getAdView();
    }

    @Override
    public void render() {
        // Render works only after the platform's load has succeeded.
        platform.onRender();
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback expressAdInteractListener) {
        platform.setInteractListener(expressAdInteractListener);
    }

    /**
     * 销毁广告数据
     */
    @Override
    public void destroy() {

    }

    @Override
    public int getAdPatternType() {
        return 0;
    }
}
