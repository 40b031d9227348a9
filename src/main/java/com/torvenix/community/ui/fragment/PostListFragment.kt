package com.torvenix.community.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.databinding.FragmentSrclloRecyclerBinding
import com.torvenix.community.ui.adapter.CommunityMultipleItemRvAdapter
import com.torvenix.community.vm.PostListVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadNoRefreshFragment

/**
 * 帖子列表：搜索结果（关键词；sectionId 大于 0 时只在该版块内），行与社区首页的帖子相同，点开看帖子详情。
 */
class PostListFragment : BasePageLoadNoRefreshFragment<CommunityMultipleTypeModel?, FragmentSrclloRecyclerBinding>() {

    companion object {
        fun newInstance(type: Int, sectionId: Int, keyword: String, source: Int): PostListFragment =
            PostListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("sectionId", sectionId)
                    putString("keyword", keyword)
                    putInt("source", source)
                }
            }
    }

    override val viewModel: PostListVM by viewModels()

    override val recyclerViewId: Int = R.id.recycler_view

    override fun getLayoutId(): Int = R.layout.fragment_srcllo_recycler

    override fun getSelfAdapter(): BaseQuickAdapter<CommunityMultipleTypeModel?, BaseViewHolder> = CommunityMultipleItemRvAdapter()

    override fun initView() {
        viewModel.keyword = arguments?.getString("keyword") ?: ""
        viewModel.sectionId = arguments?.getInt("sectionId") ?: 0
    }
}
