/*
 * Fills bm_mybill_item rows with usage records, showing the title, the order number, the trade
 * date and the amount, with load-more paging.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class UseRecordsAdapter extends BaseQuickAdapter<UseRecordsBean, BaseViewHolder>
        implements LoadMoreModule {

    public UseRecordsAdapter(@Nullable List<UseRecordsBean> data) {
        super(R.layout.bm_mybill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseRecordsBean item) {
        helper.setText(R.id.txt_mybill_title,TextUtils.isEmpty(item.getTransName()) ? "" : item.getTransName());
        // The label prefix is added only when the value is present, so a missing number leaves the
        // field blank instead of showing a bare label. The date follows the same rule.
        helper.setText(R.id.txt_mybill_number,TextUtils.isEmpty(item.getTransNo())? "" : "订单编号："+item.getTransNo());
        helper.setText(R.id.txt_mybill_time,TextUtils.isEmpty(item.getCreateTime()) ? "" : "交易日期："+item.getCreateTime());
        // The amount is shown exactly as the string is provided, with no sign or colour added.
        helper.setText(R.id.txt_mybill_money,!TextUtils.isEmpty(item.getTransAmountNewStr()) ? item.getTransAmountNewStr() : "");
    }
}
