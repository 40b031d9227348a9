/*
 * Lists report reasons, each row with a text and a checkbox whose checked state is copied from the
 * entity's flag on every bind. The adapter attaches no listener to the box, so it shows the flag
 * as of the last bind.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class ReportShareAdapter extends BaseQuickAdapter<ReportReasonEntity, BaseViewHolder> implements
        LoadMoreModule {
    public ReportShareAdapter(@Nullable List<ReportReasonEntity> data) {
        super(R.layout.report_share_item, data);


    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ReportReasonEntity reportShareBean) {
        baseViewHolder.setText(com.torvenix.forum.R.id.report_introduction, reportShareBean.getContent());
        CheckBox view = (CheckBox) baseViewHolder.getViewOrNull(com.torvenix.forum.R.id.cb_report);
        // The checked state is set on every bind, so a recycled checkbox does not carry over
        // another row's check.
        view.setChecked(reportShareBean.isFlag());

    }
}
