package com.torvenix.gamevideo.mvp.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.gamevideo.R;

import java.util.List;

/**
 * 审核中的视频：封面、标题、提交时间。
 */
public class GVAuditRvAdapter extends BaseQuickAdapter<GVAuditBean, BaseViewHolder> {

    public GVAuditRvAdapter(List<GVAuditBean> data) {
        super(R.layout.gv_item_audit, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GVAuditBean bean) {
        ImageLoader.loadImage(getContext(), bean.getVideo_cover_img(), (ImageView) holder.getView(R.id.iv_gv_audit_cover), 0, 0);
        holder.setText(R.id.tv_gv_audit_title, bean.getTitle());
        holder.setText(R.id.tv_gv_audit_time, bean.getCreate_time());
    }
}
