package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 首页顶部栏：用户头像（未绑定手机时带红点）、搜索框、下载入口（有进行中的下载时带红点）
 */
public class BmHomepageSearchView extends LinearLayout {

    private ImageView myIcon;
    private View noBindTelDot;
    private View downloadDot;

    public BmHomepageSearchView(Context context) {
        this(context, null);
    }

    public BmHomepageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bm_view_homepage_search_bar, this);
        myIcon = findViewById(R.id.iv_homepage_search_my_icon);
        noBindTelDot = findViewById(R.id.view_homepage_search_no_bind_tel);
        downloadDot = findViewById(R.id.view_homepage_search_has_download);
    }

    public void setMyIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            BmImageLoader.displayImage(getContext(), url, myIcon);
        }
    }

    public void setNoBindTel(boolean noBindTel) {
        noBindTelDot.setVisibility(noBindTel ? VISIBLE : GONE);
    }

    public void setHasDownload(boolean hasDownload) {
        downloadDot.setVisibility(hasDownload ? VISIBLE : GONE);
    }
}
