package com.torvenix.gamevideo.mvp.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.pellanix.gamevideo.R;

import java.io.File;
import java.util.List;

/**
 * 草稿箱：本地封面、描述、关联游戏与保存时间。
 */
public class DraftsContainRvAdapter extends BaseQuickAdapter<VideoUploadBean, BaseViewHolder> {

    public DraftsContainRvAdapter(List<VideoUploadBean> data) {
        super(R.layout.gv_item_draft, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoUploadBean bean) {
        ImageView cover = holder.getView(R.id.iv_gv_draft_cover);
        if (!TextUtils.isEmpty(bean.getImagePath())) {
            cover.setImageURI(Uri.fromFile(new File(bean.getImagePath())));
        } else {
            cover.setImageDrawable(null);
        }
        holder.setText(R.id.tv_gv_draft_des, bean.getDescription());
        holder.setText(R.id.tv_gv_draft_game, bean.getGameName());
        holder.setText(R.id.tv_gv_draft_time, bean.getUploadTime());
    }
}
