/*
 * Binds the personal-center menu sections: header rows show a title, an optional "more" label and
 * a banner, and item rows show an icon, a name and an optional red dot. The banner appears only on
 * a header that sits at position 0 of the data, and only when a non-empty banner list has been
 * set. When an item's code is flagged in RedPointManager, the dot is shown. The first time a dot
 * shows, the current record is marked, saved and a SectionRefreshEvent is posted. The
 * redPointShown flag limits that step to once until resetRedPoint is called. Partial rebinds with
 * an Int payload toggle only the dot.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil as AppNavigator
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.view.adapter.BmBannerActivityAdapter
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuSection
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import org.greenrobot.eventbus.EventBus
import com.torvenix.pellanix.basecommons.utils.RedPointManager
import event.SectionRefreshEvent
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * func:个人中心分组QuickAdapter
 */
class BmMyMenuSectionQuickAdapter(
    context: Context?,
    layoutResId: Int,
    sectionHeadResId: Int,
    data: MutableList<MyMenuSection>?,
) : BaseSectionQuickAdapter<MyMenuSection, BaseViewHolder>(sectionHeadResId, layoutResId, data) , LoadMoreModule {
    init {
        setNormalLayout(
            layoutResId,
        )
    }

    private val mContext: Context? = context

    /**
     * This field is read only while header rows bind. Setting it does not notify the adapter, so
     * it must be set before binding or be followed by a refresh.
     */
    private var bannerList: List<BmActivityEntity>? = null

    fun setBannerList(bmActivityEntity: List<BmActivityEntity>?) {
        bannerList = bmActivityEntity
    }

    /**
     * This flag is shared by convert and the payload path in onBindViewHolder, so the save and the
     * event happen once across both paths.
     */
    private var redPointShown = false

    // 在适当的时候重置这个变量
    fun resetRedPoint() {
        // After a reset, the next dot to appear saves the record and posts the event again.
        redPointShown = false
    }

    override fun convertHeader(
        helper: BaseViewHolder,
        item: MyMenuSection
    ) {
        //若header=="seize"  就只显示分割线
        if (!TextUtils.isEmpty(item.header) && TextUtils.equals("seize", item.header)) {
            // The "seize" header shows only the first divider and hides the title, the more label
            // and the third divider.
            helper.setVisible(R.id.view_line1, true)
            helper.setGone(R.id.tv_section_header, true)
            helper.setGone(R.id.tv_section_header_more, true)
            helper.setGone(R.id.view_line3, true)
        } else {
            helper.setVisible(R.id.view_line1, false)
            helper.setGone(R.id.tv_section_header, false)
            helper.setGone(R.id.view_line3, false)
            helper.setText(R.id.tv_section_header, item.header)
            helper.setVisible(R.id.tv_section_header_more, item.isMore)

            val banners =  helper.getViewOrNull<Banner<BmActivityEntity, BmBannerActivityAdapter<BmActivityEntity>>>(R.id.banner)
            // getItemPosition gives the index in data, so only the first section's header gets the
            // banner. Headers elsewhere, or any header when the list is null or empty, hide it.
            if (!bannerList.isNullOrEmpty() && getItemPosition(item) == 0) {
                banners?.setAdapter(BmBannerActivityAdapter<BmActivityEntity>(bannerList!!))
                banners?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                banners?.setIndicator(RectangleIndicator(context))
                banners?.setIndicatorSelectedWidth(BannerUtils.dp2px(8f))
                banners?.setIndicatorNormalWidth(BannerUtils.dp2px(4f))
                banners?.setIndicatorHeight(BannerUtils.dp2px(4f))
                banners?.setIndicatorSpace(BannerUtils.dp2px(2f))
                banners?.setIndicatorSelectedColor(-0xff7601)
                banners?.setIndicatorNormalColor(-0x3b3b3c)
                banners?.setIndicatorRadius(4)
                // Clicks are forwarded to onBannerClick with the clicked entry.
                banners?.setOnBannerListener { data, position -> this@BmMyMenuSectionQuickAdapter.onBannerClick(this, data, position) }
                banners?.visibility = View.VISIBLE
            } else {
                banners?.visibility = View.GONE
            }
        }
    }

    //Banner 点击跳转
    private fun onBannerClick(
        mMyMenuAdapter: BmMyMenuSectionQuickAdapter,
        data: Any?,
        position: Int
    ) {
        // Entries that are not BmActivityEntity are ignored; otherwise the entry's jumpUrl is
        // navigated to with this adapter's context.
        if(data is BmActivityEntity) AppNavigator.navigate(mMyMenuAdapter.context,data.jumpUrl,null)
    }

    override fun convert(holder: BaseViewHolder, item: MyMenuSection) {
        val myMenuItem = item.myMenuItem

        // The dot is hidden first because rows are recycled, and it is shown again only when the
        // current code is flagged.
        holder.setVisible(R.id.iv_managerHasRedPoint, false)

        if (myMenuItem != null) {
            loadIcon(mContext, holder, myMenuItem)
            holder.setText(R.id.tv, myMenuItem.name)
            //根据 code 判断是否显示红点
            if (!TextUtils.isEmpty(myMenuItem.code)) {
                Log.i("redPointAndNumberList", myMenuItem.code + "--isShow--" + RedPointManager.redPointConfig?.isRedPointShown(myMenuItem.code))
                // A null config, or a code that the config does not flag, leaves the dot hidden.
                if (RedPointManager.redPointConfig != null && RedPointManager.redPointConfig?.isRedPointShown(myMenuItem.code) == true) {
                    holder.setVisible(R.id.iv_managerHasRedPoint, true)

                        // Only the first flagged item after construction or a reset reaches this
                        // block; later ones just show the dot.
                        if (!redPointShown) {
                            val current = CommonUtils.getCurrent()
                            current?.setRedPoint(true)
                            if (current != null) {
                                CommonUtils.saveUpdateCurrent(current)
                            }
                            EventBus.getDefault().post(SectionRefreshEvent(true, -1))
                            redPointShown = true // 设置为true，表示已经显示过红点
                        }
                }
            }
        }
    }

    /**
     * 设置默认图标(item灰色背景)
     */
    private fun loadIcon(
        context: Context?,
        holder: BaseViewHolder,
        item: MyMenuItem
    ) {
        // With no context, nothing is loaded and the image view keeps whatever it showed before.
        if (context == null) {
            return
        }
        // A null icon gets the plain placeholder drawable instead of a remote load.
        if (item.icon == null) {
            holder.getViewOrNull<ImageView>(R.id.iv)?.setImageDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.icon_color_f4f4f4
            ))
            return
        }
        ImageLoader.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.iv))
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        // Without payloads, a full bind runs. With payloads, only non-header rows act, and only
        // the first payload is read: an Int of 0 shows the dot and may run the one-time save and
        // event, while any other Int hides it. For example, notifyItemChanged(pos, 0) shows the
        // dot and notifyItemChanged(pos, 3) hides it. Non-Int payloads and header rows change
        // nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads)
        } else if (holder.itemViewType != -99) {
            // 仅更新红点显示（-99 为分组头部类型）
            when (val payload = payloads[0]) {
                is Int -> {
                    if (payload != 0) {
                        holder.setVisible(R.id.iv_managerHasRedPoint, false)
                    } else {
                        holder.setVisible(R.id.iv_managerHasRedPoint, true)
                        if (!redPointShown) {
                            val current = CommonUtils.getCurrent()
                            current?.setRedPoint(true)
                            if (current != null) {
                                CommonUtils.saveUpdateCurrent(current)
                            }
                            EventBus.getDefault().post(SectionRefreshEvent(true, -1))
                            redPointShown = true // 设置为true，表示已经显示过红点
                        }
                    }
                }
                else -> {}
            }
            // Returning here skips the full bind, so the icon and name stay as last bound.
            return
        }
    }
}
