/*
 * Shows a paged list of replies under a community post, either all replies or only the post
 * author's, and handles taps on each reply row. lazyInit copies the fragment arguments into
 * fields; initView turns those fields into the view model's request params, and getSelfAdapter
 * passes the target type and ids to the adapter. Child clicks open reply, like, report, profile,
 * level, app or quoted-post screens, with login and approval-status checks before replying and
 * liking. A long press copies the reply text with its HTML removed. The host can call refreshList,
 * changeOrder, scrollToTop and locateComment to reload the list, re-sort it or update one loaded
 * row.
 */
package com.torvenix.community.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadNoRefreshFragment
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.community.R
import com.torvenix.community.bean.PostReplyComment
import com.torvenix.community.databinding.FragmentSrclloRecyclerBinding
import com.torvenix.community.ui.activity.CommunityPersonalCenterActivity
import com.torvenix.community.ui.activity.CommunityPostDetailsActivity
import com.torvenix.community.ui.activity.PostReplyDetailsActivity
import com.torvenix.community.ui.activity.PostReportActivity
import com.torvenix.community.ui.adapter.PostCommentAdapter
import com.torvenix.community.utils.SendPostVerifyUtils
import com.torvenix.community.utils.ThrottledItemClickListener
import com.torvenix.community.vm.PostCommentVM
import com.torvenix.community.widget.LikeAnimationPopup
import app.config.AppConfig
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

class PostCommentFragment :
    BasePageLoadNoRefreshFragment<PostReplyComment, FragmentSrclloRecyclerBinding>() {

    /**
     * Set from the "type" argument: 0 gives the all-replies query and its empty-list text, 1 gives
     * the author-only query; any other value gets only the common params and no postId.
     */
    private var viewType = 0

    /**
     * Set from the "targetType" argument: 1 adds messageCommentId to the all-replies query, 2 or 3
     * add messageReplyId, and the adapter also receives the value.
     */
    private var targetType = 0
    /**
     * Parsed from the string argument "id"; it stays 0 when that argument is missing or empty, and
     * 0 is also the default passed to the parser.
     */
    private var postId: Long = 0
    private var postCommentId: Long = 0
    private var postCommentReplyId: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_srcllo_recycler
    }

    override val viewModel: PostCommentVM by viewModels()

    override val recyclerViewId: Int = R.id.recycler_view

    /**
     * The adapter gets targetType and both ids only when it is created, so later changes to these
     * fields do not reach it.
     */
    override fun getSelfAdapter(): BaseQuickAdapter<PostReplyComment, BaseViewHolder>? {
        return PostCommentAdapter().apply {
            Log.w("PostComment", "targetType:$targetType")
            setTargetType(targetType)
            setPostCommentId(postCommentId)
            setPostCommentReplyId(postCommentReplyId)
        }
    }

    override fun initView() {
        showLoadHeight = 1.intToPx()
        // Falls back to 1 both when the key is absent and when the fragment has no arguments.
        val sort = arguments?.getInt("sort", 1) ?: 1
        if (viewType == 0) {
            // 全部回帖
            nodataValues = "快来给Ta回帖吧~"
        } else {
            nodataValues = "暂无内容"
        }
        // Common params go in first, so any key of the same name put below overrides them.
        viewModel.params().putAll(PublicParams.getCommonParams())
        when (viewType) {
            // 全部回帖
            0 -> {
                viewModel.params().apply {
                    put("postId", postId)
                    put("orderType", sort)
                    put("viewType", 0)
                    // A targetType outside 1 to 3 adds no message id, and so does the author-only
                    // view.
                    when {
                        targetType == 1 -> put("messageCommentId", postCommentId)
                        targetType == 2 -> put("messageReplyId", postCommentReplyId)
                        targetType == 3 -> put("messageReplyId", postCommentReplyId)
                    }
                }
            }
            // 只看楼主
            1 -> {
                viewModel.params().apply {
                    put("postId", postId)
                    put("orderType", sort)
                    put("viewType", 1)
                }
            }

        }

        // The listeners below go through adapter?, so they are skipped if the base class has not
        // created an adapter.
        super.initView()
        // 子view点击事件
        adapter?.addChildClickViewIds(
            R.id.commnet_comment_layout,
            R.id.comment_icon,
            R.id.comment_user_layout,
            R.id.commnet_post_report,
            R.id.commnet_zan_layout,
            R.id.comment_app_layout,
            R.id.comment_app_post,
            R.id.comment_user_grow_up
        )

        adapter?.setOnItemChildClickListener(ThrottledItemClickListener(listener@{
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ->
                val reply = adapter.data[position] as PostReplyComment
                when (view.id) {
                    R.id.commnet_comment_layout -> {
                        // 回复评论
                        if (SystemUserCache.handleLoginExpired()) return@listener
                        // Replying is allowed only when approveStatus equals
                        // AppConfig.platformCode. The login check runs first.
                        if (reply.postComment?.approveStatus != AppConfig.platformCode) {
                            return@listener
                        }
                        // The reply screen opens only after verifyPost calls back, and it gets
                        // true as its flag plus a floor label, e.g. floorNum 3 gives "3楼回帖".
                        context?.let { ctx ->
                            SendPostVerifyUtils.verifyPost(ctx) {
                                // 校验通过后进入回帖详情
                                PostReplyDetailsActivity.startActivity(
                                    ctx,
                                    reply.postComment?.id.toString(),
                                    true,
                                    reply.floorNum.toString() + "楼回帖"
                                )
                            }
                        }
                    }

                    R.id.comment_user_grow_up -> {
                        context?.let {
                            TrackUtils.onEvent(it, "浏览他人用户等级", reply.userInfoVo?.nickName)
                            val bundle = Bundle()
                            // Fills the format string with the author's user id and a boolean that
                            // is true when that author is the logged-in user.
                            val url = String.format(
                                AppConfig.upNetdiskUrl,
                                reply.userInfoVo?.userId,
                                reply.userInfoVo?.userId == SystemUserCache.getSystemUserCache()?.id
                            )
                            bundle.putString("url", url)
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", it
                            )
                        }
                    }

                    // The avatar and the user layout both open the author's personal center;
                    // nothing happens when userInfoVo is null.
                    R.id.comment_icon,
                    R.id.comment_user_layout,
                    -> {
                        context?.let {
                            reply.userInfoVo?.let { userInfo ->
                                CommunityPersonalCenterActivity.startActivity(
                                    it,
                                    userInfo.userId.toString(),
                                )
                            }
                        }


                    }

                    // Reporting needs a valid login and an author; the screen gets the author id,
                    // the comment id and AppConfig.platformCode.
                    R.id.commnet_post_report -> {
                        // 评论举报
                        if (SystemUserCache.handleLoginExpired()) return@listener
                        context?.let {
                            reply.userInfoVo?.let { userInfo ->
                                PostReportActivity.startActivity(
                                    it,
                                    userInfo.userId.toString(),
                                    reply.postComment?.id.toString(),
                                    AppConfig.platformCode,
                                )
                            }
                        }
                    }

                    R.id.commnet_zan_layout -> {
                        // 评论点赞
                        if (SystemUserCache.handleLoginExpired()) return@listener
                        // Liking uses the same login-then-approval checks as replying.
                        if (reply.postComment?.approveStatus != AppConfig.platformCode) {
                            return@listener
                        }
                        context?.let {
                            // An upvoteFlag of 1 takes the unlike branch. Both branches make the
                            // same postUpvote call; only the like branch shows the animation
                            // first. A missing comment id is sent as 0.
                            if (reply.upvoteFlag == 1) {
                                // 取消点赞
                                viewModel.postUpvote(
                                    reply.postComment?.id?.toLong() ?: 0,
                                    AppConfig.platformCode
                                ) {
                                    // Redraws only this row once the view model's callback runs.
                                    adapter.notifyItemChanged(position)
                                }
                            } else {
                                // 点赞
                                LikeAnimationPopup(it).apply {
                                    setIcon(R.drawable.icon_post_details_zaned)
                                    show(view)
                                }
                                viewModel.postUpvote(
                                    reply.postComment?.id?.toLong() ?: 0,
                                    AppConfig.platformCode
                                ) {
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }

                    }

                    R.id.comment_app_layout,
                    -> {
                        // Only the first attached app is opened, and commentAppVos takes
                        // precedence over commentUpAppVos; each goes to its own detail screen.
                        if (reply.commentAppVos?.isNotEmpty() == true) {
                            val appVo = reply.commentAppVos!![0]
                            val bundle = Bundle()
                            bundle.putString("appId", appVo.appId.toString())
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", context
                            )
                        } else if (reply.commentUpAppVos?.isNotEmpty() == true) {
                            val bundle = Bundle()
                            bundle.putString("appId", reply.commentUpAppVos!![0].appId.toString())
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", context
                            )
                        }
                    }

                    R.id.comment_app_post,
                    -> {
                        // Opens the first quoted post, passing its id as a string extra; nothing
                        // happens when there are no quotes.
                        if (reply.commentPostQuotes?.isNotEmpty() == true) {
                            val intent =
                                Intent(context, CommunityPostDetailsActivity::class.java).apply {
                                    putExtra("id", reply.commentPostQuotes!![0].post?.id.toString())
                                }
                            context?.startActivity(intent)
                        }
                    }

                }
            }
        ))
        // 子view长按事件
        adapter?.addChildLongClickViewIds(
            R.id.comment_content
        )

        // Only the content view is registered for long clicks, so the other ids fall through the
        // when.
        adapter?.setOnItemChildLongClickListener { adapter, view, position ->
            val reply = adapter.data[position] as PostReplyComment

            when (view.id) {
                R.id.comment_content -> {
                    context?.let {
                        copyToClipboard(
                            Jsoup.clean(
                                reply.postComment?.content ?: "", Whitelist.none()
                            ), it
                        )
                    }
                }
            }
            // Returns true for every long press, reporting it as handled.
            return@setOnItemChildLongClickListener true
        }

        // A tap on the row opens the same reply screen as the reply button, but with false,
        // without the login, approval or verify checks.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val reply = adapter.data[position] as PostReplyComment
            context?.let {
                PostReplyDetailsActivity.startActivity(
                    it,
                    reply.postComment?.id.toString(),
                    false,
                    reply.floorNum.toString() + "楼回帖"
                )
            }
        }
    }

    /**
     * initView and getSelfAdapter read the fields set here, so they hold their 0 defaults until
     * this has run.
     */
    override fun lazyInit() {
        arguments?.let {
            viewType = it.getInt("type", 0)
            val postIdString = it.getString("id")
            targetType = it.getInt("targetType", 0)
            postCommentId = it.getLong("postCommentId", 0)
            postCommentReplyId = it.getLong("postReplyId", 0)
            if (!postIdString.isNullOrEmpty()) {
                postId = CommonUtils.parseLongOrDefault(postIdString, 0)
            }
        }
        super.lazyInit()
    }

    private fun showCopySuccessToast(context: Context) {
        ToastUtils.show(context, "复制成功")
    }

    private fun showCopyFailToast(context: Context) {
        ToastUtils.show(context, "复制失败")
    }

    /**
     * Null or empty text does nothing and shows no toast; any exception from the clipboard shows
     * the failure toast, and both toasts go through DelayedTaskUtils.post.
     */
    private fun copyToClipboard(text: String?, context: Context) {
        if (!TextUtils.isEmpty(text)) {
            try {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)
                DelayedTaskUtils.post { showCopySuccessToast(context) }
            } catch (e: Exception) {
                DelayedTaskUtils.post { showCopyFailToast(context) }
            }
        }
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        refresh()
    }

    /**
     * Finds the reply among the items already loaded and fetches the page it sits on, so only that
     * row is refreshed. If the reply is not loaded, or has no position, the whole list reloads
     * instead.
     */
    fun locateComment(postReplyId: Long) {
        // 获取 postReplyId 在哪一页
        val item = adapter?.data?.firstOrNull { it ->
            it.postComment?.id == postReplyId.toInt()
        } ?: kotlin.run {
            // 未找到时直接刷新
            refresh()
            return
        }
        val position = adapter?.getItemPosition(item) ?: -1
        if (position == -1) {
            // 刷新
            refresh()
        } else {
            // 每页10条，页码从1开始
            val pageNum: Int = (position / 10) + 1
            // The row is updated only if the fetched page still contains a reply with the same id;
            // otherwise nothing happens.
            viewModel.loadPage(pageNum) { list: List<PostReplyComment>? ->
                list?.let { newList ->
                    newList.firstOrNull { it ->
                        it.postComment?.id == item.postComment?.id
                    }?.let { replyComment ->
                        (context as? Activity)?.runOnUiThread {
                            // Passes the fetched reply as the change payload; the adapter's data
                            // list itself is not replaced here.
                            adapter?.notifyItemChanged(position, replyComment)
                        }
                    }
                }
            }

        }
    }

    /**
     * Does nothing when the binding or the RecyclerView is null.
     */
    fun scrollToTop() {
        baseBinding?.recyclerView?.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * The bundle is read later: "type", "id", "targetType", "postCommentId" and "postReplyId"
         * in lazyInit, and "sort" in initView.
         */
        fun newInstance(bundle: Bundle): PostCommentFragment {
            val fragment = PostCommentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 重新加载数据
     */
    fun changeOrder(order: Int) {
        // Stores order minus one, e.g. order 2 sends orderType 1, then reloads the list with the
        // new param.
        viewModel.params().put("orderType", order - 1)
        refresh()
    }
}
