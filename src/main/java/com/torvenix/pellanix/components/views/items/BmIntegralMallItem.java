/*
 * A points-mall row that inflates item_integral_mall and shows a remote icon, a title, a content
 * line and a total count, plus an exchange button whose click handler the caller supplies. Each
 * setter resolves its child view on its first call and caches it in a field. The icon uses the
 * shared Universal Image Loader with default_icon as the placeholder for the loading, failed and
 * empty-URI cases.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

public class BmIntegralMallItem extends RelativeLayout {

    /**
     * These stay null until the matching setter runs. A missing id in the layout makes that setter
     * throw.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView totalNumView;
    private Button actionBtn;
    private ImageView iconView;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    public BmIntegralMallItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BmIntegralMallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmIntegralMallItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Radius 0 keeps bitmaps square. Caching in memory and on disc avoids refetching when rows are
     * rebuilt.
     */
    private void initImageLoader(){
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon)
                .showImageOnLoading(R.drawable.default_icon)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Inflation must come before any setter, because the lookups search the children it adds.
     */
    private void initViews(final Context context){
        inflate(context, R.layout.item_integral_mall, this);
        initImageLoader();
    }

    public void setIcon(String icon){
        if(iconView == null){
            iconView = (ImageView)findViewById(R.id.item_integral_mall_icon);
        }
        imageLoader.displayImage(icon, iconView, displayImageOptions);
    }

    public void setTitle(String title){
        if(titleView == null){
            titleView = (TextView)findViewById(R.id.item_integral_mall_title);
        }
        titleView.setText(title);
    }

    public void setContent(String content){
        if(contentView == null){
            contentView = (TextView)findViewById(R.id.item_integral_mall_content);
        }
        contentView.setText(content);
    }

    /**
     * The count arrives as a string, so any formatting is up to the caller.
     */
    public void setTotalNum(String totalNum){
        if(totalNumView == null){
            totalNumView = (TextView)findViewById(R.id.item_integral_mall_total_num);
        }
        totalNumView.setText(totalNum);
    }

    /**
     * Only the exchange button gets the listener, not the whole row. A later call replaces the
     * earlier listener, because a view holds one click listener.
     */
    public void setButtonListener(final OnClickListener listener){
        if(actionBtn == null){
            actionBtn = (Button)findViewById(R.id.item_integral_mall_exchange);
        }
        actionBtn.setOnClickListener(listener);
    }
}
