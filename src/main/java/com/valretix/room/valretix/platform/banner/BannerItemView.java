/*
 * Draws one banner creative as a RelativeLayout: a full-size image, an ad mark in the bottom right
 * corner, and an optional close button centred on the right edge. render() stores the ad data,
 * shows a grey placeholder and starts an asynchronous download of the first image URL. When that
 * bitmap arrives, it is displayed, readyToShow is set and the render listener is told. The height
 * is always forced to 5/32 of the width. Clicks on the close button are forwarded to the listener
 * given to setCloseListener(), and setShowCloseButton() toggles its visibility.
 */
package com.valretix.room.valretix.platform.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.common.download.ImageLoadTask;

import java.io.InputStream;
import java.util.List;

@SuppressLint("ViewConstructor")
class BannerItemView extends RelativeLayout {


    // 广告核心的View,用于展示广告图片。
    private ImageView mCoreImageView;

    /**
     * Cached logo decoded from assets; it stays null until a decode succeeds, so every later call
     * retries the asset.
     */
    private Drawable mAdLogoDrawable = null;


    // 异步加载图片资源的工具
    private LoadTasks mLoadTask;

    // 当前Banner的广告数据。
    private AdData adData;

    // 当前Banner的广告信息。
    private AdData.AdInfo adInfo;

    private Drawable mCloseDrawable = null;

    private ImageView mCloseView;

    private OnClickListener mCloseListener;

    // 标记View是否准备好了（资源加载完毕）
    private volatile boolean readyToShow = false;

    // 判断是否显示关闭按钮。
    private boolean showCloseButton = false;

    public BannerItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Rounds to the nearest pixel; for example 4 dp at density 2.625 gives 10.5 + 0.5 = 11 px.
     */
    private int dp2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Lazily decodes the logo asset; any error is caught and yields null, which makes initView
     * fall back to a text label.
     */
    private Drawable getAdLogoDrawable() {
        if (mAdLogoDrawable == null) {
            AssetManager assetManager = getContext().getAssets();
            try {
                InputStream open = assetManager.open("adx_ad_logo.png");
                Bitmap decodeStream = BitmapFactory.decodeStream(open);
                if (decodeStream != null) {
                    mAdLogoDrawable = new BitmapDrawable(getContext().getResources(), decodeStream);
                }
                open.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mAdLogoDrawable;
    }

    /**
     * Same lazy asset decode as the logo, for the close icon; null means no close button can be
     * created yet.
     */
    private Drawable getCloseDrawable() {
        if (mCloseDrawable == null) {
            AssetManager assetManager = getContext().getAssets();
            try {
                InputStream open = assetManager.open("adx_close.png");
                Bitmap decodeStream = BitmapFactory.decodeStream(open);
                if (decodeStream != null) {
                    mCloseDrawable = new BitmapDrawable(getContext().getResources(), decodeStream);
                }
                open.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mCloseDrawable;
    }

    private void initView(Context context) {
        // 创建核心成员，铺满整个View
        mCoreImageView = new ImageView(context);
        mCoreImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mCoreImageView, lp);

        // 创建Logo,水平对齐右边,垂直对齐底部,边距为4dp
        Drawable tempDrawable0 = getAdLogoDrawable();
        // With an asset image the mark is 20x10 dp; the text fallback gets a slightly larger 24x12
        // dp box, and both sit 4 dp from the bottom and right edges.
        if (tempDrawable0 != null) {
            ImageView tempImageView = new ImageView(context);
            tempImageView.setImageDrawable(tempDrawable0);
            lp = new RelativeLayout.LayoutParams(dp2px(20), dp2px(10));
            lp.rightMargin = dp2px(4);
            lp.bottomMargin = dp2px(4);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(ALIGN_PARENT_RIGHT);
            addView(tempImageView, lp);
        } else {
            TextView tempTextView = new TextView(context);
            tempTextView.setTextColor(Color.parseColor("#333333"));
            tempTextView.setTextSize(10);
            tempTextView.setText("广告");
            lp = new RelativeLayout.LayoutParams(dp2px(24), dp2px(12));
            lp.rightMargin = dp2px(4);
            lp.bottomMargin = dp2px(4);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(ALIGN_PARENT_RIGHT);
            addView(tempTextView, lp);
        }

        // showCloseButton is still false here, so any close button created now starts hidden.
        refreshCloseButton();
    }

    public AdData getAdData() {
        return adData;
    }

    /**
     * 判断自己是否准备好了。
     */
    public boolean isReadyToShow() {
        return readyToShow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is derived from the offered width using integer maths, for example 640 gives 100
        // and 1080 gives 5400 / 32 = 168; the parent's height constraint is ignored.
        int height = width * 5 / 32;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Creates the close button at most once; later calls only toggle its visibility. If the icon
     * cannot be decoded, nothing is added and the next call tries again.
     */
    public void refreshCloseButton() {
        if (mCloseView != null) {
            mCloseView.setVisibility(this.showCloseButton ? View.VISIBLE : View.GONE);
            return;
        }
        Drawable tempDrawable = getCloseDrawable();
        if (tempDrawable != null) {
            ImageView tempClose = new ImageView(getContext());
            tempClose.setImageDrawable(tempDrawable);
            tempClose.setVisibility(this.showCloseButton ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2px(20), dp2px(20));
            lp.rightMargin = dp2px(4);
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(CENTER_VERTICAL);
            this.addView(tempClose, lp);
            mCloseView = tempClose;
            // The click goes through the field rather than a captured listener, so
            // setCloseListener works before or after the button exists; a null listener makes the
            // click do nothing.
            tempClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCloseListener != null) {
                        mCloseListener.onClick(v);
                    }
                }
            });
        }
    }

    public void render(final AdData adData, final OnRenderListener listener) {
        LogUtil.i("Render banner view : " + adData);
        this.adData = adData;
        // Clearing the readiness flag and the current task means a bitmap still arriving for an
        // earlier render() call is dropped by the identity check in onReceived.
        this.readyToShow = false;
        mLoadTask = null;
        // A grey placeholder replaces the previous creative while the new image downloads.
        mCoreImageView.setImageDrawable(new ColorDrawable(Color.parseColor("#DDDDDD")));
        if (this.adData != null) {
            adInfo = adData.findAdData();
            if (adInfo != null) {
                AdData.ExtraInfo extraInfo = adInfo.getExtraInfo();
                if (extraInfo != null) {
                    List<String> imgUrls = extraInfo.getImgUrls();
                    // Only the first image URL is used; any further URLs are ignored.
                    if (imgUrls != null && imgUrls.size() > 0) {
                        try {
                            mLoadTask = new LoadTasks(imgUrls.get(0), listener);
                            mLoadTask.execute();
                            return;
                        } catch (Throwable e) {
                            LogUtil.d("Unknown error: " + e.getMessage());
                            if (listener != null) {
                                listener.onRenderFailed();
                            }
                            return;
                        }
                    }
                }

            }
        }
        // Reached when the data, its ad info, the extra info or the URL list is null, or the URL
        // list is empty; each of these is reported as a render failure.
        LogUtil.d("Unknown error: #render is called, but ad data is invalided.");
        if (listener != null) {
            listener.onRenderFailed();
        }
    }

    public void setCloseListener(OnClickListener closeListener) {
        this.mCloseListener = closeListener;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        refreshCloseButton();
    }

    private class LoadTasks extends ImageLoadTask {

        private OnRenderListener renderListener;

        LoadTasks(String imageUrl, OnRenderListener listener) {
            super(imageUrl);
            renderListener = listener;
        }

        @Override
        public void onReceived(Bitmap bitmap) {
            // Ignores results from a task that a newer render() call has replaced.
            if (mLoadTask != this) {
                return;
            }
            // A null bitmap counts as a failed render and readyToShow stays false.
            if (bitmap != null) {
                readyToShow = true;
                mCoreImageView.setImageBitmap(bitmap);
                if (renderListener != null) {
                    renderListener.onRenderSuccess();
                }
            } else {
                if (renderListener != null) {
                    renderListener.onRenderFailed();
                }
            }
        }

    }
}
