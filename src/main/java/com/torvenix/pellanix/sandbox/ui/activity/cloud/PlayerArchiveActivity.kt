package com.torvenix.pellanix.sandbox.ui.activity.cloud

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBinding
import com.torvenix.pellanix.sandbox.ui.fragment.PlayerArchiveClassifyFragment

/**
 * 玩家存档（存档包列表，page.playerArchiveList）：玩家分享的云存档，分精选、最新、最热三页。
 */
class PlayerArchiveActivity : BmBaseActivity<PlayerArchiveActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.player_archive_activity

    override fun getClassName(): String = getString(R.string.player_archive)

    override fun initView() {
        binding?.actionBar?.setTitleAndColor(R.string.player_archive, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        if (supportFragmentManager.findFragmentById(R.id.fl_player_archive) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_player_archive, PlayerArchiveClassifyFragment.newInstance(0, true))
                .commit()
        }
    }
}
