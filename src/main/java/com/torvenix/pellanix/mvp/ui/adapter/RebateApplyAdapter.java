/*
 * Lists games for which a rebate can be applied; each row shows the game icon, its name, its
 * corner-mark tag and the rebate hint. The layout id comes from the caller, so that layout must
 * contain the card image, name and hint views looked up in convert.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 申请返利
 * class : RebateApplyAdapter
 *
 */

public class RebateApplyAdapter extends BaseQuickAdapter<RebateApplyBean.ContentBean, BaseViewHolder> implements
        LoadMoreModule {


    public RebateApplyAdapter(Context context, int layoutResId, @Nullable List<RebateApplyBean.ContentBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RebateApplyBean.ContentBean rebateApplyEntity) {

        BmRoundCardImageView imgParentLayoutVector = (BmRoundCardImageView) baseViewHolder.getViewOrNull(R.id.img_parent_layout);
        // The icon and name are set only when the app is present, while the tag and the hint are
        // written for every row.
        if (rebateApplyEntity.getApp() != null) {
            imgParentLayoutVector.setIconImage(rebateApplyEntity.getApp().getIcon());
            baseViewHolder.setText(R.id.tv_rebate_app_name, rebateApplyEntity.getApp().getName());
        }
        imgParentLayoutVector.setTagImage(rebateApplyEntity.getAppCornerMarks());

        baseViewHolder.setText(R.id.tv_rebate_content, rebateApplyEntity.getRebateHint());

    }


}
