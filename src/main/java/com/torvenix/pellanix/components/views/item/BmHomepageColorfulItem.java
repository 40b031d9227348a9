/*
 * A colorful-apps home section with a title, an optional banner, and a row of app sub-items built
 * from a list. addSubItem rebuilds the row from scratch, giving each app an equal-weight child
 * that opens its details screen, passing the whole app object. Banner taps use the same activeType
 * routing as the other home sections: a web page, app details by id, or an activity looked up by
 * class name.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.views.view.BmHomepageTitleView;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 *          炫彩APP
 */
public class BmHomepageColorfulItem extends LinearLayout {
    private ImageView           banner;
    private LinearLayout        appContainer;
    private BmHomepageTitleView titleView;
    public BmHomepageColorfulItem(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageColorfulItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageColorfulItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_homepage_recommend3,this);
        banner = (ImageView)            findViewById(R.id.id_iv_recommend3_banner);
        appContainer = (LinearLayout)   findViewById(R.id.id_ll_recommend3_container);
        titleView = (BmHomepageTitleView) findViewById(R.id.id_bhtv_recommend3_titleview);
    }

    public void addSubItem(List<SyvimexAppWithBLOBs> data) {
        // Null or empty data returns early without clearing, so earlier sub-items stay on screen;
        // otherwise old children are removed before new ones go in.
        if (data != null && data.size() > 0) {
            appContainer.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                BmRecommend3Subitem subitem = new BmRecommend3Subitem(getContext());
                // The final local gives each listener its own app, so each tap opens the item it
                // was built for.
                final SyvimexAppWithBLOBs syvimexAppWithBLOBs = data.get(i);
                subitem.setIcon(data.get(i).getIcon());
                subitem.setName(data.get(i).getAppname());
                subitem.setRecommend(data.get(i).getTitle());
                // Zero width with weight 1 shares the width equally when the container lays out
                // horizontally, so with four apps each takes a quarter.
                subitem.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT,1.0f));
                subitem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole object goes in, serialized under the "SyvimexAppWithBLOBs"
                        // key, while banner type 2 sends only an id under "activeValue".
                        bundle.putSerializable("SyvimexAppWithBLOBs",syvimexAppWithBLOBs);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                appContainer.addView(subitem);
            }
        }
    }

    public void addTitle(SyvimexIndexCategory entity) {
        // entity must be non-null, since it is used with no check.
        titleView.setText(entity.getTitleLeft(),entity.getTitleMiddle(),entity.getTitleRight());
    }

    public void addBanner(final SyvimexIndexCategory entity) {
        // An empty image leaves the banner's visibility as it is rather than hiding it, and the
        // load uses the loader's default options.
        if (!TextUtils.isEmpty(entity.getBannerImg())) {
            banner.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(entity.getBannerImg(), banner);
            banner.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {

                    // The type is read when tapped. 1 opens the web view with url and title, 2
                    // opens details by id, 3 starts a class by name. Unknown types do nothing, and
                    // a ClassNotFoundException is swallowed.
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
        }
    }
}
