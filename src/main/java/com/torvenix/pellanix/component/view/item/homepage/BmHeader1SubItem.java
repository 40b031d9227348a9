/*
 * A compound view for one header category entry: it inflates a layout holding an icon, a name
 * label and a clickable container. Callers bind the entry through the setters and attach a click
 * handler, which goes on the inner container rather than on this view.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

public class BmHeader1SubItem extends LinearLayout{

    private ImageView icon;
    private TextView name;
    private LinearLayout container;

    public BmHeader1SubItem(Context context) {
        super(context);
        initView();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    private void initView() {
        inflate(getContext(), R.layout.bm_item_header1_subitem,this);
        icon = (ImageView) findViewById(R.id.id_iv_header_classifyIcon);
        name = (TextView) findViewById(R.id.id_tv_header_classifyName);
        container = (LinearLayout) findViewById(R.id.id_ll_header1_classifyContainer);
    }

    /**
     * The URL is stored as a tag on the icon view under R.id.icontag, and that tag is compared on
     * the next call. A null or empty URL is ignored, so the previously loaded image stays.
     */
    public void setClassifyIcon(String url){
        // skip reloading when the same url is already shown
        if(!TextUtils.isEmpty(url) && !url.equals(icon.getTag(R.id.icontag))){
            ImageLoader.loadWithPlaceholder(getContext(),url,icon,R.drawable.icon_menu_default);
            icon.setTag(R.id.icontag,url);
        }
    }
    /**
     * Despite the parameter name this is the display text; null or empty text leaves the current
     * label unchanged.
     */
    public void setClassifyName(String url){
        if(!TextUtils.isEmpty(url)){
            name.setText(url);
        }
    }
    public void setClassifyContainerOnClickLisenter(View.OnClickListener lisenter){
        container.setOnClickListener(lisenter);
    }
}
