/*
 * Shows default avatar choices, loading each DefaultHeadInfo URL as a rounded image in the
 * item_header_icon layout.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class HeadIconAdapter extends BaseQuickAdapter<DefaultHeadInfo, BaseViewHolder> implements LoadMoreModule {


    /**
     * Implementing LoadMoreModule lets the BaseQuickAdapter library attach its load-more support
     * to this adapter. The data list is handed straight to the base class.
     */
    public HeadIconAdapter(@Nullable List<DefaultHeadInfo> data) {
        super(R.layout.item_header_icon, data);

    }
    @Override
    protected void convert(BaseViewHolder holder, DefaultHeadInfo icon) {
        // Radius 10 goes to the loader's round-image call. The drawable comes from the
        // com.torvenix.gamevideo module's resources, not this module's R.
        BmImageLoader.displayRoundImage(getContext(),icon.getUrl(),(ImageView) holder.getViewOrNull(R.id.id_iv_item_headIcon_headIcon),10,com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
    }



}
