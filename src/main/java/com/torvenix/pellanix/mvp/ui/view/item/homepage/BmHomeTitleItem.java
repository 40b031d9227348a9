/*
 * Shows a home page section header with left, middle and right titles taken from the first entry
 * of a list, and makes the right title open a "more" page for that section.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageTitleView;
import com.torvenix.pellanix.utils.JumpUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 *首页标题项
 */

public class BmHomeTitleItem extends LinearLayout {

    private Context context;
    private BmHomepageTitleView titleView;

    public BmHomeTitleItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BmHomeTitleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    public BmHomeTitleItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initViews();
    }

    /**
     * inflate returns this view as the root, so the title view is looked up among the children
     * just added.
     */
    public void initViews() {
        View titleitem = inflate(context,R.layout.home_title_item,this);
        titleView = titleitem.findViewById(R.id.id_iv_homepageVertical_titleview);
    }


    /**
     *  左 中 右标题
     */
    public void bindData(List<BmHomeAppInfoEntity> datas, String eventName) {
        // Only the first entry is used. A null or empty list leaves the earlier titles and click
        // handler in place.
        if (datas != null && datas.size() > 0) {
            BmHomeAppInfoEntity titleEntity = datas.get(0);
            titleView.setText(titleEntity.getLeftTitle(), titleEntity.getMiddleTitle(), titleEntity.getRightTitle());
            titleView.setRightTitleClickListener(view -> onMoreClick(eventName,titleEntity,view));
        }
    }

    /**
     * 更多
     */
    private void onMoreClick(String eventName,BmHomeAppInfoEntity item, View view) {
        // Logs the tap and reports it as eventName plus "-更多", with the left title as the label.
        // It then opens the page from the entry's jump URL, with the left title as the page title
        // and the entry's data id and filter.
        BmLogUtils.log("SY",eventName+"-更多"+item.getLeftTitle());
        TCAgent.onEvent(getContext(),eventName+"-更多",item.getLeftTitle());
        JumpUtils.jumpToPage(context, item.getJumpUrl(), item.getLeftTitle(), String.valueOf(item.getDataId()),item.getFilter());
    }
}
