/*
 * Shows one page-loaded list of replies under a single post comment and handles every tap on those
 * replies. initView reads the comment id from the arguments and writes it, the sort order and the
 * shared common parameters into the view model's request map before the base class setup runs; the
 * adapter's listeners are attached after that. Taps are routed by view id to replying, reporting,
 * profiles, the level web page, likes, app details or a quoted post. A long press on the reply
 * text copies it as plain text. changeOrderType and refreshData rewrite the request map and reload
 * the list.
 */
package com.torvenix.community.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadNoRefreshFragment
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.community.R
import com.torvenix.community.bean.PostReplyReplyComment
import com.torvenix.community.databinding.FragmentSrclloRecyclerBinding
import com.torvenix.community.ui.activity.CommunityPersonalCenterActivity
import com.torvenix.community.ui.activity.CommunityPostDetailsActivity
import com.torvenix.community.ui.activity.PostReportActivity
import com.torvenix.community.ui.activity.ReplyReplyDetailsActivity
import com.torvenix.community.ui.adapter.PostReplyCommentAdapter
import com.torvenix.community.utils.SendPostVerifyUtils
import com.torvenix.community.utils.ThrottledItemClickListener
import com.torvenix.community.vm.PostReplyCommentVM
import com.torvenix.community.widget.LikeAnimationPopup
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

/**
 * A list fragment whose items are PostReplyReplyComment rows, bound through
 * FragmentSrclloRecyclerBinding.
 */
class PostReplyCommentFragment : BasePageLoadNoRefreshFragment<PostReplyReplyComment, FragmentSrclloRecyclerBinding>() {


    /**
     * Stays 0 when the "id" argument is missing, empty or not parsed by parseLongOrDefault.
     */
    private var postId = 0L


    /**
     * Scoped to this fragment, so the request parameters written here live as long as the fragment
     * does.
     */
    override val viewModel: PostReplyCommentVM by viewModels()


    companion object FragmentFactory {
        // The bundle is expected to carry the comment id as a String under "id", which initView
        // reads.
        fun newInstance(bundle: Bundle): PostReplyCommentFragment {
            val fragment = PostReplyCommentFragment()

            fragment.arguments = bundle
            return fragment

        }

        /**
         * 处理评论item点击事件
         */
        private fun  onCommentItemClick(
            fragment: PostReplyCommentFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            // Assumes the adapter data holds PostReplyReplyComment at this position; any other
            // type makes the cast throw. If postCommentReply or its id is null, toString() passes
            // the text "null".
            val comment =  adapter.data[position] as PostReplyReplyComment

            fragment.context?.let {
                ReplyReplyDetailsActivity.startActivity(it, comment.postCommentReply?.id.toString())
            }
        }



        /**
         * 显示复制成功提示
         */
        private fun showCopySuccessToast(context: Context) {
            ToastUtils.show(context, "复制成功")
        }

        /**
         * 显示复制失败提示
         */
        private fun showCopyFailedToast(context: Context) {
            ToastUtils.show(context, "复制失败")
        }


        /**
         * 处理评论内容长按事件
         */
        private fun onCommentContentLongClick(
            fragment: PostReplyCommentFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ): Boolean {
            val comment = adapter.data[position] as PostReplyReplyComment


            // Only the reply text is handled, but true is returned for any view id, so the long
            // press is always consumed.
            if (view.id == R.id.comment_content) {
                // 复制文字到剪贴板
                fragment.context?.let { context ->
                    val content = Jsoup.clean(comment.postCommentReply?.content ?: "", Whitelist.none())
                    fragment.copyToClipboard(content, context)
                }
            }
            return true
        }


    }

    /**
     * 复制文字到剪贴板
     */
    private fun copyToClipboard(content: String?, context: Context) {
        // Empty or null text does nothing: no clip is set and no toast is shown.
        if (!TextUtils.isEmpty(content)) {
            try {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("text", content)
                clipboard.setPrimaryClip(clipData)

                // The clipboard write runs on the calling thread, and only the toast is posted to
                // the main thread.
                MainThreadExecutor.execute {
                    showCopySuccessToast(context)
                }
            } catch (e: Exception) {
                // Any exception from the service lookup, the cast or setPrimaryClip ends in the
                // failure toast instead of a crash.
                MainThreadExecutor.execute {
                    showCopyFailedToast(context)
                }
            }
        }
    }


    /**
     * 验证评论操作回调
     */
    private fun verifyPostAction(
        context: Context,
        comment: PostReplyReplyComment,
    ): (Int) -> Unit {
        return {

        }

    }

    /**
     * 点赞回调
     */
    private fun upvoteCallback(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ): (Pair<Int, String>) -> Unit {
        return {

        }
    }

    /**
     * 取消点赞回调
     */
    private fun cancelUpvoteCallback(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        context: Context,
    ): (Pair<Int, String>) -> Unit {
        return {

        }
    }

    fun refreshData() {
        refresh()
    }

    override fun getLayoutId() = R.layout.fragment_srcllo_recycler
    override val recyclerViewId: Int = R.id.recycler_view
    override fun initView() {

        // A 1 dp value converted to pixels for the base class loading view.
        showLoadHeight = 1.intToPx()
        // For example, an "id" of "123" gives postId 123L; an empty string is filtered out before
        // parsing.
        arguments?.getString("id")?.takeIf { it.isNotEmpty() }?.let {
            postId = CommonUtils.parseLongOrDefault(it, 0)
        }
        // The message shown by the base class when the list has no replies.
        nodataValues = "快来给Ta回复吧"
        // The common parameters are copied first, so the keys written after them override any
        // entries with the same name.
        viewModel.appCommonParams.putAll(CommonParams.getCommonParams())
        viewModel.appCommonParams["postCommentId"] = postId
        // Sets the starting sort value; changeOrderType later stores its argument minus one under
        // this key.
        viewModel.appCommonParams["orderType"] = 1
        super.initView()

        // 添加子项点击监听器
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


        // 添加子项点击事件处理
        adapter?.setOnItemChildClickListener(ThrottledItemClickListener( { adapter, view, position ->
            val comment = adapter.data[position] as PostReplyReplyComment

            // Each branch handles one of the ids registered above; a tap on any other view does
            // nothing.
            when (view.id) {
                R.id.commnet_comment_layout -> {
                    // 评论回复按钮
                    if (SystemUserCache.handleLoginExpired()) return@ThrottledItemClickListener
                    // 只有已通过的评论才能回复
                    if (comment.postCommentReply?.approveStatus != AppConfig.platformCode) {
                        return@ThrottledItemClickListener
                    }
                    context?.let { context ->
                        SendPostVerifyUtils.verifyPost(context,verifyPostAction(context, comment))
                    }
                }  R.id.commnet_post_report -> {
                // 举报按钮
                if (SystemUserCache.handleLoginExpired()) return@ThrottledItemClickListener
                // Reporting needs both a context and userInfoVo. It passes the author id, the
                // reply id and AppConfig.loginType.
                context?.let { context ->
                    comment.userInfoVo?.let { userInfo ->
                        PostReportActivity.startActivity(
                            context,
                            userInfo.userId.toString(),
                            comment.postCommentReply?.id.toString(),
                            AppConfig.loginType
                        )
                    }
                }
            } R.id.comment_icon,R.id.comment_user_layout -> {
                // 头像点击，跳转到个人中心
                        context?.let { context ->
                            comment.userInfoVo?.let { userInfo ->
                                CommunityPersonalCenterActivity.startActivity(context, userInfo.userId.toString())
                            }
                        }
                    }
                    // Opens a web page built from AppConfig.upNetdiskUrl. The author id and a flag
                    // saying whether it matches the cached user's id fill its format slots.
                    R.id.comment_user_grow_up -> {
                        // 用户等级点击，打开用户成长页面
                        context?.let { context ->
                            TrackUtils.onEvent(context, "浏览他人用户等级", comment.userInfoVo?.nickName)
                            val bundle: Bundle = Bundle()
                            bundle.putString(
                                "url", java.lang.String.format(
                                    AppConfig.upNetdiskUrl,
                                    comment.userInfoVo?.userId,
                                    comment.userInfoVo?.userId == SystemUserCache.getSystemUserCache()?.id
                                )
                            )
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
                                context
                            )
                        }

                    }

                    // The same login and approval checks as the reply branch apply before a like
                    // request is sent.
                    R.id.commnet_zan_layout -> {
                        // 评论点赞按钮
                        if (SystemUserCache.handleLoginExpired()) return@ThrottledItemClickListener

                        // 只有已通过的评论才能点赞
                        if (comment.postCommentReply?.approveStatus != AppConfig.platformCode) {
                            return@ThrottledItemClickListener
                        }

                        // upvoteFlag 1 sends the request with the cancel callback. Any other value
                        // first plays the like animation over the tapped view and then sends it
                        // with the upvote callback. A missing reply id is sent as 0.
                        context?.let { context ->
                            if (comment.upvoteFlag == 1) {
                                // 取消点赞
                                viewModel.postUpvote(
                                    comment.postCommentReply?.id?.toLong() ?: 0L,
                                    AppConfig.loginType,
                                    cancelUpvoteCallback(adapter, position, context)
                                )
                            } else {
                                // 点赞
                                LikeAnimationPopup(context).apply {
                                    setIcon(R.drawable.icon_post_details_zaned)
                                    show(view)
                                }

                                viewModel.postUpvote(
                                    comment.postCommentReply?.id?.toLong() ?: 0L,
                                    AppConfig.loginType,
                                    upvoteCallback(context, adapter, position)
                                )
                            }
                        }
                    }
                    // replyAppVos takes priority: if it has entries, only its first app is opened
                    // and the branch returns. replyUpAppVos is tried only after that, and if both
                    // are empty or null nothing happens.
                    R.id.comment_app_layout -> {
                        comment.replyAppVos?.takeIf { it.isNotEmpty() }?.let { replyAppVos ->
                            // 如果有APP信息，跳转到应用详情
                            val appBean = replyAppVos[0]
                            val bundle = Bundle().apply {
                                putString("appId", appBean.appId.toString())
                            }
                           ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
                                context
                            )
                            return@ThrottledItemClickListener
                        }

                        comment.replyUpAppVos?.takeIf { it.isNotEmpty() }?.let { replyUpAppVos ->
                            // 如果有UP APP信息，跳转到UP应用详情
                            val appBean = replyUpAppVos[0]
                            val bundle = Bundle().apply {
                                putString("appId", appBean.appId.toString())
                            }
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity",
                                context
                            )
                            return@ThrottledItemClickListener
                        }

                    }
                    // Only the first quoted post is opened; a null post id is passed as the text
                    // "null".
                    R.id.comment_app_post -> {
                        comment.replyPostQuotes?.takeIf { it.isNotEmpty() }?.let { quotes ->
                            // 如果是引用帖子，跳转到帖子详情
                            val intent = Intent(context, CommunityPostDetailsActivity::class.java).apply {
                                putExtra("id", quotes[0].post?.id.toString())
                            }
                            context?.startActivity(intent)
                        }
                    }

                }
        }))


        // Only the reply text view is registered for long clicks, which matches the single id
        // checked in onCommentContentLongClick.
        adapter?.addChildLongClickViewIds(R.id.comment_content)



        adapter?.setOnItemChildLongClickListener { adapter, view, position ->
            onCommentContentLongClick(this, adapter, view, position)
        }

        // A tap on the row outside the registered child views opens the reply details screen.
        adapter?.setOnItemClickListener { adapter, view, position ->
            onCommentItemClick(this, adapter, view, position)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The UI value is shifted down by one before it is stored, so type 1 becomes orderType 0 and
     * type 2 becomes 1. The list is then reloaded from the base class with the new parameters.
     */
    fun changeOrderType(type: Int) {
        viewModel.appCommonParams["orderType"] = type-1
        refresh()
    }

    /**
     * Builds a new adapter on each call, and the base class uses it as the list adapter.
     */
    override fun getSelfAdapter(): PostReplyCommentAdapter {
        return PostReplyCommentAdapter()
    }

}
