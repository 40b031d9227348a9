/*
 * Lists bill entries, one row per BillBean, with its transaction name, order number, date and
 * amount.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.BillBean;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> implements LoadMoreModule {

    public MyBillAdapter(@Nullable List<BillBean> data) {
        super(R.layout.bm_mybill_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, BillBean billBean) {

        // Each field becomes empty text when its value is empty or null. Otherwise the order
        // number and date get "订单编号：" and "交易日期：" prefixes, and the amount gets a minus sign, so
        // "12.00" shows as "-12.00".
        holder.setText(R.id.txt_mybill_title, TextUtils.isEmpty(billBean.getTransName()) ? "" : billBean.getTransName() );
        holder.setText(R.id.txt_mybill_number, TextUtils.isEmpty(billBean.getOrderNo()) ? "" : "订单编号："+billBean.getOrderNo());
        holder.setText(R.id.txt_mybill_time, TextUtils.isEmpty(billBean.getCreateTime()) ? "" : "交易日期："+billBean.getCreateTime());
        holder.setText(R.id.txt_mybill_money, TextUtils.isEmpty(billBean.getTransAmountStr()) ? "" : "-"+billBean.getTransAmountStr());


    }

}
