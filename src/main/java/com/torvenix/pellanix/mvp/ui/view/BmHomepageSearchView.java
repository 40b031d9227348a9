package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The older home's search bar: the built search bar plus the user's icon with a badge for an
 * account without a phone number, and the running-downloads mark on its download button.
 */
public class BmHomepageSearchView extends com.torvenix.pellanix.components.views.view.BmHomepageSearchView {

    private final ImageView myIcon;
    private final View noBindTelBadge;

    public BmHomepageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        myIcon = new ImageView(context);
        myIcon.setImageResource(R.drawable.default_show);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(myIcon, iconParams);
        noBindTelBadge = new View(context);
        noBindTelBadge.setBackgroundColor(Color.RED);
        noBindTelBadge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(size / 4, size / 4);
        badgeParams.addRule(ALIGN_PARENT_RIGHT);
        badgeParams.addRule(ALIGN_PARENT_TOP);
        addView(noBindTelBadge, badgeParams);
    }

    /** The user's icon (a url); none keeps the default picture. */
    public void setMyIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            BmImageLoader.displayImage(getContext(), url, myIcon, R.drawable.default_show);
        }
    }

    /** After a pull-to-refresh the bar shows again. */
    public void refresh() {
        setVisibility(VISIBLE);
    }

    public void setNoBindTel(boolean noBindTel) {
        noBindTelBadge.setVisibility(noBindTel ? VISIBLE : GONE);
    }

    public void setHasDownload(boolean hasDownload) {
        findViewById(R.id.id_iv_search_download).setActivated(hasDownload);
    }

}
