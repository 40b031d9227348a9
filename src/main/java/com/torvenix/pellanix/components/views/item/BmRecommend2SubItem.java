/*
 * Shows one recommended gift row: an icon loaded from a URL and two text lines. Each constructor
 * inflates the row layout and caches the child views, so the setters can be called right after
 * construction. Each setter ignores null or empty input and leaves the previous content, which
 * matters when a recycled row is rebound. The four download-button methods required by
 * IUpdateDownloadButton have empty bodies, so progress, status, visibility and click listeners
 * passed to this row have no effect.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhangkongapp.joke.pellanix.R;

public class BmRecommend2SubItem extends LinearLayout implements IUpdateDownloadButton {
    private LinearLayout giftItem;
    private ImageView giftIcon;
    private TextView giftName;
    private TextView giftType;

    public BmRecommend2SubItem(Context context) {
        super(context);
        initViews();
    }

    public BmRecommend2SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommend2SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout as children, which is why findViewById
     * on this row finds the views immediately afterwards.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_recommend2_subitem, this);
        giftItem = (LinearLayout) findViewById(R.id.id_ll_gift_container);
        giftIcon = (ImageView) findViewById(R.id.id_iv_gift_icon);
        giftName = (TextView) findViewById(R.id.id_tv_gift_name);
        giftType = (TextView) findViewById(R.id.id_tv_gift_type);
    }

    /**
     * Loads the image asynchronously through the shared ImageLoader, with a placeholder shown
     * until it arrives. RGB_565 uses two bytes per pixel instead of four. The result is cached in
     * memory and on disc, so a rebound row with the same URL can show it without fetching it
     * again.
     */
    public void setGiftIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            DisplayImageOptions displayImageOptions = new DisplayImageOptions
                    .Builder()
                    .showImageForEmptyUri(R.drawable.bm_default_icon)
                    .showImageOnFail(R.drawable.default_icon)
                    .showImageOnLoading(R.drawable.default_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoader.getInstance().displayImage(url, giftIcon, displayImageOptions);
        }
    }

    public void setGiftName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.giftName.setText(name);
        }
    }

    public void setGiftType(String type) {
        if (!TextUtils.isEmpty(type)) {
            this.giftType.setText(type);
        }
    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void updateStatus(AppInfo info) {

    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        
    }

    @Override
    public void setOnButtonListener(OnClickListener l) {

    }
}
