/*
 * Inflates the home search bar and exposes click hooks for its download image, search text and
 * scan text, plus direct access to its background view. Callers wire each control's behaviour; the
 * class itself holds no state beyond the cached child views.
 */
package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmHomepageSearchView extends RelativeLayout{
    private ImageView downImg;
    private TextView scanTxt;
    private TextView searchTxt;
    private View bgView;
    public BmHomepageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageSearchView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_view_homepage_search,this);
        downImg = (ImageView) findViewById(R.id.id_iv_search_download);
        searchTxt = (TextView) findViewById(R.id.id_ll_search_search);
        scanTxt = (TextView) findViewById(R.id.id_iv_search_saoma);
        bgView = findViewById(R.id.id_view_search_background);
    }

    /**
     * Returns the inner view itself, so changes a caller makes to it show in this bar.
     */
    public View getBgView(){
        return bgView;
    }

    /**
     * Replaces any earlier listener on the download image; passing null removes it.
     */
    public void setDownImgOnClickListener(OnClickListener listener){
        downImg.setOnClickListener(listener);
    }

    public void setSearchLLOnClickListener(OnClickListener listener){
        searchTxt.setOnClickListener(listener);
    }

    public void setScanImgOnClickListener(OnClickListener listener){
        scanTxt.setOnClickListener(listener);
    }
}
