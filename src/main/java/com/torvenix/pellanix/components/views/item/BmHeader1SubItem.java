/*
 * A category tile with an icon and a name that inflates its own layout, loads the icon from a URL
 * through Universal Image Loader, and forwards taps on its container to a listener supplied by the
 * caller. Empty URLs and names are skipped, so the tile keeps what it showed before.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhangkongapp.joke.pellanix.R;

public class BmHeader1SubItem extends LinearLayout {
    private ImageView           classifyIcon;
    private TextView            classifyName;
    private LinearLayout        classifyContainer;


    public BmHeader1SubItem(Context context) {
        super(context);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews ();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_header1_subitem, this);
        classifyIcon    = (ImageView)   findViewById(R.id.id_iv_header_classifyIcon);
        classifyName    = (TextView)    findViewById(R.id.id_tv_header_classifyName);
        classifyContainer = (LinearLayout) findViewById(R.id.id_ll_header1_classifyContainer);
    }

    public void setClassifyIcon(String url) {
        // With an empty URL no load starts and the icon keeps its current image.
        if (!TextUtils.isEmpty(url)) {
            // A null or empty URI would show bm_default_icon, while loading and failure show
            // default_icon; RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, and the image
            // is cached in memory and on disk.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.bm_default_icon)
                    .showImageOnFail(R.drawable.default_icon)
                    .showImageOnLoading(R.drawable.default_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoader.getInstance().displayImage(url,classifyIcon,displayImageOptions);
        }
    }

    public void setClassifyName(String name) {
        if (!TextUtils.isEmpty(name)) {
            classifyName.setText(name);
        }
    }

    /**
     * The listener goes straight to the view with no null check, so passing null removes the
     * current handler.
     */
    public void setClassifyContainerOnClickLisenter(OnClickListener lisenter) {
        classifyContainer.setOnClickListener(lisenter);
    }
}
