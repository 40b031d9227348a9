/*
 * Fills popup menu rows from ModMorePopBean items, taking the name, text color and icon straight
 * from the bean and showing the update dot when isUpdate is true. A new-function marker appears
 * only on the row whose name equals the han_hua_center string, and only while the hanhua_canter
 * config flag is false.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torvenix.pellanix.basecommons.utils.ConfigManager;
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter;
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean;

import java.util.List;

public class ModPopupAdapter extends CommonAdapter<ModMorePopBean> {

    public ModPopupAdapter(Context context, List<ModMorePopBean> list) {
        super(context, R.layout.item_pop_img_text, list);
    }

    @Override
    public void convert(ViewHolder holder, ModMorePopBean modMorePopBean, int position) {
        holder.setText(R.id.tv_pop_text, modMorePopBean.getName());
        holder.setTextColor(R.id.tv_pop_text, modMorePopBean.getTextColor());
        holder.setImageResource(R.id.iv_pop_icon, modMorePopBean.getImgId());
        ImageView imgUpdate = (ImageView) holder.getView(R.id.iv_update_red);
        // Both branches set visibility, so the row never keeps a state left by an earlier bind.
        if (modMorePopBean.isUpdate()) {
            imgUpdate.setVisibility(View.VISIBLE);
        } else {
            imgUpdate.setVisibility(View.GONE);
        }

        // TextUtils.equals returns false when the bean name is null, so such rows take the hide
        // branch.
        if (TextUtils.equals(mContext.getString(R.string.han_hua_center), modMorePopBean.getName())) {
            if (!ConfigManager.INSTANCE.getBoolean("hanhua_canter")) {
                holder.getView(R.id.iv_new_function).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_new_function).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.iv_new_function).setVisibility(View.GONE);
        }
    }
}
