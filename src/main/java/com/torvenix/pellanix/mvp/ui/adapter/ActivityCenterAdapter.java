package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.zhangkongapp.joke.pellanix.R;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 活动中心的一行：活动图、标题、活动时间和状态
 */
public class ActivityCenterAdapter extends BaseQuickAdapter<ActivityInfo.ContentBean, BaseViewHolder> implements LoadMoreModule {

    public ActivityCenterAdapter(@Nullable List<ActivityInfo.ContentBean> data) {
        super(R.layout.item_activity_center, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityInfo.ContentBean item) {
        BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) holder.getView(R.id.activity_center_icon), R.drawable.default_show);
        holder.setText(R.id.activity_center_title, item.getTitle());
        // 只显示日期部分
        if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            holder.setText(R.id.activity_center_time, "活动时间:  " + item.getStartTime().split(" ")[0] + "  至  " + item.getEndTime().split(" ")[0]);
        } else {
            holder.setText(R.id.activity_center_time, "");
        }
        holder.setText(R.id.activity_center_status, item.getStatusStr());
    }
}
