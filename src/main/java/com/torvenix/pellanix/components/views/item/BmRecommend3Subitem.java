/*
 * Shows one recommended app row with an icon, a name, a recommendation line and a BmProgressButton
 * for downloading. The constructors inflate the layout and cache the child views before any setter
 * runs. The text and icon setters skip null or empty input and keep what the row showed before.
 * Download progress, status and the click listener from IUpdateDownloadButton are forwarded to the
 * progress button, while setProgressBarVisibility does nothing.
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
import com.torvenix.pellanix.components.views.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhangkongapp.joke.pellanix.R;

public class BmRecommend3Subitem extends LinearLayout implements IUpdateDownloadButton {
    private LinearLayout container;
    private ImageView icon;
    private TextView name;
    private TextView recommend;
    private BmProgressButton down;

    public BmRecommend3Subitem(Context context) {
        super(context);
        initViews();
    }

    public BmRecommend3Subitem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommend3Subitem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_recommend3_subitem, this);
        container = (LinearLayout) findViewById(R.id.id_ll_recommend3_container);
        icon = (ImageView) findViewById(R.id.id_iv_recommend3_icon);
        name = (TextView) findViewById(R.id.id_tv_recommend3_name);
        recommend = (TextView) findViewById(R.id.id_tv_recommend3_recommend);
        down = (BmProgressButton) findViewById(R.id.id_btn_recommend3_down);
    }

    /**
     * Builds new display options on every call. With an empty URL nothing is loaded and the old
     * image stays. Images are decoded as RGB_565, scaled exactly to the view, and cached in memory
     * and on disc.
     */
    public void setIcon(String url) {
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
            ImageLoader.getInstance().displayImage(url, icon, displayImageOptions);
        }
    }

    public void setName(String text) {
        if (!TextUtils.isEmpty(text)) {
            name.setText(text);
        }
    }

    public void setRecommend(String text) {
        if (!TextUtils.isEmpty(text)) {
            recommend.setText(text);
        }
    }

    @Override
    public void updateProgress(int progress) {
        // Passes the value through unchanged; no clamping happens here.
        down.setProgress(progress);
    }

    @Override
    public void updateStatus(AppInfo info) {
        // The button's setText takes the whole AppInfo rather than a string, so the caller only
        // supplies the current download state.
        down.setText(info);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(OnClickListener l) {
        // Only the download button gets the listener; taps elsewhere on the row are not handled
        // here.
        down.setOnClickListener(l);
    }
}
