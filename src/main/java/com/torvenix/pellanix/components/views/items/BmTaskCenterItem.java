/*
 * A task-center row that shows a remote icon, a title and a description, plus a single action
 * button whose handler comes from the caller. Each constructor runs initView, which inflates
 * bm_item_task_center, builds the image options and caches the four child views for the setters.
 * Icons load through the shared Universal Image Loader, with default_icon as the placeholder.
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

/**
 * Task center row. All child views are resolved once in initView, and the setters use them without
 * null checks. bm_item_task_center must contain every id.
 */
public class BmTaskCenterItem extends RelativeLayout {

    private Context mContext;
    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mContentView;
    private Button mActionBtn;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    /**
     * default_icon covers the loading, failure and empty-URI cases. Radius 0 keeps corners square,
     * and memory and disc caching avoid refetching the same URL.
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

    public BmTaskCenterItem(Context context) {
        super(context);
        initView(context);
    }

    public BmTaskCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmTaskCenterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation must precede the lookups below, since findViewById searches only the children that
     * inflate attaches to this row.
     */
    private void initView(final Context context){
        this.mContext = context;
        inflate(context, R.layout.bm_item_task_center, this);
        initImageLoader();
        mIconView = (ImageView) findViewById(R.id.id_iv_taskcenter_item_icon);
        mTitleView = (TextView) findViewById(R.id.id_tv_taskcenter_item_title);
        mContentView = (TextView) findViewById(R.id.id_tv_taskcenter_item_content);
        mActionBtn = (Button) findViewById(R.id.id_btn_taskcenter_item_action);
    }

    /**
     * An empty url shows default_icon instead of starting a load.
     */
    public void setIcon(String url){
        imageLoader.displayImage(url, mIconView, displayImageOptions);
    }

    public void setTitle(String title){
        mTitleView.setText(title);
    }

    public void setContent(String content){
        mContentView.setText(content);
    }

    /**
     * This only attaches the listener to the action button and does not run anything itself. A
     * later call replaces the earlier listener, and clicks elsewhere on the row do not reach it.
     */
    public void doTask(OnClickListener listener){
        mActionBtn.setOnClickListener(listener);
    }
}
