/*
 * Reward video ad that relays each video lifecycle callback unchanged to every registered
 * CshRewardVideoListener. A ThirdRewardVideoAd is handed to BaseAd. Errors differ from the other
 * events: listeners get the message tagged with a code, and the untagged error also goes to
 * AdReporter when a configuration exists.
 */
package com.taltetro.ad.sdk.adtype;

import android.content.Context;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.http.AdReporter;
import com.taltetro.ad.sdk.listener.CshRewardVideoI;
import com.taltetro.ad.sdk.listener.CshRewardVideoListener;
import com.taltetro.ad.sdk.third.ThirdRewardVideoAd;

/**
 * 激励视频
 */
public class CshRewardVideoAd extends BaseAd<CshRewardVideoListener> {

    public CshRewardVideoAd(Context context, AdConfiguration adConfiguration) {
        super(context, adConfiguration, new ThirdRewardVideoAd());
    }

    /*
     * 广告展示时的回调
     */
    @Override
    public void notifyRewardVideoADExpose() {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onADExpose();
        }
    }

    @Override
    public void notifyRewardVideoADLoad(CshRewardVideoI adListener) {
        for (CshRewardVideoListener shRewardVideoListener : adListeners) {
            shRewardVideoListener.onADLoad(adListener);
        }
    }

    @Override
    public void notifyRewardVideoBarClick() {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onAdVideoBarClick();
        }
    }

    @Override
    public void notifyRewardVideoCached() {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onVideoCached();
        }
    }

    @Override
    public void notifyRewardVideoClose() {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onVideoClose();
        }
    }

    @Override
    public void notifyRewardVideoComplete() {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onVideoComplete();
        }
    }

    @Override
    public void notifyRewardVideoError(int adCode, int code, String message) {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onFailed(code, appendErrorCode(adCode, message));
        }
        if (adConfiguration != null)
            AdReporter.reportError(context, adConfiguration.getCodeId(),
                    code, message, adCode);
    }

    @Override
    public void notifyRewardVideoVerify(boolean rewardVerify) {
        for (CshRewardVideoListener adListener : adListeners) {
            adListener.onRewardVerify(rewardVerify);
        }
    }

    //根据不同的错误码 拼接错误码是否返回字段
    private String appendErrorCode(int adCode, String message) {
        // adCode 0, 5, 6, 8 and 10 are appended in braces, so adCode 8 with "fail" gives
        // "fail{8}". Every other code is replaced by {999}, so adCode 3 gives "fail{999}".
        switch (adCode) {
            case 0:
            case 8:
            case 10:
            case 5:
            case 6:
                message = message + "{" + adCode + "}";
                break;
            default:
                message = message + "{999}";
                break;
        }
        return message;
    }
}
