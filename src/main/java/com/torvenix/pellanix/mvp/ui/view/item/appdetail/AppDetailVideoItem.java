package com.torvenix.pellanix.mvp.ui.view.item.appdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

/**
 * One short video in the horizontal strip of an older game detail page: its cover image and its
 * title underneath.
 */
public class AppDetailVideoItem extends LinearLayout {

    private ImageView videoIcon;
    private TextView videoIntroduction;

    public AppDetailVideoItem(Context context) {
        this(context, null);
    }

    public AppDetailVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bm_item_appdetail_video, this);
        videoIcon = findViewById(R.id.iv_appdetail_video_cover);
        videoIntroduction = findViewById(R.id.tv_appdetail_video_title);
    }

    public void setVideoIcon(String url) {
        ImageLoader.loadImage(getContext(), url, videoIcon, R.drawable.default_show_v);
    }

    public void setVideoIntroduction(String text) {
        videoIntroduction.setText(text);
    }
}
