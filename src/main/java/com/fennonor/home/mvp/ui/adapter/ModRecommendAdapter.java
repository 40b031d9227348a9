package com.fennonor.home.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fennonor.adapter.base.AppViewHolder;
import com.fennonor.adapter.base.BaseRecyclerAdapter;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * The MOD manager tab's row of recommended MODs: each its picture and name.
 */
public class ModRecommendAdapter extends BaseRecyclerAdapter<AdvAndModEntity> {

    public ModRecommendAdapter(Context context, int layoutId, List<AdvAndModEntity> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(AppViewHolder holder, AdvAndModEntity item, int position) {
        ImageLoader.loadImageWithPlaceholder(context, item.getImgUrl(),
                (ImageView) holder.getView(R.id.mod_recommend_icon), R.drawable.default_icon);
        holder.setText(R.id.mod_recommend_name, item.getName());
    }
}
