package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * Rows of the reward records (received or given): what was rewarded, the beans and the time.
 */
public class IncomeRewardAdapter extends BaseQuickAdapter<RewardData.RewardBean, BaseViewHolder> implements LoadMoreModule {

    public IncomeRewardAdapter(Context context, int layoutResId, List<RewardData.RewardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RewardData.RewardBean item) {
        holder.setText(R.id.tv_reward_content, item.getContent());
        holder.setText(R.id.tv_reward_num, item.getNum());
        holder.setText(R.id.tv_reward_time, item.getCreate_time());
    }
}
