/*
 * A sectioned list adapter for membership privileges, which draws header rows and privilege rows
 * with separate layouts. A privilege row compares the user's current level with the level the
 * privilege needs, then picks the locked or unlocked icon and shows or hides the "coming" badge. A
 * red dot comes from the shared RedPointManager. A member-day tag comes from an optional
 * VipDayHandle that callers set through setVipDayHandle. Load-more support is added through the
 * LoadMoreModule interface.
 */
package com.torvenix.pellanix.usercenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.app.manager.AppManagerHolder;
import com.torvenix.pellanix.basecommons.bean.VipDayBean;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.utils.ImageLoadUtils;
import com.torvenix.pellanix.basecommons.utils.RedPointManager;
import com.torvenix.pellanix.basecommons.utils.VipDayHandle;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.bean.VipCenterSection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BmVipPrivilegeSectionAdapter
        extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder>
        implements LoadMoreModule {

    @NotNull
    public final Context mContext;

    @Nullable
    public VipDayHandle vipDayHandle;

    public BmVipPrivilegeSectionAdapter(@NotNull Context context, int layoutResId, int sectionHeadResId, @Nullable List<VipCenterSection> data) {
        // sectionHeadResId goes to the base class as the header layout. A non-null list is copied
        // into a new mutable list, so later adapter edits do not touch the caller's list, while
        // null is passed on unchanged.
        super(sectionHeadResId, data == null ? null : CollectionsKt.toMutableList(data));
        // Rows that are not headers use this layout.
        setNormalLayout(layoutResId);
        mContext = context;
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull VipCenterSection item) {
        // String.valueOf shows the text "null" if the header is null.
        helper.setText(R.id.tv_section_header, String.valueOf(item.getHeader()));
        helper.setVisible(R.id.tv_section_header_more, item.isMore());
    }

    @Nullable
    public final VipDayHandle getVipDayHandle() {
        return this.vipDayHandle;
    }

    public final void setVipDayHandle(@Nullable VipDayHandle vipDayHandle) {
        this.vipDayHandle = vipDayHandle;
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull VipCenterSection item) {
        VipPricilegeBean.UserVipPrivilegeVoEntity entity = item.getEntity();
        // A section with no entity leaves the recycled row's views as they were.
        if (entity != null) {
            // Locked when currentLevel is below level. For example, current 2 and required 3 loads
            // unPrivilegeIcon, while current 3 or higher loads privilegeIcon. The ImageView may be
            // null if the layout lacks iv_bg.
            ImageLoadUtils.loadImage(mContext, entity.getCurrentLevel() < entity.getLevel() ? entity.getUnPrivilegeIcon() : entity.getPrivilegeIcon(), (ImageView) holder.getViewOrNull(R.id.iv_bg));

            holder.setText(R.id.tv_privilege_type, entity.getPrivilegeName());
            holder.setText(R.id.tv_privilege_introduction, entity.getDesc());

            // Uses the same comparison as the icon, so the "coming" badge appears exactly when the
            // locked icon is used.
            if (entity.getCurrentLevel() < entity.getLevel()) {
                holder.setVisible(R.id.iv_bg_coming, true);
            } else {
                holder.setVisible(R.id.iv_bg_coming, false);
            }

            RedPointManager manager = AppManagerHolder.getRedPointManager();
            // With no manager registered, the row shows no red dot.
            boolean hasRedPoint = manager == null ? false : manager.hasRedPoint(RedPointManager.TYPE_MANAGER, entity.getCode());
            // 红点
            if (hasRedPoint) {
                holder.setVisible(R.id.iv_managerHasRedPoint, true);
            } else {
                holder.setVisible(R.id.iv_managerHasRedPoint, false);
            }

            // 会员日标签
            VipDayHandle handle = this.vipDayHandle;

            // The tag shows only when a handle has been set and it reports a member day for this
            // privilege code.
            boolean isVipDay = handle == null ? false : handle.isVipDay(entity.getCode());
            if (isVipDay) {
                holder.setVisible(R.id.tv_vip_day_tag, true);
                VipDayHandle dayHandle = this.vipDayHandle;
                VipDayBean vipDayBean = dayHandle == null ? null : dayHandle.getVipDayBean();
                // If the handle has no VipDayBean, the tag stays visible but with null text.
                holder.setText(R.id.tv_vip_day_tag,
                        vipDayBean == null ? null : vipDayBean.getTagContent());
            } else {
                holder.setVisible(R.id.tv_vip_day_tag, false);
            }

        }

    }

    @Override
    @NotNull
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?,?> adapter) {
        // Java reaches Kotlin interface default bodies through the DefaultImpls class, so this
        // passes the call on to that shared implementation.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
