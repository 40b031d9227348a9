/*
 * Wraps the ad SDK's native feed ad. onInit() builds one JmNativeListener, and every load() passes
 * that same listener to the SDK along with a slot sized from AdConfig. A successful request calls
 * render(). onRenderSuccess then posts to the main thread, where it stores and pads the rendered
 * view, reports the ad as loaded and places it in the container. The inherited mFailed, loaded and
 * loading flags are set on each outcome. Hosts get the ad through getNativeView(); the generic
 * model holds no content.
 */
package com.pelnefen.game.ad.huiju;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.joomob.sdk.common.ads.AdError;
import com.joomob.sdk.common.ads.JMADManager;
import com.joomob.sdk.common.ads.JmAdSlot;
import com.joomob.sdk.common.ads.listener.JmNativeListener;
import com.joomob.sdk.common.proxy.INativeAd;
import com.mgc.leto.game.base.be.BaseFeedAd;
import com.mgc.leto.game.base.be.FeedAdModel;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.DensityUtil;
import com.mgc.leto.game.base.utils.MainHandler;

@Keep
public class HuijuFeedAD extends BaseFeedAd {
    private static final String TAG = HuijuFeedAD.class.getSimpleName();
    /**
     * Kept from onRequestSuccess before rendering, so getNativeView() can fall back to it while
     * _feedView is still null.
     */
    INativeAd _nativeAd;
    /**
     * The rendered view, set on the main thread in onRenderSuccess and cleared by destroy().
     */
    View _feedView;
    /**
     * Built in onInit(); load() hands this field to the SDK, so onInit() must have run first.
     */
    JmNativeListener _jmNativeListener;
    private volatile boolean _renderFailed;

    public HuijuFeedAD(Context context, ViewGroup container, AdConfig adCfg, int timeout, IAdListener adListener) {
        super(context, container, adCfg, timeout, adListener);
    }

    @Override
    protected void handlerTimeOut() {

    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            // Contexts that are not an Activity are reported as "context need activity" and no
            // request is made.
            if (mContext != null && mContext instanceof Activity) {
                // Width and height come from the host's AdConfig rather than the device size, and
                // autoplay is switched on for video creatives.
                JmAdSlot adSlot = new JmAdSlot.Builder()
                        .setSlotId(mPosId) //广告位id
                        .setWidth(mAdCfg.getMgcWidth()) //广告宽度
                        .setHeight(mAdCfg.getMgcHeight())  //广告高度
                        .setIsAutoPlay(true)
                        .build();
                JMADManager.getInstance().create();
                JMADManager.getInstance().create().loadNative((Activity) mContext, adSlot, _jmNativeListener);
                // loading is raised only after the request is issued; each listener outcome clears
                // it again.
                loading = true;
            } else {
                if (mAdListener != null) {
                    mAdListener.onFailed(mAdInfo, "context need activity");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (mAdListener != null) {
                // Any Throwable from building the slot or issuing the request is printed and
                // reported with its localized message.
                mAdListener.onFailed(mAdInfo, "load exception: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Nothing to do here: the view is put into the container by onRenderSuccess, not by show().
     */
    @Override
    public void show() {
        LetoTrace.d(TAG, "show");
    }

    @Override
    public FeedAdModel getGenericModel() {
        return _genericModel;
    }

    /**
     * Every getter returns null, 0 or -1, so hosts that read this model get no title, image,
     * button text or video for this ad.
     */
    private FeedAdModel _genericModel = new FeedAdModel() {
        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public int getInteractionType() {
            return -1;
        }

        @Override
        public int getAppSize() {
            return 0;
        }

        @Override
        public String getButtonText() {
            return null;
        }

        @Override
        public int getAppScore() {
            return 0;
        }

        @Override
        public int getAppCommentNum() {
            return 0;
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }

        @Override
        public String getVideoUrl() {
            return null;
        }
    };

    @Override
    protected void onInit() {
        // A Throwable while building the listener is swallowed without logging, which leaves
        // _jmNativeListener null.
        try {
            LetoTrace.d(TAG, "onInit");
            _jmNativeListener = new JmNativeListener() {
                @Override
                public void onRequestSuccess(INativeAd nativeAd) {
                    LetoTrace.d(TAG, "onRequestSuccess");
                    if (nativeAd != null) {
                        // The flags mark the ad as loaded before rendering, but onAdLoaded waits
                        // until onRenderSuccess has a view to offer.
                        mFailed = false;
                        loaded = true;
                        loading = false;
                        _nativeAd = nativeAd;
                        nativeAd.render();
                    } else {
                        mFailed = true;
                        loading = false;
                        loaded = false;
                        if (mAdListener != null) {
                            mAdListener.onFailed(mAdInfo, "load ad is null");
                        }
                    }
                }

                @Override
                public void onRenderSuccess(INativeAd nativeAd) {
                    LetoTrace.d(TAG, "onRenderSuccess");
                    // The rendered view is read, padded and added to the container, and Android
                    // views must be changed on the main thread, so the work is posted there.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            _nativeAd = nativeAd;
                            _feedView = _nativeAd.getAdView();
                            // Padding of 10, 9, 10 and 11 dp (left, top, right, bottom) is
                            // converted to pixels, for example at density 3 this gives 30, 27, 30
                            // and 33 px.
                            _feedView.setPadding(DensityUtil.dip2px(mContext, 10.0f), DensityUtil.dip2px(mContext, 9.0f), DensityUtil.dip2px(mContext, 10.0f), DensityUtil.dip2px(mContext, 11.0f));
                            if (mAdListener != null) {
                                // onAdLoaded fires before the view is added to the container, so a
                                // listener that reads getNativeView() at this point already gets
                                // _feedView.
                                mAdListener.onAdLoaded(mAdInfo, 1);
                            }
                            if (mContainer != null) {
                                // The container is emptied so that it holds only this view, at
                                // full width and wrap-content height, centred.
                                mContainer.removeAllViews();
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER;
                                mContainer.addView(_feedView, layoutParams);
                            }
                        }
                    });
                }

                @Override
                public void onRenderFailed(INativeAd nativeAd) {
                    LetoTrace.d(TAG, "onRenderFailed");
                    // A render failure resets the flags but leaves _nativeAd as set by
                    // onRequestSuccess.
                    mFailed = true;
                    loading = false;
                    loaded = false;
                    if (mAdListener != null) {
                        mAdListener.onFailed(mAdInfo, "onRenderFailed");
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    // The error message is logged and also passed unchanged to onFailed.
                    LetoTrace.d(TAG, "onFail: " + adError.getErrorMsg());
                    mFailed = true;
                    loading = false;
                    loaded = false;
                    if (mAdListener != null) {
                        mAdListener.onFailed(mAdInfo, adError.getErrorMsg());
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
                    LetoTrace.d(TAG, "onCloseAd");
                    if (mAdListener != null) {
                        mAdListener.onDismissed(mAdInfo);
                    }
                }
            };
        } catch (Throwable e) {
        }
    }

    @Override
    public void destroy() {
        try {
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
            // Only _feedView is cleared; _nativeAd stays set, so getNativeView() can still return
            // the SDK's view afterwards.
            _feedView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getNativeView() {
        // Before onRenderSuccess's posted task has run, or after destroy(), the view is taken
        // directly from the native ad; with neither set the result is null.
        if (_feedView == null && _nativeAd != null) {
            return _nativeAd.getAdView();
        }
        return _feedView;
    }
}
