package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

/**
 * One entry of the home module menu (BmModuleMenuItem): the module's picture in a clickable container.
 */
public class BmModuleSubItem extends LinearLayout {

    private ImageView icon;
    private LinearLayout container;

    public BmModuleSubItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.bm_item_module_subitem, this);
        icon = findViewById(R.id.id_iv_module_icon);
        container = findViewById(R.id.id_ll_module_container);
    }

    /** A null or empty url, or the one already shown, leaves the picture as it is. */
    public void setClassifyIcon(String url) {
        if (!TextUtils.isEmpty(url) && !url.equals(icon.getTag(R.id.icontag))) {
            ImageLoader.loadWithPlaceholder(getContext(), url, icon, R.drawable.icon_menu_default);
            icon.setTag(R.id.icontag, url);
        }
    }

    public void setClassifyContainerOnClickLisenter(View.OnClickListener lisenter) {
        container.setOnClickListener(lisenter);
    }
}
