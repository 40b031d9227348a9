package com.torvenix.community.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityUserSearchEntity
import com.torvenix.community.databinding.FragmentSrclloRecyclerBinding
import com.torvenix.community.ui.activity.CommunityPersonalCenterActivity
import com.torvenix.community.vm.CommunityUserSearchVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadNoRefreshFragment
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * 社区搜索的用户结果：头像和昵称，点开该用户的个人主页。
 */
class CommunityUserSearchFragment : BasePageLoadNoRefreshFragment<CommunityUserSearchEntity, FragmentSrclloRecyclerBinding>() {

    companion object {
        fun newInstance(keyword: String): CommunityUserSearchFragment = CommunityUserSearchFragment().apply {
            arguments = Bundle().apply { putString("keyword", keyword) }
        }
    }

    override val viewModel: CommunityUserSearchVM by viewModels()

    override val recyclerViewId: Int = R.id.recycler_view

    override fun getLayoutId(): Int = R.layout.fragment_srcllo_recycler

    override fun getSelfAdapter(): BaseQuickAdapter<CommunityUserSearchEntity, BaseViewHolder> =
        object : BaseQuickAdapter<CommunityUserSearchEntity, BaseViewHolder>(R.layout.adapter_bottom_section), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: CommunityUserSearchEntity) {
                holder.setText(R.id.name, item.nickName)
                ImageLoader.loadAvatar(context, item.avatar, holder.getView(R.id.icon))
            }
        }

    override fun initView() {
        viewModel.keyword = arguments?.getString("keyword") ?: ""
        adapter?.setOnItemClickListener { adapter, _, position ->
            val user = adapter.data[position] as CommunityUserSearchEntity
            CommunityPersonalCenterActivity.startActivity(requireContext(), user.userId.toString())
        }
    }
}
