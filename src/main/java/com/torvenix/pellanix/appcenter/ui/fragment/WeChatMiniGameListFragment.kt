package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.GameAdvVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

/**
 * 分类筛选页的“畅销爆火”标签：热门微信小游戏，每页 10 个，滑到底加载下一页。
 */
class WeChatMiniGameListFragment : LazyVmFragment<FragmentCommonGameListBinding>() {

    private val viewModel: GameAdvVM by viewModels()
    private var adapter: GameClassificationAdapter? = null
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.fragment_common_game_list

    override fun lazyInit() {
        adapter = GameClassificationAdapter(null, "畅销爆火").apply {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.setOnLoadMoreListener { viewModel.loadWechatMiniGameInfo(pageNum + 1) }
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        viewModel.wechatMiniDatas.observe(viewLifecycleOwner) { list ->
            val listAdapter = adapter ?: return@observe
            if (list == null) {
                listAdapter.loadMoreModule.loadMoreFail()
                return@observe
            }
            if (listAdapter.data.isEmpty()) listAdapter.setList(list.toMutableList()) else { pageNum++; listAdapter.addData(list) }
            if (list.size < 10) listAdapter.loadMoreModule.loadMoreEnd() else listAdapter.loadMoreModule.loadMoreComplete()
        }
        viewModel.loadWechatMiniGameInfo(1)
    }
}
