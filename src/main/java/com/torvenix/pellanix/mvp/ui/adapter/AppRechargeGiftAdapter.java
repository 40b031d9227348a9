package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 充值礼包列表：每行礼包名、说明、剩余个数与领取按钮（已领取时按钮不可点）。按钮的点击交给
 * setOnItemChildClickListener，整行的点击交给 setOnItemClickListener。
 */
public class AppRechargeGiftAdapter extends BaseQuickAdapter<GiftDetailsEntity, BaseViewHolder> implements LoadMoreModule {

    public AppRechargeGiftAdapter(List<GiftDetailsEntity> data) {
        super(R.layout.item_recharge_gift, data);
        addChildClickViewIds(R.id.item_btn_gift_receive);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiftDetailsEntity item) {
        GiftBagEntity giftBag = item.getGiftBag();
        if (giftBag != null) {
            holder.setText(R.id.item_gift_name, giftBag.getName());
            holder.setText(R.id.item_gift_desc, giftBag.getIntroduction());
            holder.setText(R.id.tv_surplus, getContext().getString(R.string.at_treasure_remain, giftBag.getRemainNum()));
        }
        holder.setText(R.id.item_btn_gift_receive, item.isReceive() ? R.string.received_gift : R.string.receive_gift);
        holder.getView(R.id.item_btn_gift_receive).setEnabled(!item.isReceive());
    }
}
