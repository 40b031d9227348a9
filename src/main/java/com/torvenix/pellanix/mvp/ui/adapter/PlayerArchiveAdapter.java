/*
 * Binds each player archive entry to one row of a fixed layout, with a game header taken from the
 * entry's app info and an archive card taken from its cloud share data. BaseQuickAdapter calls
 * convert once for each bound row, and the adapter keeps no state of its own, so a row is drawn
 * only from its entity. Each of the two sections is filled only when its source object is not
 * empty. Views in a skipped section keep whatever the recycled holder last showed. LoadMoreModule
 * lets the host attach paged loading to the list.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.ArchiveShareEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.basecommons.utils.ViewUtilsKt;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 玩家存档
 */
public class PlayerArchiveAdapter extends BaseQuickAdapter<PlayerArchiveEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * The list may be null; the base adapter receives the fixed item layout and the list as given.
     */
    public PlayerArchiveAdapter(@Nullable List<PlayerArchiveEntity> datas) {
        super(R.layout.item_player_archive_fragment, datas);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PlayerArchiveEntity playerArchiveEntity) {
        AppInfoEntity appInfoBean = playerArchiveEntity.getAppInfo();
        // Both the app info and its nested app must be non-empty, because the icon and name come
        // from the nested app while the corner marks come from the outer app info.
        if (ObjectUtils.isNotEmpty(appInfoBean) && ObjectUtils.isNotEmpty(appInfoBean.getApp())) {
            BmRoundCardImageView roundCardImageView = baseViewHolder.getView(R.id.iv_game_icon);
            roundCardImageView.setIconImage(appInfoBean.getApp().getIcon());
            roundCardImageView.setTagImage(playerArchiveEntity.getAppInfo().getAppCornerMarks());
            baseViewHolder.setText(R.id.tv_game_name, appInfoBean.getApp().getName());
        }
        ArchiveShareEntity cloudArchiveShareBean = playerArchiveEntity.getCloudArchiveShareVo();
        if (ObjectUtils.isNotEmpty(cloudArchiveShareBean)) {
            // The screenshot is loaded with rounded corners, and 6 is passed to the loader as the
            // corner value.
            BmImageLoader.displayRoundImage(getContext(), cloudArchiveShareBean.getArchiveShareScreenshotsUrl(), (ImageView) baseViewHolder.getView(R.id.iv_archive_screenshot), 6);
            baseViewHolder.setText(R.id.tv_cloud_archive_name, cloudArchiveShareBean.getTitle());
            int cloudArchiveHeat = cloudArchiveShareBean.getArchiveHeat();
            // A heat of zero or below hides the label, so a value of 0 never shows as "0℃"; a heat
            // of 37 shows as "37℃".
            if (cloudArchiveHeat > 0) {
                baseViewHolder.setText(R.id.tv_degree_of_heat, cloudArchiveHeat + "℃");
                baseViewHolder.setGone(R.id.tv_degree_of_heat, false);
                // Called after the text is set. setTemperatureStyle picks the label's icon and color
                // from the same heat value.
                ViewUtilsKt.setTemperatureStyle((TextView) baseViewHolder.getView(R.id.tv_degree_of_heat), cloudArchiveHeat);
            } else {
                baseViewHolder.setGone(R.id.tv_degree_of_heat, true);
            }
            baseViewHolder.setText(R.id.tv_archive_instructions, cloudArchiveShareBean.getDescription());
            // A share that carries its own avatar loads it as a circle, with a fallback drawable;
            // otherwise the cached system user's head portrait is shown in that spot.
            if (!TextUtils.isEmpty(cloudArchiveShareBean.getAvatar())) {
                BmImageLoader.displayCircleImage(getContext(), cloudArchiveShareBean.getAvatar(), (ImageView) baseViewHolder.getView(com.torvenix.forum.R.id.iv_user_icon), com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(), SystemUserCache.getSystemUserCache().getHeadPortrait(), (ImageView) baseViewHolder.getView(com.torvenix.forum.R.id.iv_user_icon));
            }
            baseViewHolder.setText(com.torvenix.gamevideo.R.id.tv_user_name, cloudArchiveShareBean.getNickname());
            baseViewHolder.setText(R.id.tv_file_time, cloudArchiveShareBean.getShareDate());
        }

    }
}
