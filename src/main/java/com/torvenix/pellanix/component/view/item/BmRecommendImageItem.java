/*
 * A tile with a cover image and an optional title bar: the constructors inflate the layout and
 * cache its views, setImage loads a URL into the cover, and setTitle shows the bar only for
 * non-empty text.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

public class BmRecommendImageItem extends RelativeLayout {

    /**
     * Kept from construction for the loader call in setImage.
     */
    private Context context;
    private ImageView coverImage;
    private TextView titleText;
    private LinearLayout titleContainer;

    public BmRecommendImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BmRecommendImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmRecommendImageItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        inflate(context, R.layout.item_recommend_image, this);
        coverImage = (ImageView) findViewById(R.id.id_iv_recommend_image_image);
        titleText = (TextView) findViewById(R.id.id_tv_item_recommend_image_title);
        titleContainer = (LinearLayout) findViewById(R.id.id_iv_recommend_image_title_container);
    }


    /**
     * Looks the image view up again if the cached field is null, then hands the URL to the loader
     * without the empty check that setTitle applies.
     */
    public void setImage(String imageUrl){
        if(coverImage == null){
            coverImage = (ImageView) findViewById(R.id.id_iv_recommend_image_image);
        }
        ImageLoader.load(context,coverImage,imageUrl);
    }


    public void setTitle(String title){
        if(titleText == null){
            titleText = (TextView)findViewById(R.id.id_tv_item_recommend_image_title);
        }

        if(titleContainer == null){
            titleContainer = (LinearLayout) findViewById(R.id.id_iv_recommend_image_title_container);
        }

        // A null or empty title hides the whole bar rather than leaving an empty strip, and the
        // hidden view keeps its old text.
        if(TextUtils.isEmpty(title)){
            titleContainer.setVisibility(GONE);
        }else{
            titleContainer.setVisibility(VISIBLE);
            titleText.setText(title);
        }

    }
}
