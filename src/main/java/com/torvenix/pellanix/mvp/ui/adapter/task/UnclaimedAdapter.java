package com.torvenix.pellanix.mvp.ui.adapter.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 待领取任务：每行显示任务名与可领的八门豆；按钮领取（已领取的行领取任务奖励），“双倍领取”看激励视频。
 */
public class UnclaimedAdapter extends BaseQuickAdapter<UnclaimedListBean, BaseViewHolder> implements LoadMoreModule {

    public UnclaimedAdapter(@Nullable List<UnclaimedListBean> data) {
        super(R.layout.item_unclaimed, data);
        addChildClickViewIds(R.id.btn_item_unclaimed_receive, R.id.tv_income_bean, R.id.tv_reward_double_take);
    }

    @Override
    protected void convert(BaseViewHolder holder, UnclaimedListBean item) {
        holder.setText(R.id.tv_item_unclaimed_name, item.getTaskName() == null ? "" : item.getTaskName());
        holder.setText(R.id.tv_income_bean, getContext().getString(R.string.unclaimed_income_bean, item.getPoint()));
        holder.setText(R.id.btn_item_unclaimed_receive,
                item.getDeliveryStatus() == 0 ? R.string.unclaimed_receive : R.string.unclaimed_received);
    }
}
