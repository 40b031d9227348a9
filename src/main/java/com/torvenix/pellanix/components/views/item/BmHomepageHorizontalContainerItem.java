/*
 * Shows a titled row of apps: addTitle passes the category's three title parts to the title view,
 * and addSubItem builds one BmRecommend1SubItem per app with its icon and name. Both rely on
 * initViews having looked up the views in the constructor.
 */
package com.torvenix.pellanix.components.views.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.views.view.BmHomepageTitleView;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * A row of apps under a title. Tapping an app opens the details screen with that app under the key
 * "SyvimexAppWithBLOBs".
 */
public class BmHomepageHorizontalContainerItem extends LinearLayout {

    /**
     * Holds the app entries; its contents are replaced as a whole on each non-empty addSubItem
     * call.
     */
    private LinearLayout container;
    private BmHomepageTitleView titleView;

    public BmHomepageHorizontalContainerItem(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageHorizontalContainerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageHorizontalContainerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /*初始化视图*/
    private void initViews() {
        // The layout is inflated with this view as parent, so findViewById below searches its
        // children.
        inflate(getContext(), R.layout.bm_item_homepage_recommend1, this);

        container = (LinearLayout) findViewById(R.id.id_ll_recommend1_container);
        titleView = (BmHomepageTitleView) findViewById(R.id.id_bhtv_recommend1_titleview);
    }

    /*添加子项*/
    public void addSubItem(List<SyvimexAppWithBLOBs> data) {
        // A null or empty list returns before clearing, so the apps already shown stay on screen.
        if (data != null && data.size() > 0) {
            container.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                final SyvimexAppWithBLOBs syvimexAppWithBLOBs = data.get(i);
                BmRecommend1SubItem subItem = new BmRecommend1SubItem(getContext());
                // Weight 1 spreads the entries evenly across the row's spare width.
                subItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 1));
                subItem.setIcon(syvimexAppWithBLOBs.getIcon());
                subItem.setName(syvimexAppWithBLOBs.getAppname());
                // The listener captures this iteration's app, so each entry opens its own details
                // regardless of later changes to the list.
                subItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SyvimexAppWithBLOBs", syvimexAppWithBLOBs);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });

                container.addView(subItem);
            }
        }
    }

    /*添加标题*/
    public void addTitle(SyvimexIndexCategory entity) {
        // entity must not be null; its three title getters are passed straight through in left,
        // middle, right order.
        titleView.setText(entity.getTitleLeft(), entity.getTitleMiddle(), entity.getTitleRight());
    }
}
