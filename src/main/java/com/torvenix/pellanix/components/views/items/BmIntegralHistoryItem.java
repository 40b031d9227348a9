/*
 * A points-history row that inflates item_integral_history into itself and fills a remote icon
 * plus four text fields through setters. Each setter looks up its child view by id the first time
 * it runs and keeps it in a field, so later calls skip the lookup. The icon goes through the
 * shared Universal Image Loader instance, with default_icon shown while loading, on failure or for
 * an empty URI.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

public class BmIntegralHistoryItem extends RelativeLayout {

    /**
     * Each view field stays null until its setter first runs and is then reused. If the layout
     * lacks the id, the lookup returns null and the setter throws.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView exchangeTitleView;
    private TextView exchangeStatusView;
    private ImageView iconView;

    /**
     * imageLoader is the library singleton, while displayImageOptions is built once per row in
     * initImageLoader.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    public BmIntegralHistoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BmIntegralHistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmIntegralHistoryItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * RoundedBitmapDisplayer with radius 0 leaves corners square. Memory and disc caching let a
     * recycled row reload the same URL without fetching it again.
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
     * inflate attaches the layout as children of this view, which is why the setters can call
     * findViewById on this row.
     */
    private void initViews(final Context context){
        inflate(context, R.layout.item_integral_history, this);
        initImageLoader();
    }

    /**
     * An empty URI shows default_icon instead of starting a load.
     */
    public void setIcon(String icon){
        if(iconView == null){
            iconView = (ImageView)findViewById(R.id.item_integral_history_icon);
        }
        imageLoader.displayImage(icon, iconView, displayImageOptions);
    }

    public void setTitle(String title){
        if(titleView == null){
            titleView = (TextView)findViewById(R.id.item_integral_history_title);
        }
        titleView.setText(title);
    }

    public void setContent(String content){
        if(contentView == null){
            contentView = (TextView)findViewById(R.id.item_integral_history_content);
        }
        contentView.setText(content);
    }

    public void setExchangeTitleView(String exchangeTitle){
        if(exchangeTitleView == null){
            exchangeTitleView = (TextView)findViewById(R.id.item_integral_history_exchangeTitle);
        }
        exchangeTitleView.setText(exchangeTitle);
    }

    /**
     * The text passed in is shown as given, with no mapping from a status code.
     */
    public void setExchangeStatusView(String exchangeStatus){
        if (exchangeStatusView == null){
            exchangeStatusView = (TextView)findViewById(R.id.item_integral_history_exchangeStatus);
        }
        exchangeStatusView.setText(exchangeStatus);
    }

}
