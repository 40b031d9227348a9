/*
 * Shows a titled row of gift entries: addSubItem builds one BmRecommend2SubItem per SyvimexGift,
 * and each tap opens the app details screen with that gift. Views are looked up once in initViews,
 * which every constructor calls before any other method can run.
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
import com.torvenix.pellanix.data.homepage.SyvimexGift;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/*
* 礼包激活码列表*/
public class BmHomepageRecommend2Item extends LinearLayout {

    /**
     * Holds one entry per gift; cleared and refilled by each non-empty addSubItem call.
     */
    private LinearLayout giftContainer;
    private BmHomepageTitleView titleView;

    public BmHomepageRecommend2Item(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageRecommend2Item(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageRecommend2Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /*初始化视图*/
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_homepage_recommend2, this);

        giftContainer = (LinearLayout) findViewById(R.id.id_ll_recommend2_container);

        titleView = (BmHomepageTitleView) findViewById(R.id.id_bhtv_recommend2_titleview);
    }

    /*添加礼包码列表*/
    public void addSubItem(List<SyvimexGift> data) {
        // A null or empty list returns early and leaves the gifts already shown.
        if (data != null && data.size() > 0) {
            giftContainer.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                final SyvimexGift syvimexGift = data.get(i);
                BmRecommend2SubItem subItem = new BmRecommend2SubItem(getContext());
                // Weight 1 gives each entry an equal share of the row's spare width.
                subItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 1));
                subItem.setGiftIcon(syvimexGift.getIcon());
                // The name slot shows the gift's app name and the type slot shows the gift's own
                // name.
                subItem.setGiftName(syvimexGift.getAppname());
                subItem.setGiftType(syvimexGift.getGiftName());

                // Each listener captures this iteration's gift, so every entry stays bound to its
                // own gift.
                subItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The details screen receives a SyvimexGift under the key "SyvimexGift", not
                        // an app under "SyvimexAppWithBLOBs".
                        bundle.putSerializable("SyvimexGift", syvimexGift);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });

                // Entries are appended in list order, so the first gift appears first.
                giftContainer.addView(subItem);
            }
        }
    }

    /**
     * Sets the title from the category's left, middle and right parts; a null entity throws.
     */
    public void addTitle(SyvimexIndexCategory entity) {
        titleView.setText(entity.getTitleLeft(), entity.getTitleMiddle(), entity.getTitleRight());
    }

}
