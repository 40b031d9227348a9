package com.torvenix.pellanix.appcenter.ui.activity

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameBinding
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameStartFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

/**
 * 新游: the page the "page.newGamePublish" and "page.new.game.publish" jumps open
 * (/appCenter/NewGameActivity). It holds the new games list, NewGameStartFragment, under an action
 * bar with the jump's title.
 */
class NewGameActivity : BmBaseActivity<ActivityNewGameBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_new_game

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title") ?: getString(R.string.new_game_start), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.new_game_container, NewGameStartFragment.newInstance())
            .commitAllowingStateLoss()
    }
}
