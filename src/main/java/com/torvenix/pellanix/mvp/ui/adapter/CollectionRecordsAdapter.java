/*
 * Lists the gift packs a user has claimed, showing each pack's name, its code and validity end
 * time with fixed label prefixes, and its form text.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class CollectionRecordsAdapter extends BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder> implements LoadMoreModule {
    public CollectionRecordsAdapter(@Nullable List<UserGiftBagInfo> data) {
        super(R.layout.collection_records_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserGiftBagInfo item) {
        helper.setText(R.id.tv_gift_name,item.getGiftBagName());
        helper.setText(R.id.tv_package_number,"礼包号："+item.getCdk());
        helper.setText(R.id.tv_term_validity,"有效期："+item.getValidEndTime());
        // The copy button's background is rebuilt on every bind by AtImageUtils from the
        // main_color resource.
        helper.getViewOrNull(R.id.tv_gift_copy).setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),14));
        helper.setText(R.id.tv_gift_type,item.getBagFormStr());

    }
}
