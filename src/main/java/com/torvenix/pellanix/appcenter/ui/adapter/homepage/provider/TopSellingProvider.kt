/*
 * Shows a rotating leaderboard that moves to the next list in the row every five seconds. It shows
 * that list's name and its top three apps, and slides the title bar and rank container in with a
 * spring animation. convert calls bindViews to cache the holder's views in fields, then calls
 * setData, which stores the lists and restarts the timer. Each timer run advances currentIndex,
 * fills the rank slots through updateRankItems and animates both containers; it reposts itself on
 * the main-thread Handler until stopAutoScroll removes it. Tapping the row opens the list that
 * currentIndex points to.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringChain

// 排行榜模板
class TopSellingProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * These view fields hold the views of the most recent holder passed to bindViews, so the
     * provider drives one leaderboard at a time.
     */
    var firstRankImage: BmRoundCardImageView? = null
    var secondRankImage: BmRoundCardImageView? = null
    var thirdRankImage: BmRoundCardImageView? = null

    /**
     * Set by setData and read by the timer, by updateRankItems and by onClick.
     */
    var appList: List<BmHomeAppInfoEntity>? = null
    var subList: List<BmAppSubInfoEntity>? = null
    var statisticsType: String?=null
    // 顶部 MINI 标题栏容器
    private var titleLayout: LinearLayout? = null
    private var container: LinearLayout? = null
    private var titleText: TextView? = null
    private var rankView: LinearLayout? = null
    // 排行榜各名次的视图
    private var firstRankText: TextView? = null
    private var secondRankText: TextView? = null
    private var thirdRankText: TextView? = null

    private var thirdRankLayout: RelativeLayout? = null
    private var firstRankLayout: RelativeLayout? = null
    private var secondRankLayout: RelativeLayout? = null

    /**
     * A value of -1 means no list has been shown yet. The first timer run moves it to 0, and
     * onClick at -1 finds nothing because getOrNull returns null.
     */
    private var currentIndex: Int = -1
    override val itemViewType: Int
        get() = 900

    override val layoutId: Int
        get() = R.layout.bm_homepage_rank_view

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        // Views must be bound first, because setData checks rankView's visibility to decide
        // whether to start the timer.
        bindViews(helper)
        setData(data?.homeAppInfoDatas, data?.statisticsType)
        //每隔5秒显示下一条数据
    }

    private val handler = Handler(Looper.getMainLooper())
    private var autoScrollTask: Runnable? = object : Runnable {
        override fun run() {
            currentIndex += 1
            // Wraps around: with 3 lists the index goes 0, 1, 2, then 3 resets to 0. A null or
            // empty list keeps it at 0, and updateRankItems then does nothing.
            if (currentIndex >= (appList?.size
                    ?: 0) || currentIndex < 0
            ) currentIndex = 0
            updateRankItems()
            animateChildren(container)
            animateChildren(titleLayout)
            handler.postDelayed(this, 5000L) // 5秒
        }
    }

    fun setData(
        data: List<BmHomeAppInfoEntity>?,
        statisticsType: String?
    ) {
        this.appList = data
        // Removing before posting keeps only one pending run even when convert runs repeatedly,
        // and the 0 delay shows the current list at once. Once stopAutoScroll has nulled the task,
        // this no longer restarts it.
        if (autoScrollTask != null && rankView?.visibility == View.VISIBLE) {
            autoScrollTask?.let { handler.removeCallbacks(it) }
            autoScrollTask?.let { handler.postDelayed(it, 0) }
        }

        this.statisticsType = statisticsType
    }

    fun bindViews(helper: BaseViewHolder) {
        // 顶部 MINI 标题栏
        titleLayout = helper.getViewOrNull(R.id.lv_mini_tittle)
        // 标题文本
        titleText = helper.getViewOrNull(R.id.txt_title_name)

        container = helper.getViewOrNull(R.id.container)
        // 排行榜视图
        rankView = helper.getViewOrNull(R.id.linear_homepage_rank_view)
        // 排行榜第一名，图标文字显示
        firstRankLayout = helper.getViewOrNull(R.id.game_rank_first_rl)
        firstRankImage = helper.getViewOrNull(R.id.game_rank_first_ig)
        firstRankText = helper.getViewOrNull(R.id.game_rank_first_tv)
        // 排行榜第二名，图标文字显示
        secondRankLayout = helper.getViewOrNull(R.id.game_rank_second_rl)
        secondRankImage = helper.getViewOrNull(R.id.game_rank_second_ig)
        secondRankText = helper.getViewOrNull(R.id.game_rank_second_tv)
        // 排行榜第三名，图标文字显示
        thirdRankLayout = helper.getViewOrNull(R.id.game_rank_third_rl)
        thirdRankImage = helper.getViewOrNull(R.id.game_rank_third_ig)
        thirdRankText = helper.getViewOrNull(R.id.game_rank_third_tv)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeMultipleTypeModel?, position: Int) {
        val entity = appList?.getOrNull(currentIndex)
        entity?.let {
            openRankDetail(it)
        }
    }

    fun openRankDetail(entity: BmHomeAppInfoEntity) {
        TrackUtils.onEvent(context, "游戏榜单", entity.name)
        PageJumpUtil.jump(context, entity.jumpUrl, null)
    }

    private fun animateChildren(group: ViewGroup?) {
        // Each child gets a spring in the chain, and its listener copies the spring value into
        // translationX in pixels.
        val springChain = SpringChain.create(40, 6, 50, 7)
        val count = group?.childCount ?: 0
        for (i in 0 until count) {
            val child = group?.getChildAt(i)
            springChain.addSpring(SpringTranslateListener(child))
        }
        // Every spring starts 400 px to the right. The last child's spring is then made the
        // control and driven to 0, and the chain pulls the other springs back after it.
        for (spring in springChain.allSprings) {
            spring.setCurrentValue(400.0)
        }
        // 以最后一个子 View 的弹簧为主控，带动其余弹簧归位
        springChain.setControlSpringIndex(count - 1).controlSpring.setEndValue(0.0)
    }

    class SpringTranslateListener(private val view: View?) : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            val realPx = spring.currentValue.toFloat()
            view?.translationX = realPx
        }
    }

    private fun updateRankItems() {
        if (appList != null && (appList?.size ?: 0) > 0) {
            if (currentIndex < (appList?.size ?: 0)) {
                val item = appList?.get(currentIndex)
                titleText?.text = item?.name
                val subList = item?.subList
                if (subList != null && subList.isNotEmpty()) {
                    this.subList = subList
                    for (i in subList.indices) {
                        val app = subList[i]
                        // Entries with a null app are skipped, so their slot keeps what earlier
                        // steps set.
                        if (app.app != null) {
                            when (i) {
                                // Entry 0 also hides slots two and three, so those reappear only
                                // when entries 1 and 2 have a non-null app; a sublist of two apps
                                // shows only the first and second slots.
                                0 -> {
                                    firstRankText?.text = app.app?.name
                                    firstRankImage?.setIconImage(app.app?.icon)
                                    firstRankImage?.setTagImage(app.appCornerMarks)
                                    firstRankLayout?.visibility = View.VISIBLE
                                    secondRankLayout?.visibility = View.INVISIBLE
                                    thirdRankLayout?.visibility = View.INVISIBLE
                                }
                                1 -> {
                                    secondRankText?.text = app.app?.name
                                    secondRankImage?.setIconImage(app.app?.icon)
                                    secondRankImage?.setTagImage(app.appCornerMarks)
                                    secondRankLayout?.visibility = View.VISIBLE
                                }
                                2 -> {
                                    thirdRankText?.text = app.app?.name
                                    thirdRankImage?.setIconImage(app.app?.icon)
                                    thirdRankImage?.setTagImage(app.appCornerMarks)
                                    thirdRankLayout?.visibility = View.VISIBLE
                                    // This break leaves the for loop, so entries past the third
                                    // are ignored.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 移除自动轮播回调
    fun stopAutoScroll() {
        // Nulling the field also stops setData from scheduling the task again later.
        autoScrollTask?.let { handler.removeCallbacks(it) }
        autoScrollTask = null
    }
}
