/*
 * Binds a sectioned VIP privilege list. Header sections show a title and, optionally, a "more"
 * view. Content sections show a privilege's icon, name and description, plus a lock, a red-point
 * marker and a VIP day tag. The red-point state is read from the manager held by AppManagerHolder.
 * The tag state comes from the vipDayHandle field, which convert reads on every bind, so a new
 * handle only affects rows bound after it is set.
 */
package com.torvenix.pellanix.usercenter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.Constants;
import com.torvenix.pellanix.basecommons.base.manager.AppManagerHolder;
import com.torvenix.pellanix.basecommons.bean.VipDayBean;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.utils.ImageLoadUtils;
import com.torvenix.pellanix.basecommons.utils.RedPointManager;
import com.torvenix.pellanix.basecommons.utils.VipDayHandle;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.bean.VipCenterSection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BmNewVipPrivilegeSectionAdapter extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder> implements LoadMoreModule {


    /**
     * Optional source of VIP day tagging; while it is null, no row shows the tag.
     */
    @Nullable
    public VipDayHandle vipDayHandle;

    public BmNewVipPrivilegeSectionAdapter() {
        super(R.layout.item_new_vip_center_section_head, R.layout.item_new_vip_center_section_content, null);
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull VipCenterSection item) {
        helper.setText(R.id.tv_section_header, item.getHeader());
        // setVisible keeps the view's space when it is hidden, unlike the setGone used for the tag
        // below.
        helper.setVisible(R.id.tv_section_header_more, item.isMore());
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull VipCenterSection item) {
        VipPricilegeBean.UserVipPrivilegeVoEntity entity = item.getEntity();
        if (entity != null) {
            ImageLoadUtils.displayImage(getContext(), entity.getSmallIcon(), (ImageView) holder.getViewOrNull(R.id.iv_privilege_icon));
            holder.setText(R.id.tv_privilege_name, entity.getPrivilegeName());
            // Null or empty descriptions become "", so the text built below never contains "null".
            String desc = TextUtils.isEmpty(entity.getDesc()) == true ? "" : entity.getDesc();
            if (entity.getPermissionMark() == Constants.PermittedStatus.FORBIDDEN) {
                // Locked privileges get an unlock prefix on its own line and show the lock icon.
                // Level 3 with description "X" gives "V3解锁\nX".
                desc = "V" + entity.getLevel() + "解锁\n" + desc;
                holder.setVisible(R.id.iv_privilege_lock, true);
            } else {
                holder.setVisible(R.id.iv_privilege_lock, false);
            }
            holder.setText(R.id.tv_privilege_introduction, desc);
            RedPointManager redPointManager = AppManagerHolder.getRedPointManager();
            // With no manager available, the red point is treated as absent. Otherwise it is
            // looked up by the privilege key and the entity code.
            boolean hasRedPoint = redPointManager == null ? false : redPointManager.hasRedPoint(RedPointManager.RED_POINT_PRIVILEGE_KEY, entity.getCode());
            if (hasRedPoint) {
                holder.setVisible(R.id.iv_managerHasRedPoint, true);
            } else {
                holder.setVisible(R.id.iv_managerHasRedPoint, false);
            }
            boolean vipPrivilegeTagged = vipDayHandle != null && vipDayHandle.isPrivilegeTagged(entity.getCode());
            if (vipPrivilegeTagged) {
                holder.setGone(R.id.tv_vip_tag, false);
                // The tag text is the current VIP day's tag content, or null when the handle has
                // no current day.
                VipDayBean currentVipDay = vipDayHandle == null ? null : vipDayHandle.getCurrentVipDay();
                holder.setText(R.id.tv_vip_tag, currentVipDay != null ? currentVipDay.getTagContent() : null);
            } else {
                holder.setGone(R.id.tv_vip_tag, true);
            }
        }
    }

    @Nullable
    public final VipDayHandle getVipDayHandle() {
        return vipDayHandle;
    }

    /**
     * Replaces the handle read by convert. Rows already bound keep their old tag until they are
     * bound again.
     */
    public final void setVipDayHandle(@Nullable VipDayHandle vipDayHandle) {
        this.vipDayHandle = vipDayHandle;
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
