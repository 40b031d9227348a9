/*
 * Video ad type with no behavior of its own: it binds BaseAd to CshVideoListener and hands it a
 * new ThirdVideoAd.
 */
package com.taltetro.ad.sdk.adtype;

import android.content.Context;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.listener.CshVideoListener;
import com.taltetro.ad.sdk.third.ThirdVideoAd;

/*
* 视频广告
*
*/
public class CshVideoAd extends BaseAd<CshVideoListener> {

    public CshVideoAd(Context context, AdConfiguration adConfiguration) {
        super(context, adConfiguration, new ThirdVideoAd());
    }

}
