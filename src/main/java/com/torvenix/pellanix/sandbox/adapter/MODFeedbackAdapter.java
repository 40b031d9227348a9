/*
 * Binds each report reason to a feedback row, showing its content text and drawing the
 * ic_select_reason mark on the checkbox only when the item's flag is set.
 */
package com.torvenix.pellanix.sandbox.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;

import java.util.List;

import nullability.NonNull2;
import nullability.Nullable2;

public class MODFeedbackAdapter extends BaseQuickAdapter<ReportReasonEntity, BaseViewHolder> {

    public MODFeedbackAdapter(@Nullable2 List<ReportReasonEntity> data) {
        super(R.layout.popup_item_list_feedback, data);
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder helper, ReportReasonEntity item) {

        helper.setText(R.id.report_introduction, item.getContent());
        // Selection shows only through the button drawable, not the checked state, so changing a
        // flag takes effect when the row is rebound.
        AppCompatCheckBox cb_report=(AppCompatCheckBox)helper.getView(R.id.cb_report);
        if(item.isFlag()){
            cb_report.setButtonDrawable(R.drawable.ic_select_reason);
        }else{
            cb_report.setButtonDrawable(null);
        }
    }
}
