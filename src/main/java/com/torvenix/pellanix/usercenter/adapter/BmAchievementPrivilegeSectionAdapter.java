/*
 * Renders a sectioned RecyclerView list of monthly achievement tasks. Header sections show their
 * header text. Content sections show a task's name with its progress, an optional hint icon and
 * the amount still claimable. Implementing LoadMoreModule lets the base adapter attach a load-more
 * footer, which addLoadMoreModule supplies from the interface's default implementation.
 */
package com.torvenix.pellanix.usercenter.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.bean.AchievementPrivilegeSection;
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity;

import org.jetbrains.annotations.NotNull;

public final class BmAchievementPrivilegeSectionAdapter extends BaseSectionQuickAdapter<AchievementPrivilegeSection, BaseViewHolder> implements LoadMoreModule {

    public BmAchievementPrivilegeSectionAdapter() {
        // Passes the header layout, the item layout and a null initial list, so the adapter starts
        // with no items.
        super(R.layout.item_achievement_privilege_section_head, R.layout.item_monthly_achievement, null);
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull AchievementPrivilegeSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull AchievementPrivilegeSection item) {
        MonthlyAchievementEntity entity = item.getEntity();
        // The title joins name and progress with no spaces: name "Sign", 2 of 5 times and unit
        // "days" give "Sign(2/5days)". The status view is always hidden, and the hint icon is
        // hidden when the introduction is null or empty.
        if (entity != null) {
            // 任务名称
            holder.setText(R.id.tv_monthly_title, entity.getName() + "(" + entity.getCompleteTimes() + "/" + entity.getTaskTimes() + entity.getUnit() + ")");
            //是否隐藏任务描述
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(entity.getIntroduction()));
            // 任务描述
            holder.setText(R.id.tv_monthly_content, entity.getTaskStr());
            //任务完成状态
            holder.setGone(R.id.tv_monthly_achievement_status, true);
            // Both branches set the claim view's visibility because recycled holders keep the
            // state of earlier rows. A total of 30 shows "累计可领：30成就", while 0 or less hides the
            // view.
            if (entity.getTotalRecoverable() > 0) {
                holder.setGone(R.id.tv_cumulative_claim, false);
                holder.setText(R.id.tv_cumulative_claim, "累计可领：" + entity.getTotalRecoverable() + "成就");
            } else {
                holder.setGone(R.id.tv_cumulative_claim, true);
            }
        }
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
