/*
 * An image tile for recommendations: a remote image with an optional title strip beneath or over
 * it, depending on item_recommend_image. Unlike the other rows here, initViews resolves all three
 * child views eagerly, so the null checks in the setters only matter if a lookup came back null.
 * Its image options set no placeholder drawables, so no default icon is shown while loading or on
 * failure.
 */
package com.torvenix.pellanix.components.views.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhangkongapp.joke.pellanix.R;

public class BmRecommendImageItem extends RelativeLayout {

    private Context context;

    private ImageView imageView;
    private TextView titleView;
    private LinearLayout imageViewContainer;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    public BmRecommendImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BmRecommendImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmRecommendImageItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * No showImageOn* options are set here. Only square display (radius 0) and the two caches are
     * configured.
     */
    private void initImageLoader(){
        imageLoader = ImageLoader.getInstance();
        displayImageOptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    private void initViews(final Context context){
        this.context = context;
        initImageLoader();
        // Inflation follows initImageLoader. The order only matters in that both must finish
        // before any findViewById call.
        inflate(context, R.layout.item_recommend_image, this);
        imageView = (ImageView)findViewById(R.id.id_iv_recommend_image_image);
        titleView = (TextView)findViewById(R.id.id_tv_item_recommend_image_title);
        imageViewContainer = (LinearLayout)findViewById(R.id.id_iv_recommend_image_title_container);
    }

    public void setImage(String image){
        if(imageView == null){
            imageView = (ImageView)findViewById(R.id.id_iv_recommend_image_image);
        }
        imageLoader.displayImage(image, imageView, displayImageOptions);
    }

    /**
     * A null or empty title hides the whole container with GONE, so it takes no space. Otherwise
     * the container is shown and the text set. Example: setTitle("New") then setTitle("") hides
     * the strip but leaves "New" in titleView, and it reappears only when a non-empty title is
     * set.
     */
    public void setTitle(String title){
        if(titleView == null){
            titleView = (TextView)findViewById(R.id.id_tv_item_recommend_image_title);
        }
        if(imageViewContainer == null){
            imageViewContainer = (LinearLayout)findViewById(R.id.id_iv_recommend_image_title_container);
        }

        if(TextUtils.isEmpty(title)){
            imageViewContainer.setVisibility(GONE);
        }else {
            imageViewContainer.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }
}
