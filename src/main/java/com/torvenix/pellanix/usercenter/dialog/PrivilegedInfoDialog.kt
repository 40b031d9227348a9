/*
 * Shows a full-width, untitled dialog that pages through VIP privilege entries with a dot
 * indicator and a close icon. The init block sets up the window, inflates the layout, looks up the
 * views, wires the close icon and only then builds the pages, because populatePages writes into
 * the pager and indicator found by initViews. The filtered privileges list is filled once, at
 * construction, and later decides whether show() opens the dialog at all. showAt selects a page
 * before showing, and with no matching privileges a toast appears instead of the dialog.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.melvoto.mvp.bean.VipPricilegeBean.UserVipPrivilegeVoEntity
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.ui.widget.ScaleCircleNavigator

import net.lucode.hackware.magicindicator.MagicIndicator

import net.lucode.hackware.magicindicator.ViewPagerHelper

class PrivilegedInfoDialog(private val context: Context, plists: List<UserVipPrivilegeVoEntity>) :
    Dialog(context) {
    private var viewPager: ViewPager? = null
    private var indicator: MagicIndicator? = null
    private var pagerAdapter: PrivilegedPagerAdapter? = null
    private var currentIndex = 0
    private var closeImg: ImageView? = null
    private val privileges: MutableList<UserVipPrivilegeVoEntity> = ArrayList()
    private val contentView: View

    init {
        // The transparent background lets the layout's own shape show, and the width attribute
        // stretches the window across the screen while its height follows the content.
        val dialogWindow = window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        contentView = View.inflate(context, R.layout.dialog_privileged_info, null)
        contentView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        setContentView(contentView)
        // initViews must run before populatePages, otherwise viewPager and indicator are still
        // null and every safe call on them is skipped silently.
        initViews(contentView)
        initListener()
        populatePages(plists)
    }

    private fun populatePages(plists: List<UserVipPrivilegeVoEntity>) {
        // only privileges that open the VIP privilege page are shown
        for (item in plists) {
            if ("bm://vip.privilege.open" == item.jumpUrl) privileges.add(item)
        }
        pagerAdapter = PrivilegedPagerAdapter()
        // Each kept privilege becomes one page, and the backgrounds cycle through five drawables
        // by index; for example, index 7 gives 7 % 5 = 2, which is bg_privileged_info3.
        for ((i, item) in privileges.withIndex()) {
            val inflate =
                View.inflate(context, R.layout.dialog_view_page_privileged, null)
            val ivPrivilegedPic = inflate.findViewById<ImageView>(R.id.iv_privileged_pic)
            val tvPrivilegedTitle = inflate.findViewById<TextView>(R.id.tv_privileged_title)
            val tvPrivilegedContent = inflate.findViewById<TextView>(R.id.tv_privileged_content)
            val llItemBg = inflate.findViewById<View>(R.id.ll_item_bg)
            when (i % 5) {
                0 -> llItemBg.setBackgroundResource(R.drawable.bg_privileged_info1)
                1 -> llItemBg.setBackgroundResource(R.drawable.bg_privileged_info2)
                2 -> llItemBg.setBackgroundResource(R.drawable.bg_privileged_info3)
                3 -> llItemBg.setBackgroundResource(R.drawable.bg_privileged_info4)
                4 -> llItemBg.setBackgroundResource(R.drawable.bg_privileged_info5)
            }
            ImageLoader.loadImage(context, item.detailsImage, ivPrivilegedPic, -1)
            tvPrivilegedTitle.text = item.privilegeName
            tvPrivilegedContent.text = item.introduce
            pagerAdapter?.addView(inflate)
        }
        // The adapter is attached only after every page has been added, so the pager sees the full
        // count from the start.
        viewPager?.adapter = pagerAdapter
        val circleNavigator = ScaleCircleNavigator(getContext())
        circleNavigator.setLineSelectWidth(3 * 4)
        circleNavigator.setRadius(3 * 2)
        circleNavigator.setLineNormalWidth(3 * 2)
        // The dot count comes from the filtered list, so it matches the number of pages in the
        // adapter.
        circleNavigator.setViewPagerCount(privileges.size)
        circleNavigator.selectColor = -0x1
        circleNavigator.normalColor = 0x66D8D8D8
        indicator?.setNavigator(circleNavigator)
        // The indicator is pinned to the bottom of its RelativeLayout parent with a 16dp bottom
        // margin, converted to pixels for the current density.
        val params = indicator?.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.setMargins(
            0,                                                 //view左边相对于父view的距离
            0,                                                   //view上边相对于父view的距离
            0,                                                 //view右边相对于父view的距离
            DensityUtils.dpToPx(context, 16f)
        )
        indicator?.layoutParams = params
        // Binding makes swipes in the pager move the selected dot.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    private fun initListener() {
        closeImg?.setOnClickListener { v: View? -> dismiss() }
    }

    private fun initViews(contentView: View?) {
        // Touches outside the window do not close the dialog, so the close icon or back is the way
        // out.
        setCanceledOnTouchOutside(false)
        indicator = contentView?.findViewById(R.id.indicator)
        viewPager = contentView?.findViewById(R.id.viewPager)
        closeImg = contentView?.findViewById(R.id.iv_close)
    }

    /**
     * idx is a position in the filtered privileges, not in the list passed to the constructor; the
     * page is set first so the dialog opens already on it.
     */
    fun showAt(idx: Int) {
        currentIndex = idx
        viewPager?.setCurrentItem(idx)
        this.show()
    }

    /**
     * Every show, including the one from showAt, goes through this check; with an empty filtered
     * list only a toast appears and the dialog stays hidden.
     */
    override fun show() {
        if (privileges.size > 0) {
            super.show()
        } else {
            ToastUtils.show(getContext(), "数据为空")

        }
    }
}
