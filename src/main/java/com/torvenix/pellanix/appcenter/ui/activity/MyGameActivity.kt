package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityMyGameBinding
import com.torvenix.pellanix.appcenter.ui.fragment.MyAppointmentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyCollectFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyCommentsFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 我的游戏（bm://page.user.game，/appCenter/MyGameActivity）：玩过的与收藏的游戏（MyCollectFragment，
 * 右上角"编辑"切换当前列表的批量删除）、我的预约（MyAppointmentFragment）、我的评论（MyCommentsFragment）。
 */
class MyGameActivity : BmBaseActivity<ActivityMyGameBinding>() {

    private val titles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int = R.layout.activity_my_game

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.my_game_title), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setRightTitle(getString(R.string.my_game_edit))
        binding?.actionBar?.rightTitle?.setOnClickListener {
            (fragments.getOrNull(binding?.viewPager?.currentItem ?: 0) as? MyCollectFragment)?.toggleEditMode()
        }
        titles.add(getString(R.string.my_game_tab_played))
        fragments.add(MyCollectFragment.newInstance(false))
        titles.add(getString(R.string.my_game_tab_collect))
        fragments.add(MyCollectFragment.newInstance(true))
        titles.add(getString(R.string.my_game_tab_appointment))
        fragments.add(MyAppointmentFragment())
        titles.add(getString(R.string.my_game_tab_comment))
        fragments.add(MyCommentsFragment())
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.setFragmentList(fragments)
        binding?.viewPager?.offscreenPageLimit = fragments.size
        binding?.viewPager?.adapter = adapter
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView =
                ColorTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = ContextCompat.getColor(this@MyGameActivity, R.color.color_909090)
                    selectedColor = ContextCompat.getColor(this@MyGameActivity, R.color.black_000000)
                    setOnClickListener { binding?.viewPager?.currentItem = index }
                }

            override fun getIndicator(context: Context?): IPagerIndicator = LinePagerIndicator(context)
        }
        binding?.magicIndicator?.setNavigator(navigator)
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    override fun loadData() {
    }
}
