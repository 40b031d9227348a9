/*
 * Fills rows of layout_share_head_reward with reward records. BaseQuickAdapter inflates the layout
 * for each item and calls convert, LoadMoreModule supports paging, and setRewards replaces the
 * whole list at once.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 分享中心打赏记录适配器
 */
public class RewardRecordAdapter extends BaseQuickAdapter<ShareRewardBean, BaseViewHolder>
        implements LoadMoreModule {

    public RewardRecordAdapter(@Nullable List<ShareRewardBean> data) {
        super(R.layout.layout_share_head_reward, data);
    }

    /** Shows a copy of the given records, so the caller may keep changing its own list. */
    public void setRewards(List<ShareRewardBean> rewards) {
        // setList swaps in the new list and refreshes the shown rows, so earlier records are
        // replaced rather than appended to.
        setList(new java.util.ArrayList<>(rewards));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRewardBean item) {
        helper.setText(R.id.tv_item_reward_name,TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
        helper.setText(R.id.tv_item_reward_reply,TextUtils.isEmpty(item.getComment()) ? "" : item.getComment());
        // The amount always gets a leading + and a fixed text suffix, so an amount of 20 reads +20
        // followed by that suffix.
        helper.setText(R.id.tv_item_reward_bmbeans,"+"+item.getAmount()+"八门豆");
        helper.setText(R.id.tv_item_reward_time,!TextUtils.isEmpty(item.getRewardDateStr()) ? item.getRewardDateStr() : "");
        BmImageLoader.displayImage(getContext(),item.getHeadUrl(),(ImageView) helper.getViewOrNull(R.id.hv_item_reward_headphoto), R.drawable.bm_default_icon);
    }
}
