package com.torvenix.gamevideo.mvp.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.gamevideo.R;

import java.util.List;

/**
 * The rows of the bottom list popup: one text each, the row itself the click target.
 */
public class ReleasePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReleasePopAdapter(List<String> data) {
        super(R.layout.gv_item_release_pop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_gv_popup_text, item);
    }
}
