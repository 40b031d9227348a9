package com.torvenix.forum.find.resources.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.mvp.ResourcesContract;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * The resources page's posts: title, introduction, section, and the first video's cover with its
 * play button (the inline player is started by the page).
 */
public class ResourcesAdapter extends BaseQuickAdapter<ResourcesBean.SelectedPostListBean, BaseViewHolder> implements LoadMoreModule {

    private final Activity activity;

    public ResourcesAdapter(Activity activity, int layoutResId, List<ResourcesBean.SelectedPostListBean> data,
                            ResourcesContract.Presenter presenter) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ResourcesBean.SelectedPostListBean item) {
        holder.setText(R.id.tv_post_title, item.getPost_name())
                .setText(R.id.tv_post_content, item.getPost_content_introduction())
                .setText(R.id.tv_post_belongs, item.getB_forum_name());
        boolean hasVideo = item.getList_b_video() != null && item.getList_b_video().size() > 0;
        holder.setGone(R.id.fl_post_video, !hasVideo)
                .setGone(R.id.tv_replay, true)
                .setVisible(R.id.img_gv_common_item_cover, true)
                .setVisible(R.id.img_gv_common_item_play, true);
        if (hasVideo) {
            ImageView cover = holder.getView(R.id.img_gv_common_item_cover);
            Glide.with(activity).load(item.getList_b_video().get(0).getB_img_url()).into(cover);
        }
    }
}
