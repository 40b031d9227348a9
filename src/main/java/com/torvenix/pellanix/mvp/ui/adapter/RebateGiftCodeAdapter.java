/*
 * Displays gift codes issued through rebates, one row per code, with the game icon, activity
 * title, the code and the issue time. The title and code fall back to an empty string, so recycled
 * rows never show another code's values. The issue time is appended as returned, with no empty
 * check.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class RebateGiftCodeAdapter extends BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> implements LoadMoreModule {

    public RebateGiftCodeAdapter(@Nullable List<RebateGiftCodeBean> data) {
        super(R.layout.item_rebate_apply_gift_code, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RebateGiftCodeBean rebateGiftCodeBean) {

        // A null item hides the three text rows and returns before the icon is touched. A non-null
        // item makes the rows visible again, which undoes an earlier null bind on the same holder.
        if (rebateGiftCodeBean == null) {
            baseViewHolder.setGone(R.id.tv_rebate_gift_name, true);
            baseViewHolder.setGone(R.id.tv_rebate_gift_code, true);
            baseViewHolder.setGone(R.id.tv_rebate_gift_time, true);
            return;
        } else {
            baseViewHolder.setGone(R.id.tv_rebate_gift_name, false);
            baseViewHolder.setGone(R.id.tv_rebate_gift_code, false);
            baseViewHolder.setGone(R.id.tv_rebate_gift_time, false);
        }
        //图标
        BmRoundCardImageView imgParentLayoutVector = (BmRoundCardImageView) baseViewHolder.getViewOrNull(com.valretix.ads.lib.R.id.iv_app_icon);
        imgParentLayoutVector.setIconImage(rebateGiftCodeBean.getIcon());
        //游戏名称
        if (!TextUtils.isEmpty(rebateGiftCodeBean.getActTitle())) {
            baseViewHolder.setText(R.id.tv_rebate_gift_name, rebateGiftCodeBean.getActTitle());
        } else {
            baseViewHolder.setText(R.id.tv_rebate_gift_name, "");
        }
        //礼包码
        if (!TextUtils.isEmpty(rebateGiftCodeBean.getCardNo())) {
            // The code is prefixed with a fixed label; an empty code clears the line instead of
            // showing the label on its own.
            baseViewHolder.setText(R.id.tv_rebate_gift_code, "礼包码：" + rebateGiftCodeBean.getCardNo());
        } else {
            baseViewHolder.setText(R.id.tv_rebate_gift_code, "");
        }
        // 发放时间
        baseViewHolder.setText(R.id.tv_rebate_gift_time, "发放时间：" + rebateGiftCodeBean.getOrderTime());
    }

}
