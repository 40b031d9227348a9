package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * Rows of the video earnings: the video's title, its profit and the time.
 */
public class VideoEarningsAdapter extends BaseQuickAdapter<VideoEarningsEntity.ListBean, BaseViewHolder> implements LoadMoreModule {

    public VideoEarningsAdapter(Context context, int layoutResId, List<VideoEarningsEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoEarningsEntity.ListBean item) {
        holder.setText(R.id.tv_video_title, item.getTitle());
        holder.setText(R.id.tv_video_profit, item.getProfit());
        holder.setText(R.id.tv_video_time, item.getCreate_time());
    }
}
