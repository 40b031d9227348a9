package com.torvenix.pellanix.appcenter.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivitySectionAssociationGameBinding
import com.torvenix.pellanix.appcenter.ui.adapter.LocalSpeedAdapter
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean

/**
 * 联运变速：the games on this device that have a speed edition (extra "gameList", from the home
 * page's speed row; "type" 1), each with its download button. Download progress and state
 * changes reach the rows through the observer base.
 */
class SectionAssociationGameActivity : BaseObserverFragmentActivity<ActivitySectionAssociationGameBinding>() {

    private var adapter: LocalSpeedAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_section_association_game

    override fun getClassName(): String = getString(R.string.section_association_game)

    override fun initView() {
        binding?.actionBar?.setTitleAndColor(R.string.section_association_game, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        @Suppress("UNCHECKED_CAST")
        val games = (intent.getSerializableExtra("gameList") as? List<ModCanSpeedBean>)?.toMutableList()
        adapter = LocalSpeedAdapter(games)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
    }

    override fun updateProgress(obj: Any?): Int {
        adapter?.refreshItemProgress(obj as? AppInfo)
        return 0
    }

    override fun handleExcption(obj: Any?) {
        adapter?.onAppInfoChanged(obj as? AppInfo)
    }

    override fun handleAppDelete(obj: Any?) {
        adapter?.onAppInfoChanged(obj as? AppInfo)
    }
}
