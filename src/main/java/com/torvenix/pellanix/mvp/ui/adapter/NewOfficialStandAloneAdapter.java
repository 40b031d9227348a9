package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.homepage.NewOfficialStandAloneItemBean;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 官版单机的标签行：每个标签的图标和名称
 */
public class NewOfficialStandAloneAdapter<T extends NewOfficialStandAloneItemBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    public NewOfficialStandAloneAdapter() {
        super(R.layout.item_new_official_stand_alone_tab);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) holder.getView(R.id.iv_tab_icon), R.drawable.default_show);
        holder.setText(R.id.tv_tab_name, item.getName());
    }
}
