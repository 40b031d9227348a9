package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameListAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

/**
 * 在线玩分类页右侧的游戏列表：所选分类、标签与排序规则下的 H5 游戏，每页 10 个，滑到底加载下一页。
 */
class PlayOnlineCommentFragment : LazyVmFragment<FragmentPlayOnlineCommentBinding>() {

    private val viewModel: PlayOnlineVm by viewModels()
    private var adapter: GameListAdapter? = null
    private var pageNum = 1

    companion object {
        private const val PAGE_SIZE = 10

        fun newInstance(bundle: Bundle?): PlayOnlineCommentFragment {
            return PlayOnlineCommentFragment().apply { arguments = bundle }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_play_online_comment

    override fun lazyInit() {
        adapter = GameListAdapter(null).apply {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.setOnLoadMoreListener { request(pageNum + 1) }
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        request(1)
    }

    private fun request(page: Int) {
        val params = PublicParams.getParams(context)
        params["customCategoryId"] = arguments?.getInt(AppConfig.CUSTOM_CATEGORY_FILTER_KEY) ?: 0
        params["gameTagId"] = arguments?.getInt(AppConfig.GAME_TAG_ID_KEY) ?: 0
        params["rule"] = arguments?.getString(AppConfig.RULE_KEY) ?: ""
        params["pageNum"] = page
        params["pageSize"] = PAGE_SIZE
        viewModel.getAppsByRule(params).observe(viewLifecycleOwner) { list ->
            val listAdapter = adapter ?: return@observe
            when {
                list == null && page == 1 -> setEmptyView(R.layout.view_default_page_load_failure)
                list == null -> listAdapter.loadMoreModule.loadMoreFail()
                page == 1 && list.isEmpty() -> setEmptyView(R.layout.view_default_page_no_data)
                else -> {
                    pageNum = page
                    if (page == 1) listAdapter.setList(list) else listAdapter.addData(list)
                    if (list.size < PAGE_SIZE) listAdapter.loadMoreModule.loadMoreEnd() else listAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    private fun setEmptyView(layoutId: Int) {
        val recyclerView = baseBinding?.recyclerView ?: return
        adapter?.setList(null)
        adapter?.setEmptyView(layoutInflater.inflate(layoutId, recyclerView.parent as ViewGroup, false))
    }
}
