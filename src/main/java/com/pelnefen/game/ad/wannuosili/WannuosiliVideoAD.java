/*
 * Adapts the WNAdSdk reward-video SDK to BaseVideoAd. onInit builds the slot and a load listener,
 * and load runs it when _slot is null, asks the SDK ad manager for a reward video and starts the
 * timeout. On success the listener stores the returned ad, attaches an interaction listener that
 * forwards show, click, close, reward and completion events to mVideoAdListener, and only then
 * reports onAdLoaded. show plays that stored ad on the Activity context. The inherited
 * loading/loaded/mFailed flags are shared by load, the callbacks and destroy.
 */
package com.pelnefen.game.ad.wannuosili;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.mgc.leto.game.base.be.BaseVideoAd;
import com.mgc.leto.game.base.be.IVideoAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.wannuosili.sdk.WNAdDownloadListener;
import com.wannuosili.sdk.WNAdSdk;
import com.wannuosili.sdk.WNAdSlot;
import com.wannuosili.sdk.WNRewardVideoAd;

@Keep
public class WannuosiliVideoAD extends BaseVideoAd {

    private static final String TAG = WannuosiliVideoAD.class.getSimpleName();

    /**
     * Set only by onLoad, and null until the first successful load; show reports "not loaded"
     * while it is null. destroy does not clear it, so the stored ad can still be shown after
     * destroy.
     */
    WNRewardVideoAd wnRewardVideoAd;
    /**
     * Built by onInit; load uses its null state to decide whether onInit must run.
     */
    WNAdSlot _slot;
    /**
     * Built by onInit along with the slot and reused for every load.
     */
    WNRewardVideoAd.RewardVideoAdListener adListener;


    public WannuosiliVideoAD(Context activity, ViewGroup container, AdConfig adConfig, int screenOrientation, IVideoAdListener adListener) {
        super(activity, container, adConfig, screenOrientation, adListener);
    }


    private void showVideoAd() {
        if (wnRewardVideoAd != null) {
            wnRewardVideoAd.showRewardVideoAd((Activity) mContext);
        }
    }

    @Override
    public void destroy() {
        // Only the flags and the timeout are reset; the loaded ad and mFailed are left as they
        // are.
        try {
            loading = false;
            loaded = false;
            clearTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handlerTimeOut() {
        // Only reports the failure; the loading flag that load set stays true.
        if (mVideoAdListener != null) {
            mVideoAdListener.onFailed(mAdInfo, "load timeout");
        }
    }

    @Override
    public void load() {
        LetoTrace.d(TAG, "load");
        try {
            // loading is set before the SDK call, so the catch resets it if that call throws.
            loading = true;
            // If onInit fails, it reports "init fail" itself, and load still goes on to the SDK
            // call.
            if (_slot == null) {
                onInit();
            }
            WNAdSdk.getAdManager().loadRewardVideoAd(_slot, adListener);
            startTimeout();
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            loaded = false;
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "load exception");
            }
        }
    }

    @Override
    protected void onInit() {
        try {
            _slot = new WNAdSlot.Builder()
                    .setSlotId(mPosId)
                    .setOrientation(mOrientation == 1 ? 1 : 0)
                    .build();
            adListener = new WNRewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onError(int i, String message) {
                    // The numeric code is dropped; only the message is logged and passed on, as
                    // given.
                    LetoTrace.d(TAG, "onError: " + message);
                    loaded = false;
                    loading = false;
                    mFailed = true;
                    clearTimeout();
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, message);
                    }
                }


                @Override
                public void onLoad(WNRewardVideoAd wnRewardVideoAd) {
                    WannuosiliVideoAD.this.loaded = true;
                    WannuosiliVideoAD.this.loading = false;
                    WannuosiliVideoAD.this.mFailed = false;
                    clearTimeout();
                    // The field and the ad's listeners are set before onAdLoaded is dispatched, so
                    // a show() called from onAdLoaded plays this ad.
                    WannuosiliVideoAD.this.wnRewardVideoAd = wnRewardVideoAd;
                    // A null ad leaves the field null, yet onAdLoaded below is still reported; a
                    // later show then fails with "not loaded".
                    if (wnRewardVideoAd != null) {
                        wnRewardVideoAd.setInteractionListener(new WNRewardVideoAd.InteractionListener() {
                            @Override
                            public void onAdShow() {
                                // onPresent is always dispatched before onVideoStart for the same
                                // display.
                                LetoTrace.d(TAG, "激励视频广告展示");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onPresent(mAdInfo);
                                }
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onVideoStart(mAdInfo);
                                }
                            }

                            @Override
                            public void onAdClick() {
                                LetoTrace.d(TAG, "激励视频广告点击");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onClick(mAdInfo);
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LetoTrace.d(TAG, "激励视频广告关闭");
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onDismissed(mAdInfo);
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // Success is reported only for a verified reward; the amount and
                                // name are not used.
                                if (rewardVerify) {
                                    if (mAdInfo != null) {
                                        mAdInfo.setVideoPlayEnd(true);
                                    }
                                    if (mVideoAdListener != null) {
                                        mVideoAdListener.onStimulateSuccess(mAdInfo);
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                LetoTrace.d(TAG, "激励视频广告完播");
                                if (mAdInfo != null) {
                                    mAdInfo.setVideoPlayEnd(true);
                                }
                                if (mVideoAdListener != null) {
                                    mVideoAdListener.onVideoComplete(mAdInfo);
                                }
                            }
                        });

                        // Only ads whose getType() is 5 get a download listener, and its three
                        // callbacks are empty, so download progress is not forwarded.
                        if (wnRewardVideoAd.getType() == 5) {
                            // 注册下载回调接口
                            wnRewardVideoAd
                                    .setDownloadListener(new WNAdDownloadListener() {

                                        @Override
                                        public void onDownloadStarted(long totalBytes,
                                                                      String fileName, String appName) {
                                            // 下载开始
                                        }

                                        @Override
                                        public void onDownloadFinished(long totalBytes,
                                                                       String fileName, String appName) {
                                            // 下载完成
                                        }

                                        @Override
                                        public void onDownloadFailed(String fileName,
                                                                     String appName) {
                                            // 下载失败
                                        }
                                    });
                        }
                    }
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onAdLoaded(mAdInfo, 1);
                    }
                }
            };
        } catch (Throwable e) {
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "init fail: " + e.getLocalizedMessage());
            }
        }
    }


    @Override
    public void show() {
        LetoTrace.d(TAG, "show");
        try {
            // The instanceof test is false for a null context, so a missing context gets the
            // "context need activity" failure.
            if (mContext instanceof Activity) {
                if (wnRewardVideoAd != null) {
                    wnRewardVideoAd.showRewardVideoAd((Activity) mContext);
                } else {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, "not loaded");
                    }
                }
            } else {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mAdInfo, "context need activity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The flags are reset but mFailed is not.
            loading = false;
            loaded = false;
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "show exception");
            }
        }
    }
}
