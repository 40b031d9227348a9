/*
 * Binds a sectioned list of VIP privileges. Header rows show a title and an optional "more"
 * marker. Item rows show the privilege's icon, its description in the privilege's own color, a
 * lock badge and a red dot. The lock state comes from comparing the entity's current level with
 * its required level, and the red-dot state comes from the handle that BmMyFragment exposes
 * statically.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.VipCenterSection;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.RedPointHandle;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * className：BmVipPrivilegeSectionAdapter
 * description：特权item
 */
public class BmVipPrivilegeSectionAdapter extends BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used only to load the privilege icon.
     */
    private Context mContext;

    public BmVipPrivilegeSectionAdapter(Context context, int normalLayout, int headerLayout, List<VipCenterSection> data) {
        // The superclass takes the header layout and the item layout is registered right after, so
        // both are set before any row binds.
        super(headerLayout, data);
        setNormalLayout(normalLayout);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, VipCenterSection vipCenterSection) {
        // When a section carries no entity, none of the item views below are written.
        VipPricilegeBean.UserVipPrivilegeVoEntity userVipPrivilegeVo = vipCenterSection.getEntity();
        if (userVipPrivilegeVo != null) {
            BmImageLoader.displayImage(mContext, userVipPrivilegeVo.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv_bg));
            if (userVipPrivilegeVo.getTitleColor() != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed string; catching
                // it lets the row keep its previous text color instead of crashing the list.
                try {

                    helper.setTextColor(com.torvenix.forum.R.id.tv_content, Color.parseColor(userVipPrivilegeVo.getTitleColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            String desc = userVipPrivilegeVo.getDesc();
            // A privilege above the current level counts as locked. With current level 2 and
            // required level 5, the text becomes "V5解锁" on its own line above the description, and
            // the coming badge is shown.
            if (userVipPrivilegeVo.getCurrentLevel() < userVipPrivilegeVo.getLevel()) {
                desc = "V" + userVipPrivilegeVo.getLevel() + "解锁\n" + desc;
                helper.setVisible(R.id.iv_bg_coming,true);
            }else{
                helper.setVisible(R.id.iv_bg_coming,false);
            }
            helper.setText(com.torvenix.forum.R.id.tv_content, desc);

            // The red-dot handle can be null, and then the dot stays hidden; otherwise the dot is
            // looked up by the VIP code and the privilege's code.
            if (BmMyFragment.getRedPointHandle() != null && BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, userVipPrivilegeVo.getCode())) {
                helper.setVisible(R.id.iv_managerHasRedPoint, true);
            } else {
                helper.setVisible(R.id.iv_managerHasRedPoint, false);
            }
        }

    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull VipCenterSection vipCenterSection) {
        baseViewHolder.setText(R.id.tv_section_header, vipCenterSection.getHeader())
                .setVisible(R.id.tv_section_header_more, vipCenterSection.isMore());
    }
}
