/*
 * A row for a related app showing its icon, name, download count and size, with icons loaded from
 * a URL through Universal Image Loader. Each setter skips null or empty input, so the row keeps
 * its previous value for that field.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

public class BmHomepageDetailSameSubitem extends LinearLayout {
    private ImageView appIcon;
    private TextView appName;
    private TextView appDowncount;
    private TextView appSize;
    public BmHomepageDetailSameSubitem(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageDetailSameSubitem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageDetailSameSubitem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_correlation_subitem,this);
        appIcon = (ImageView)findViewById(R.id.id_iv_correlation_appIcon);
        appName = (TextView) findViewById(R.id.id_tv_correlation_appName);
        appDowncount = (TextView) findViewById(R.id.id_tv_correlation_downCount);
        appSize = (TextView) findViewById(R.id.id_tv_correlation_appSize);

    }

    public void setAppIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            // RoundedBitmapDisplayer with a radius of 0 draws square corners. No placeholder
            // images are set, and the image is cached in memory and on disk.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(0))
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
            ImageLoader.getInstance().displayImage(url,appIcon,displayImageOptions);
        }
    }

    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    public void setAppDowncount(String downcount) {
        // The download count comes already formatted as a string and is shown as is.
        if (!TextUtils.isEmpty(downcount)) {
            appDowncount.setText(downcount);
        }
    }
    public void setAppSize(String size) {
        // The size is also a preformatted string, and an empty one leaves the old text.
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }
}
