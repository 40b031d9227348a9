/*
 * Binds a sectioned list of achievement tasks. Header sections show their header text. Each task
 * row is bound through data binding to show its name, the achievement value it grants, a level
 * badge and a status button whose background, text colour and label follow the task status. Status
 * codes 0, 1 and 2 are exposed as static constants and through the Companion getters, and the same
 * constants drive the button styling in convert. Only the last row of the data list reveals the
 * bottom view. Load-more support comes from the LoadMoreModule default implementation.
 */
package com.torvenix.pellanix.usercenter.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.bean.AchievementLevelSection;
import com.torvenix.pellanix.usercenter.bean.AchievementTaskLevelBean;
import com.torvenix.pellanix.usercenter.databinding.ItemAllAchievementWayBinding;

import org.jetbrains.annotations.NotNull;

/**
 * 成就任务条目
 */
public final class BmAchievementWaySectionAdapter extends BaseSectionQuickAdapter<AchievementLevelSection, BaseViewHolder> implements LoadMoreModule {

    /**
     * 已领取
     */
    public static final int statusReceived = 0;
    /**
     * 进行中
     */
    public static final int statusOnGoing = 1;
    /**
     * 可领取
     */
    public static final int statusReceive = 2;

    /**
     * Shared instance through which callers read the status codes, matching the static constants.
     */
    @NotNull
    public static final Companion companion = new Companion();

    public BmAchievementWaySectionAdapter() {
        super(R.layout.item_achievement_way_section_head, R.layout.item_all_achievement_way, null);
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull AchievementLevelSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull AchievementLevelSection item) {
        // Binds the row's item view to its generated binding on every call. A null result skips
        // each binding step below and leaves the row's views as they were.
        ItemAllAchievementWayBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null && binding.tvTitle != null) {
            binding.tvTitle.setText(item.getEntity() == null ? null : item.getEntity().getTaskName());
        }
        if (binding != null && binding.tvSum != null) {
            // An achievement of 20 gives "+20成就值".
            binding.tvSum.setText("+" + (item.getEntity() == null ? null : item.getEntity().getAchievement()) + "成就值");
        }
        // A null entity or null status falls to the final else branch, which is styled the same as
        // in progress; any code other than 0, 1 or 2 does too.
        Integer taskStatus = item.getEntity() == null ? null : item.getEntity().getTaskStatus();
        int btnDrawableId;
        int btnTextColorId;
        String tips;
        // Status 0 maps to the received style and label, 1 to the in-progress style, and 2 to the
        // claimable style. The chosen drawable, colour and label are then applied together to the
        // receive button.
        if (taskStatus != null && taskStatus == statusReceived) {
            btnDrawableId = R.drawable.bm_shape_bg_color_22909090_r14;
            btnTextColorId = R.color.color_909090;
            tips = getContext().getString(R.string.received);
        } else if (taskStatus != null && taskStatus == statusOnGoing) {
            btnDrawableId = R.drawable.bm_shape_bg_color_330089ff_r14;
            btnTextColorId = R.color.main_color;
            tips = getContext().getString(R.string.on_going);
        } else if (taskStatus != null && taskStatus == statusReceive) {
            btnDrawableId = R.drawable.bm_shape_bg_color_0089ff_r14;
            btnTextColorId = R.color.color_FFFFFF;
            tips = getContext().getString(R.string.receive);
        } else {
            btnDrawableId = R.drawable.bm_shape_bg_color_330089ff_r14;
            btnTextColorId = R.color.main_color;
            tips = getContext().getString(R.string.on_going);
        }

        if (binding != null && binding.tvReceive != null) {
            binding.tvReceive.setBackgroundResource(btnDrawableId);
        }
        if (binding != null && binding.tvReceive != null) {
            binding.tvReceive.setTextColor(ContextCompat.getColor(getContext(), btnTextColorId));
        }
        if (binding != null && binding.tvReceive != null) {
            binding.tvReceive.setText(tips);
        }
        // Compares the holder's layout position with the last index of the data list, which in a
        // section adapter counts header entries too. With 6 entries, only position 5 shows the
        // bottom view. The else branch hides it again on recycled rows.
        if (getData().size() - 1 == holder.getLayoutPosition()) {
            if (binding != null && binding.tvBottom != null) {
                binding.tvBottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding != null && binding.tvBottom != null) {
                binding.tvBottom.setVisibility(View.GONE);
            }
        }

        AllAchievementAdapter.Companion help = AllAchievementAdapter.Companion;
        // The level icon resource comes from AllAchievementAdapter's shared helper and is set as
        // the badge background. A null entity passes a null level to the helper.
        int levelIcon = help.getLevelIcon(item.getEntity() == null ? null : item.getEntity().getLevel());
        if (binding != null && binding.viewLevel != null) {
            binding.viewLevel.setBackgroundResource(levelIcon);
        }

        if (binding != null && binding.tvTitle != null) {
            binding.tvTitle.setText(item.getEntity() == null ? null : item.getEntity().getTaskName());
        }
        if (binding != null && binding.tvSum != null) {
            binding.tvSum.setText("+" + (item.getEntity() == null ? null : item.getEntity().getAchievement()) + "成就值");
        }
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }

    /**
     * Read-only accessors that mirror the three status constants for callers that use the
     * companion instance.
     */
    public static final class Companion {
        /**
         * 已领取
         */
        public final int getStatusReceived() {
            return statusReceived;
        }

        /**
         * 进行中
         */
        public final int getStatusOnGoing() {
            return statusOnGoing;
        }

        /**
         * 可领取
         */
        public final int getStatusReceive() {
            return statusReceive;
        }
    }
}
