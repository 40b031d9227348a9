/*
 * Shows a list of type names and highlights one selected row with a marker view and the main text
 * colour, drawing the other rows in color_505050.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class ItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Position of the highlighted row, compared against each holder's adapter position. It is 0 by
     * default, so the first row starts selected; an index outside the list highlights nothing.
     */
    private int selectIndex = 0;

    public ItemSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_type_select, data);

    }

    /**
     * Rebinds all rows so the old row loses its highlight and the new one gains it.
     */
    public void setSelectIndex(int index){
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String type) {
        holder.setText(R.id.tv_type_name, type);

        if (holder.getAdapterPosition() == selectIndex) {
            holder.setVisible(R.id.view_type_selected, true);
            holder.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
        } else {
            holder.setVisible(R.id.view_type_selected, false);
            holder.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));

        }
    }
}
