/*
 * Renders report reasons as popup rows, coloring the row whose position equals the index passed at
 * construction with main_color and every other row with color_505050, and hiding the divider on
 * the last row.
 */
package com.torvenix.pellanix.sandbox.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;

import java.util.List;

import nullability.NonNull2;

public class ListPopupAdapter extends BaseQuickAdapter<ReportReasonEntity, BaseViewHolder> {


    /**
     * Fixed at construction with no setter, so a new highlight needs a new adapter; a value
     * outside 0 to size minus 1 highlights no row.
     */
    private int select;

    public ListPopupAdapter(List<ReportReasonEntity> list, int select) {
        super(R.layout.adapter_popup_list, list);
        this.select = select;
    }


    @Override
    public void convert(@NonNull2 BaseViewHolder helper, ReportReasonEntity item) {
        int index = getData().indexOf(item);

        // the last item has no divider line
        helper.setVisible(R.id.popup_line, index != getItemCount() - 1);

        if (select == index)
            helper.setTextColor(R.id.popup_choice, ContextCompat.getColor(getContext(), R.color.main_color));
        else
            helper.setTextColor(R.id.popup_choice, ContextCompat.getColor(getContext(), R.color.color_505050));

        helper.setText(R.id.popup_choice, item.getContent());

    }
}
