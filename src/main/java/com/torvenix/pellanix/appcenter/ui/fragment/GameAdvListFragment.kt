package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameAdvListAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.GameAdvVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment

/**
 * 分类筛选页的“热游直击”标签：广告平台竞价得来的游戏。
 */
class GameAdvListFragment : LazyVmFragment<FragmentCommonGameListBinding>() {

    private val viewModel: GameAdvVM by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_common_game_list

    override fun lazyInit() {
        val adapter = GameAdvListAdapter()
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        viewModel.gameInfo.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.loadAdvGameInfo()
    }
}
