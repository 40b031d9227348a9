/*
 * Builds the home page top bar from one layout: a search field, a login avatar area and a download
 * area. Tapping the search text starts SearchInSyvimexActivity with the context given at
 * construction. The login and download click handlers and the avatar image are supplied by the
 * owner through the setters.
 */
package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.SearchInSyvimexActivity;
import com.meg7.widget.CircleImageView;
import com.zhangkongapp.joke.pellanix.R;

public class HeaderManagerLayout extends RelativeLayout {

    private TextView searchView;

    /**
     * Context passed to the constructor, kept for starting the search screen.
     */
    private Context context;

    private FrameLayout headDownLayout;
    private ImageView headDownloadIconIv;
    private ImageView headDownloadRedPointIv;

    private FrameLayout headLoginLayout;
    private ImageView headLoginIcon;
    private CircleImageView headLoginIconIv;
    private ImageView headWifiIconIv;

    public HeaderManagerLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HeaderManagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public HeaderManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.head_icon_layout, this);

        headLoginLayout = (FrameLayout) findViewById(R.id.main_head_login_layout);
        headDownLayout = (FrameLayout) findViewById(R.id.main_head_down_layout);
        headLoginIcon = (ImageView) findViewById(R.id.main_head_login_icon);
        headLoginIconIv = (CircleImageView) findViewById(R.id.main_head_login_icon_iv);
        headDownloadIconIv = (ImageView) findViewById(R.id.main_head_down_icon_iv);
        headDownloadRedPointIv = (ImageView) findViewById(R.id.main_head_down_icon_red_point_iv);

        searchView = (TextView) findViewById(R.id.main_head_search);
        //点击搜索栏
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with no extras; the field is a TextView, so it acts only
                // as a tap target here.
                context.startActivity(new Intent(context, SearchInSyvimexActivity.class));
            }
        });

    }

    /**
     * 设置头像按钮的显示
     *
     * @param resId
     */
    public void setHeadLoginIconIv(int resId) {
        // Looks the view up again if the field is null, then sets the avatar from a drawable
        // resource id.
        if (headLoginIconIv == null) {
            headLoginIconIv = (CircleImageView) findViewById(R.id.main_head_login_icon_iv);
        }
        headLoginIconIv.setImageResource(resId);
    }

    /**
     * 设置登录按钮的点击事件
     *
     * @param l
     */
    public void setHeadLoginClick(OnClickListener l) {
        // The null check turns the call into a no-op when the layout has no login container,
        // instead of throwing.
        if (headLoginLayout != null) {
            headLoginLayout.setOnClickListener(l);
        }
    }

    /**
     * 设置下载按钮的点击事件
     *
     * @param l
     */
    public void setHeadDownClick(OnClickListener l) {
        // Same guard as the login setter; a later call replaces the earlier listener.
        if (headDownLayout != null) {
            headDownLayout.setOnClickListener(l);
        }

    }

}
