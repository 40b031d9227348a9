/*
 * Shows the sign-in calendar with month navigation, the user's makeup cards and a level-upgrade
 * reward row. The constructor inflates the binding, sizes the window and calls initView, which
 * wires every view from the constructor arguments. The dialog holds no request logic: tapping a
 * date goes to repairSign, and claiming the reward goes to receive. The reward button, count label
 * and row are passed along so the caller can update them. Day data comes only from the signNodes
 * handed to rvCalendar, and the month title starts at the system month and then follows
 * onMonthChanged.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import calendar.OnCalendarDateListener
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogCheckInCalendarBinding
import com.torvenix.pellanix.welfarecenter.bean.ReissueCardInfo
import com.torvenix.pellanix.welfarecenter.bean.SignNodeInfo
import com.torvenix.pellanix.welfarecenter.bean.UserSupplementaryCardInfo
import com.torvenix.pellanix.welfarecenter.ui.widget.calendarfunction.DateEntity
import app.config.AppConfig
import display.ScreenUtils2
import java.util.Calendar

class CheckInCalendarDialog(context: Context, val supplementaryCards: MutableList<UserSupplementaryCardInfo>?, private val signNodes: MutableList<SignNodeInfo>?, private val reissueCard: ReissueCardInfo?, val repairSign: (state: Int?,date: String,isXCard: Boolean) -> Unit, val receive: (btnSelect: AppCompatButton, tvNum: AppCompatTextView,clRetro: ConstraintLayout) -> Unit) : BaseDialog(context) {
    /**
     * A property initializer runs before the init block below, so the binding already exists when
     * init uses it.
     */
    val binding = DialogCheckInCalendarBinding.inflate(layoutInflater, null, false)
    init {
        setContentView(binding.root)
        // Outside taps do not close the dialog, so only ivClose dismisses it.
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is the screen width minus 32dp. For example, if dp2px returns 96 on a 1080px
        // screen, the dialog is 984px wide.
        window?.setLayout(ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 32.0), WindowManager.LayoutParams.WRAP_CONTENT)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //关闭
        binding.ivClose.setDebouncedClickListener { dismiss() }
        //上一个月
        binding.ivLastMonth.setDebouncedClickListener {
            binding.rvCalendar.switchMonth(0f)
        }
        //下一个月
        binding.ivNextMonth.setDebouncedClickListener {
            binding.rvCalendar.switchMonth(-1f)
        }
        //升级补签卡领取
        binding.btnStatus.setDebouncedClickListener {
            if (reissueCard?.status == AppConfig.platformCode)
                receive.invoke(binding.btnStatus, binding.tvReissueCardNum,binding.clRetroactiveCard)
        }
        //查看等级
        binding.tvViewLevel.setDebouncedClickListener {
            val bundle = Bundle()
            // The template receives the cached user's id and true, in that order.
            val url = String.format(AppConfig.upNetdiskUrl,SystemUserCache.getSystemUserCache()?.id,true)
            bundle.putString("url",url)
            // The target activity is named by a string, not a class reference, so a rename there
            // is not caught at compile time.
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",context)
        }
        // The label counts only usable cards (state AppConfig.STATE_ONE), so it can read 0张
        // while the list is non-empty. A null or empty list leaves the label untouched, with no
        // click action.
        if (!supplementaryCards.isNullOrEmpty()){
            binding.tvMyRetroactiveCard.text = "我的补签卡：${supplementaryCards.filter { it.state == AppConfig.STATE_ONE }.size}张"
            binding.tvMyRetroactiveCard.visibility = View.VISIBLE
            //点击打开我的补签卡弹窗
            binding.tvMyRetroactiveCard.setDebouncedClickListener {
                // The whole list is passed, including cards whose state is not STATE_ONE.
                MyRetroactiveCardDialog(context,supplementaryCards).show()
            }
        }
        //初始化日历
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1: March is 2 and shows as 3月.
        binding.tvCurrentMonth.text = "" + calendar[Calendar.YEAR] + "年" + (calendar[Calendar.MONTH] + 1) + "月"
        binding.rvCalendar.setSignNodes(signNodes)
        binding.rvCalendar.setOnCalendarDateListener(object : OnCalendarDateListener {
            override fun onMonthChanged(date: Point?, year: Int, month: Int, isLastPage: Boolean, isNextPage: Boolean) {
                // The title takes the year from the Point's x and the month from its y, not from
                // the year and month parameters.
                binding.tvCurrentMonth.text = "${date?.x}年${date?.y}月"
            }

            override fun onDateClick(date: DateEntity?) {
                // A null date falls back to state 0, an empty date string and false. The third
                // argument is the date's isNowDate, passed as isXCard.
                repairSign.invoke(date?.state ?: 0,date?.dateStr ?: "",date?.isNowDate ?: false)
            }
        })
        // With no reissueCard, the row keeps whatever the layout defines.
        if (reissueCard != null){
            // The row is hidden only when the level is 18 or more and status equals
            // AppConfig.layoutStyle. Level 17 with that status still shows the row.
            if (reissueCard!!.level >= 18 && reissueCard!!.status == AppConfig.layoutStyle)
                binding.clRetroactiveCard.visibility = View.GONE
            else {
                binding.tvUserLevel.text = "用户等级升级（Lv${reissueCard!!.level}）"
                // The platformCode status shows the themed 领取 button with the card count. Any
                // other status shows a grey in-progress button and hides the count.
                if (reissueCard!!.status == AppConfig.platformCode) {
                    binding.btnStatus.text = "领取"
                    binding.btnStatus.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r15)
                    binding.tvReissueCardNum.text = "补签卡+${reissueCard!!.count}"
                    binding.tvReissueCardNum.visibility = View.VISIBLE
                } else {
                    binding.btnStatus.text = "进行中"
                    binding.btnStatus.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r15)
                    binding.tvReissueCardNum.visibility = View.GONE
                }
            }
        }
    }
}
