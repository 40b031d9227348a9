/*
 * One app entry with icon, name and a progress download button, updated through the
 * IUpdateDownloadButton methods. setIcon and setName change the view only for non-empty input;
 * progress, status text and the click listener are passed straight to the BmProgressButton.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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

public class BmRecommend1SubItem extends LinearLayout implements
        IUpdateDownloadButton {

    private ImageView gameIcon;
    private TextView gameName;
    /**
     * Download button that receives all progress, status and listener calls.
     */
    private BmProgressButton downBtn;

    public BmRecommend1SubItem(Context context) {
        super(context);
        initViews();
    }

    public BmRecommend1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommend1SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /*初始化视图*/
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_recommend1_subitem, this);

        gameIcon = (ImageView) findViewById(R.id.id_iv_recommend_icon);
        gameName = (TextView) findViewById(R.id.id_tv_recommend_name);
        downBtn = (BmProgressButton) findViewById(R.id.id_btn_recommend_down);

    }

    /*给游戏头像赋值*/
    public void setIcon(String url) {
        // An empty or null URL returns without loading, so the icon keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(url)) {
            // Loading and failure show default_icon and an empty URI shows bm_default_icon;
            // RGB_565 uses two bytes per pixel instead of four, and results are cached in memory
            // and on disk.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.bm_default_icon)
                    .showImageOnFail(R.drawable.default_icon)
                    .showImageOnLoading(R.drawable.default_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoader.getInstance().displayImage(url, gameIcon, displayImageOptions);
        }
    }

    /*给游戏名字赋值*/
    public void setName(String name) {
        // An empty name leaves the current text in place.
        if (!TextUtils.isEmpty(name)) {
            gameName.setText(name);
        }
    }

    @Override
    public void updateProgress(int progress) {
        downBtn.setProgress(progress);
    }

    @Override
    public void updateStatus(AppInfo info) {
        // The button derives its text from the whole AppInfo.
        downBtn.setText(info);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {}

    @Override
    public void setOnButtonListener(OnClickListener listener) {
        // The listener goes on the button alone, not on the whole entry.
        downBtn.setOnClickListener(listener);
    }
}
