/*
 * Binds popup menu entries, each showing its name in its own text colour next to its icon.
 */
package com.melvoto.mvp.adapter;

import com.melvoto.R;
import com.melvoto.mvp.bean.MenuItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MenuItemAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MenuItemAdapter() {
        super(R.layout.menu_item_pop_img_text);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MenuItem item) {
        helper.setText(R.id.tv_pop_text, item.getName());
        // The value goes straight to setTextColor, so the bean holds a colour value rather than a
        // resource id.
        helper.setTextColor(R.id.tv_pop_text, item.getTextColor());
        helper.setImageResource(R.id.iv_pop_icon,item.getImgId());
    }
}
