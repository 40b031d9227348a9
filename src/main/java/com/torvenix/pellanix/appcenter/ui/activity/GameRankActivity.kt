package com.torvenix.pellanix.appcenter.ui.activity

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameRankBinding
import com.torvenix.pellanix.appcenter.ui.fragment.GameRankFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

/**
 * 排行榜: the page a "page.tab" jump titled 榜单 opens (/appCenter/GameRankActivity). It holds
 * GameRankFragment under an action bar that shows the jump's title.
 */
class GameRankActivity : BmBaseActivity<ActivityGameRankBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_game_rank

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title"), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.game_rank_container, GameRankFragment())
            .commitAllowingStateLoss()
    }
}
