/*
 * Declares a load-more-capable adapter that inflates adapter_common_list for each app entry.
 * convert is empty, so each row shows only the layout's own contents, with nothing filled in from
 * the item.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * @desc   专题详情页适配器
 */

public class ThematicDetailsAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    public ThematicDetailsAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.adapter_common_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {

    }
}
