/*
 * Shows the rewards an activity grants, one row per reward, with its icon, a "name X count" line
 * and an optional validity note. The adapter holds no state and supports paged loading through
 * LoadMoreModule.
 */
package com.torvenix.pellanix.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.RewardEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 活动送的是每种礼券
 */
public class RecurringUserAdapter extends BaseQuickAdapter<RewardEntity, BaseViewHolder> implements
        LoadMoreModule {

    public RecurringUserAdapter(@Nullable List<RewardEntity> data) {
        super(R.layout.recurring_user_item, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RewardEntity rewardEntity) {
            //Icon 图片加载
            BmImageLoader.displayImage(getContext(),rewardEntity.getIcon(), (ImageView) baseViewHolder.getViewOrNull(R.id.iv_coupon_icon));
            //显示内容
            baseViewHolder.setText(R.id.tv_recurring_content, rewardEntity.getName() + "X" + rewardEntity.getNum());
            // A reward named Coupon with num 3 reads "CouponX3". The validity label is shown only
            // when a tip is present; otherwise it is made invisible but keeps its space.
            if (!TextUtils.isEmpty(rewardEntity.getValidTips())) {
                baseViewHolder.setText(R.id.tv_coupon_validity, rewardEntity.getValidTips());
                baseViewHolder.setVisible(R.id.tv_coupon_validity, true);
            } else {
                baseViewHolder.setVisible(R.id.tv_coupon_validity, false);
            }
    }
}
