/*
 * A home-page section holding a banner, a three-part title, a refresh button and a RecyclerView of
 * apps. The public (Context, int) constructor inflates the layout, then uses the view type to set
 * list orientation, background and refresh visibility, and creates the adapter. Banner taps are
 * routed by the category's activeType to a web page, an app details screen or an activity named by
 * class. Callers push the app list through setAdapterData, and refresh single rows by download
 * address through notifyAdapterItem.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvenix.pellanix.components.adapter.BmHomePageItemAdapter;
import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.views.FullyLinearLayoutManager;
import com.torvenix.pellanix.components.views.view.BmHomepageRefreshView;
import com.torvenix.pellanix.components.views.view.BmHomepageTitleView;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.torvenix.downframework.utils.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 *
 *      首页栏目自定义视图
 *
 */
public class BmHomePageItem extends LinearLayout {


    private ImageView                       bannerView;         //横幅
    private BmHomepageTitleView             bmHomepageTitleView;//栏目标题
    private BmHomepageRefreshView           bmHomepageRefreshView;
    private RecyclerView                    recyclerView;
    private FullyLinearLayoutManager        linearLayoutManager;
    private BmHomePageItemAdapter           adapter;
    /**
     * Chooses the list style in initAdapter and is handed on to the adapter; 0 unless the
     * (Context, int) constructor set it.
     */
    private int                             viewType;

    /**
     * The order matters: the chained constructor must inflate and create the layout manager first,
     * and viewType must be stored before initAdapter reads it.
     */
    public BmHomePageItem(Context context,int viewType) {
        this(context);
        this.viewType = viewType;
        initAdapter();
    }

    private BmHomePageItem(Context context) {
        super(context);
        initView();
    }

    /**
     * The XML constructors never call initAdapter, so adapter stays null and setAdapterData and
     * notifyAdapterItem do nothing.
     */
    public BmHomePageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomePageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bm_item_homepage,this);
        bannerView              = (ImageView)               findViewById(R.id.id_iv_homepageVertical_banner);
        bmHomepageTitleView     = (BmHomepageTitleView)     findViewById(R.id.id_iv_homepageVertical_titleview);
        bmHomepageRefreshView   = (BmHomepageRefreshView)   findViewById(R.id.id_iv_homepageVertical_refreshView);
        recyclerView            = (RecyclerView)            findViewById(R.id.id_rv_homepageVertical_recyclerView);
        linearLayoutManager     = new FullyLinearLayoutManager(getContext());

    }

    private void initAdapter() {
        // Types 1 and 2 give the same horizontal list with no background and no refresh button;
        // type 3 is horizontal with the colorful background; type 4 and any other value give a
        // vertical list with the refresh button showing.
        switch (viewType) {
            case 1:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bmHomepageRefreshView.setVisibility(View.GONE);
                recyclerView.setBackground(null);
                break;
            case 2:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bmHomepageRefreshView.setVisibility(View.GONE);
                recyclerView.setBackground(null);
                break;
            case 3:
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bmHomepageRefreshView.setVisibility(View.GONE);
                recyclerView.setBackgroundResource(R.drawable.bg_colorful_item);
                break;
            case 4:
                recyclerView.setBackground(null);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                bmHomepageRefreshView.setVisibility(View.VISIBLE);
                break;
            default:
                recyclerView.setBackground(null);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                bmHomepageRefreshView.setVisibility(View.VISIBLE);

                break;
        }
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same viewType as the layout settings chosen above.
        adapter = new BmHomePageItemAdapter(getContext(), viewType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The refresh view only shows for type 4 and unknown types, so the listener cannot be reached
     * by taps for types 1 to 3.
     */
    public void onRefreshListener(View.OnClickListener l) {
        bmHomepageRefreshView.setOnClickListener(l);
    }

    public void setHomePageTitle(SyvimexIndexCategory entity) {
        // There is no null check on entity here, unlike in setBannerView.
        bmHomepageTitleView.setText(entity.getTitleLeft(),entity.getTitleMiddle(),entity.getTitleRight());
    }

    public void setBannerView(final SyvimexIndexCategory entity) {
        // A null entity leaves the banner untouched; a non-null entity with an empty image hides
        // it with GONE.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getBannerImg())) {
                bannerView.setVisibility(VISIBLE);
                DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.bm_default_icon)
                        .showImageOnFail(R.drawable.default_show)
                        .showImageOnLoading(R.drawable.default_show)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build();
                ImageLoader.getInstance().displayImage(entity.getBannerImg(), bannerView, displayImageOptions);
                bannerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read when tapped, from the captured entity. Type 1 opens the
                        // web view with "url" and "title" extras, type 2 opens app details with
                        // activeValue under "activeValue", and type 3 starts the activity whose
                        // class name is activeValue. Other types do nothing.
                        int type = entity.getActiveType();
                        switch (type){
                            case 1:{
                                String url = entity.getActiveValue();
                                String title = entity.getActiveTitle();

                                Intent webIntent = new Intent();
                                Bundle webBundle = new Bundle();
                                webBundle.putString("url",url);
                                webBundle.putString("title",title);
                                webIntent.putExtras(webBundle);
                                webIntent.setClass(getContext(), BmWebviewActivity.class);
                                getContext().startActivity(webIntent);

                                break;
                            }
                            case 2:{
                                String appID = entity.getActiveValue();
                                Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("activeValue",appID);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                                break;
                            }
                            case 3:{
                                // An unknown class name throws ClassNotFoundException, which is
                                // caught with no feedback, so the tap does nothing.
                                try {
                                    String clzName = entity.getActiveValue();
                                    if(!TextUtils.isEmpty(clzName)){
                                        Class clazz = Class.forName(clzName);
                                        Intent activityIntent = new Intent();
                                        activityIntent.setClass(getContext(),clazz);
                                        getContext().startActivity(activityIntent);
                                    }
                                } catch (ClassNotFoundException e) {
                                }
                            }
                        }
                    }
                });
            } else {
                bannerView.setVisibility(GONE);
            }
        }
    }



    public void setAdapterData(List<SyvimexAppWithBLOBs> list) {
        if(adapter != null) {
            // The list is replaced and fully rebound, not diffed.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * url must be non-null, since url.equals is called on it. Each row whose download address
     * matches is redrawn, so if rows 0 and 2 share the address both get notifyItemChanged.
     */
    public void notifyAdapterItem(String url) {
        if(adapter != null) {
            List<SyvimexAppWithBLOBs> list = adapter.getData();
            if (list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    if (url.equals(list.get(i).getDownadress())) {
                        LogUtil.e("zx","刷新的子Adapter项:"+i);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
