package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsCommentVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadNoRefreshFragment
import com.torvenix.pellanix.basecommons.utils.DateUtils

/**
 * The comments tab of the game detail page: the game's comments page by page (AppDetailsCommentVM),
 * each with its writer, time, text and score.
 */
class AppDetailsCommentFragment : BasePageLoadNoRefreshFragment<CommentListInfo, FragmentAppDetailsCommentBinding>() {

    private val commentVM: AppDetailsCommentVM by lazy {
        getFragmentViewModel(AppDetailsCommentVM::class.java).apply { appId = arguments?.getInt("appId") ?: 0 }
    }

    override val viewModel: BasePageLoadViewModel<CommentListInfo>
        get() = commentVM

    override val recyclerViewId: Int
        get() = R.id.rv_app_details_comment

    override fun getLayoutId(): Int = R.layout.fragment_app_details_comment

    override fun getSelfAdapter(): BaseQuickAdapter<CommentListInfo, BaseViewHolder> = CommentItemAdapter()

    private class CommentItemAdapter :
        BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.comment_item), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
            holder.setText(R.id.comment_item_userName, item.userInfo?.userName)
            holder.setText(R.id.comment_item_time, DateUtils.format(java.util.Date(item.createTime)))
            holder.setText(R.id.comment_item_content, item.content)
            holder.setText(R.id.comment_item_star, item.score.toString())
        }
    }

    companion object {
        fun newInstance(appId: Int): AppDetailsCommentFragment = AppDetailsCommentFragment().apply {
            arguments = Bundle().apply { putInt("appId", appId) }
        }
    }
}
