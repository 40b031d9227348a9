/*
 * Turns each cash-flow record into one row of a scrolling list: BaseQuickAdapter inflates
 * activity_revenue_expenditure_item for every item and calls convert to fill it, and
 * LoadMoreModule lets the hosting screen append later pages to the same list. Each row shows the
 * amount, the transaction name and the creation time, and the amount's sign and colour come from
 * the record's transaction flag.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class RevenueExpenditureAdapter extends BaseQuickAdapter<FlowingInfo, BaseViewHolder> implements LoadMoreModule {

    public RevenueExpenditureAdapter(@Nullable List<FlowingInfo> data) {
        super(R.layout.activity_revenue_expenditure_item, data);
    }

    /**
     * Rows are recycled, so every branch writes the amount, its colour, the name and the time;
     * leaving one out would let a reused row keep the previous record's value. For example, a
     * record with flag 2 and amount string 5.00 shows -5.00 in the dark grey colour.
     */
    @Override
    protected void convert(BaseViewHolder helper, FlowingInfo item) {
        // Flags 1 and 3 get a "+" in main_color, and flag 2 gets a "-" in black_4d4d4d. Any other
        // flag shows the amount without a sign in black_4d4d4d.
        switch (item.getTransFlag()) {
            case 1://资金流入
            case 3://资金增加
                helper.setText(R.id.bm_payrecord_money,"+"+item.getTransAmountStr());
                helper.setTextColor(R.id.bm_payrecord_money,getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                // A null or empty name becomes an empty string, which also clears any text left in
                // a recycled row.
                helper.setText(R.id.bm_payrecord_cotent,TextUtils.isEmpty(item.getTransName()) ? "" : item.getTransName());
                helper.setText(R.id.bm_payrecord_time,!TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : "");
                break;
            case 2://资金流出
                helper.setText(R.id.bm_payrecord_money,"-"+item.getTransAmountStr());
                helper.setTextColor(R.id.bm_payrecord_money,getContext().getResources().getColor(com.torvenix.forum.R.color.black_4d4d4d));
                helper.setText(R.id.bm_payrecord_cotent,TextUtils.isEmpty(item.getTransName()) ? "" : item.getTransName());
                helper.setText(R.id.bm_payrecord_time,!TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : "");
                break;
            default:
                helper.setText(R.id.bm_payrecord_money,item.getTransAmountStr());
                helper.setTextColor(R.id.bm_payrecord_money,getContext().getResources().getColor(com.torvenix.forum.R.color.black_4d4d4d));
                helper.setText(R.id.bm_payrecord_cotent,TextUtils.isEmpty(item.getTransName()) ? "" : item.getTransName());
                helper.setText(R.id.bm_payrecord_time,!TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : "");
                break;
        }
    }

}
