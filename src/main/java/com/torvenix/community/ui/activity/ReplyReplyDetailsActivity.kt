/*
 * Shows the detail page for a single reply under a post comment, with its author, content, upvotes
 * and links back to the parent post and comment. The reply id arrives as a string intent extra and
 * is parsed in initView into postCommentReplyId, which every request and upvote call uses.
 * loadData wraps rlContent in a LoadSir page, observes postReplyReplyDetailsLiveData and then asks
 * the view model for the reply. Each bean delivered to the observer goes through bindPostDetails,
 * which stores it in mPostDetailsBane for the click handlers to read. The lifecycle overrides
 * pause, resume and tear down the webContent view together with the activity.
 */
package com.torvenix.community.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.setGradeStyle
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.community.R
import com.torvenix.community.bean.PostDetailsBean
import com.torvenix.community.databinding.ActivityReplyReplyDetailsBinding
import com.torvenix.community.utils.CommunityTRichText
import com.torvenix.community.utils.SendPostVerifyUtils
import com.torvenix.community.vm.PostDetailsVm
import com.torvenix.community.widget.LikeAnimationPopup
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.DateUtils
import library.LoadStateHelper as StatusPages
import loadstate.LoadStateHelper

class ReplyReplyDetailsActivity : BmBaseActivity<ActivityReplyReplyDetailsBinding>() {
    // 回复id
    private var postCommentReplyId : Long = 0
    val viewModel by viewModels<PostDetailsVm>()
    /**
     * Last bean bound by bindPostDetails; it stays null until a reply has loaded, so the click
     * handlers that read it do nothing or return early before then.
     */
    private var mPostDetailsBane: PostDetailsBean? = null
    /**
     * Created in loadData; until then every showCallback call on it through the safe call is
     * skipped.
     */
    private var loadService: LoadService<*>? = null

    companion object {

        fun startActivity(
                context: Context, postCommentReplyId: String,
                post: Boolean = false
        ) {
            // Only the id is put into the intent, under the key "id", which initView reads back as
            // a string.
            val intent = Intent(context, ReplyReplyDetailsActivity::class.java)
            intent.putExtra("id", postCommentReplyId)
            context.startActivity(intent)
        }
    }

    override fun getClassName(): String = "回帖详情"

    override fun getLayoutId(): Int = R.layout.activity_reply_reply_details

    override fun initView() {
        // If the extra is missing or empty, postCommentReplyId keeps its initial 0, and that 0 is
        // what requestPostDetails sends.
        intent.getStringExtra("id")?.let { id ->
            if (id.isNotEmpty()) {
                postCommentReplyId = CommonUtils.parseLongOrDefault(id, 0)
                Log.w("dev", "CommunityPostDetailsActivity->postId:$postCommentReplyId")
            }
        }

        // 回复入口，审核通过时校验发帖资格
        binding?.tvReply?.let { view ->
            view.setDebouncedClickListener {
                // Ignores taps until a reply is loaded, because the check below needs its
                // approveStatus.
                mPostDetailsBane?.postCommentReply ?: return@setDebouncedClickListener
                // The posting-eligibility check runs only when the reply's approveStatus equals
                // AppConfig.platformCode; for any other status a tap does nothing.
                mPostDetailsBane?.postCommentReply?.approveStatus?.let { approveStatus ->
                    if (approveStatus == AppConfig.platformCode){
                        SendPostVerifyUtils.verifyPost(this,object : SendPostVerifyUtils.OnVerifyPostCallback{
                            override fun onVerifySuccess() {

                            }

                            override fun onVerifyFail() {

                            }
                        })
                    }
                }
            }
        }
        setupPlaceholder()
        clearState()
        // 点赞 / 取消点赞
        binding?.rlUpvote?.let { view ->
            view.setDebouncedClickListener {
                // When handleLoginExpired returns true, the tap is dropped and nothing is changed
                // locally or sent.
                if(SystemUserCache.handleLoginExpired())
                    return@setDebouncedClickListener
                // Upvoting is handled only for a loaded reply whose approveStatus equals
                // AppConfig.platformCode.
                mPostDetailsBane?.postCommentReply?.let { postCommentReply ->
                    postCommentReply.approveStatus?.let { approveStatus ->
                        if (approveStatus == AppConfig.platformCode){
                            // 判断是否已点赞
                            if (!(mPostDetailsBane?.upvoteFlag == 1)){
                                // 未点赞
                                // 数字变化
                                val upvoteCount = mPostDetailsBane?.postCommentReply?.upvoteCount ?: 0
                                // The not-yet-upvoted path updates the screen before the request,
                                // e.g. a count of 7 shows 8 at once and the filled icon and
                                // animation appear immediately, while the request callback is
                                // empty.
                                mPostDetailsBane?.postCommentReply?.upvoteCount = upvoteCount + 1
                                mPostDetailsBane?.upvoteFlag = 1
                                binding?.tvUpvoteCount?.text = (upvoteCount + 1 ).toString()
                                binding?.ivUpvote?.setImageResource(R.drawable.icon_post_details_zaned)
                                // The popup is anchored to the tapped view, passed in as it.
                                LikeAnimationPopup(this).apply {
                                    setImageRes(R.drawable.icon_post_details_zaned)
                                }.show(it)
                                // 网络请求
                                viewModel.upvote(postCommentReplyId, AppConfig.loginType) {
                                }
                            }else{
                                // The already-upvoted path sends the same upvote call but changes
                                // the count, flag and icon only when the view model invokes the
                                // callback, e.g. 8 becomes 7 then.
                                viewModel.upvote(postCommentReplyId, AppConfig.loginType) {
                                    val upvoteCount = mPostDetailsBane?.postCommentReply?.upvoteCount ?: 0
                                    mPostDetailsBane?.postCommentReply?.upvoteCount = upvoteCount - 1
                                    mPostDetailsBane?.upvoteFlag = 0
                                    // The text is the plain number here, not the formatCount form
                                    // that bindPostDetails uses.
                                    binding?.tvUpvoteCount?.text =
                                        (mPostDetailsBane?.postCommentReply?.upvoteCount).toString()
                                    binding?.ivUpvote?.setImageResource(R.drawable.icon_post_details_zan)
                                }
                            }
                        }

                    }
                }
            }
        }

        // 返回当前回贴对应的帖子
        binding?.tvOriginalPost?.let { view ->
            view.setDebouncedClickListener {
                // If a post detail page is already in the stack, this screen and any
                // PostReplyDetailsActivity above it are closed so that the existing post page
                // shows again. Otherwise a new one is opened with the reply's postId.
                if (ActivityStackManager.containsActivity(CommunityPostDetailsActivity::class.java)){
                    ActivityStackManager.finishActivity(PostReplyDetailsActivity::class.java)
                    finish()
                }else{
                    CommunityPostDetailsActivity.startActivity(
                        this,
                            mPostDetailsBane?.postCommentReply?.postId.toString()
                    )
                    finish()
                }
            }
        }

        // 返回当前回复对应的评论
        binding?.tvOriginalComment?.let { view ->
            view.setDebouncedClickListener {
                // 堆栈当中有了就不跳转回了
                if (ActivityStackManager.containsActivity(PostReplyDetailsActivity::class.java)){
                    finish()
                }else{
                    PostReplyDetailsActivity.Companion.startActivity(
                        this,
                        mPostDetailsBane?.postCommentReply?.postCommentId.toString()
                    )
                    finish()
                }

            }
        }

        // 用户详情跳转
        binding?.rlUserInfo?.let { view ->
            view.setDebouncedClickListener {
                // Navigates only when the bean and its userInfoVo are both present.
                mPostDetailsBane?.let { postDetails ->
                    postDetails.userInfoVo?.let { userInfoVo ->
                        CommunityPersonalCenterActivity.startActivity(this, userInfoVo.userId.toString())
                    }
                }

            }
        }

        binding?.ibBack?.setDebouncedClickListener {
            finish()
        }
        binding?.tvReport?.setDebouncedClickListener {
            // Reporting needs a valid login, and the reply's author must be known before the
            // report screen opens with the author id, this reply's id and AppConfig.loginType.
            if (SystemUserCache.handleLoginExpired())
                return@setDebouncedClickListener
            mPostDetailsBane?.userInfoVo?.let { userInfoVo ->
                PostReportActivity.Companion.startActivity(
                        this,
                        userInfoVo.userId.toString(),
                        postCommentReplyId.toString(),
                        AppConfig.loginType
                )
            }
        }
        binding?.tvUserLevel?.let { view ->
            view.setDebouncedClickListener {
                TrackUtils.onEvent(
                    this,
                    "浏览他人用户等级",
                    mPostDetailsBane?.userInfoVo?.nickName
                )

                val bundle = Bundle()
                // AppConfig.upNetdiskUrl is used as a format string with two arguments: the
                // author's userId and whether that id equals the cached current user's id. For
                // example, author 42 viewed by user 42 gives 42 and true.
                val url = java.lang.String.format(
                    AppConfig.upNetdiskUrl,
                    mPostDetailsBane?.userInfoVo?.userId,
                    mPostDetailsBane?.userInfoVo?.userId == SystemUserCache.getSystemUserCache()?.id
                )
                bundle.putString("url", url)
                // The page is opened by its class name through ARouterUtils, with the formatted
                // address in the bundle under "url".
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", this)
            }
        }

    }

    override fun loadData() {
        // The lambda runs when the user taps retry on a state page: it shows loading, calls
        // clearState and requests the reply again.
        loadService = LoadSir.getDefault().register(
                binding?.rlContent
        ) {
            showLoadingView()
            clearState()
            requestPostDetails()
        }
        // A null bean shows load state 1. A bean with a reply whose state is not 3 shows the
        // content and binds it. Otherwise the empty page shows, and its text depends on whether
        // the parent post's state is 3.
        viewModel.postReplyReplyDetailsLiveData.observe(this) {
            if (it == null) {
                LoadStateHelper.showLoadState(loadService, 1)
            } else {
                if (it.postCommentReply != null && it.postCommentReply?.state != 3) {
                    loadService?.showCallback(SuccessCallback::class.java)
                    bindPostDetails(it)
                } else {
                    StatusPages.showEmpty(
                            loadService,
                            if (it.post!= null && it.post!!.state == 3) "帖子已下架" else "暂无内容", 0
                    )
                }
            }


        }
        // The observer is attached before the first request, so the response lands in it.
        requestPostDetails()
    }

    private fun bindPostDetails(it: PostDetailsBean) {
        // Stored first so that the click handlers work on the bean now shown.
        mPostDetailsBane = it
        // 绑定用户信息
        it.userInfoVo?.let { userInfoVo ->
            val avatar = userInfoVo.avatar

            ImageLoader.loadImage(this,avatar,binding?.ivAvatar)

            binding?.tvNickname?.text = userInfoVo.nickName

            // A vipLevel of 0 or less gives null and hides the label.
            val vipDrawable = getVipDrawable(userInfoVo.vipLevel)
            if (vipDrawable == null) {
                binding?.ivVipLabel?.visibility = View.GONE
            } else {
                binding?.ivVipLabel?.setImageDrawable(vipDrawable)
            }
            // 用户等级显示
            if (userInfoVo.growthLevel > AppConfig.sortMode) {
                binding?.tvUserLevel?.let { view ->
                    view.setGradeStyle(userInfoVo.growthLevel)
                }
                    binding?.tvUserLevel?.visibility = View.VISIBLE
            } else {
                binding?.tvUserLevel?.visibility = View.GONE
            }

            // 勋章绑定
            val first = userInfoVo.medalIconList?.firstOrNull()
            if (null != first) {
                ImageLoader.loadImage(this, first, binding?.ivMedal)
                binding?.ivMedal?.visibility = View.VISIBLE
            } else {
                binding?.ivMedal?.visibility = View.GONE
            }
            binding?.tvReply?.text = "回复@" + userInfoVo.nickName
        }

        // Values other than 0 to 3 leave tvIdentity as it was.
        when (it.identity) {
            0 -> binding?.tvIdentity?.visibility = View.GONE
            1 -> binding?.tvIdentity?.text = "官方版主"
            2 -> binding?.tvIdentity?.text = "玩家版主"
            3 -> binding?.tvIdentity?.text = "实习版主"
        }

        // 点赞状态
        it.upvoteFlag.let { upvoteFlag ->
            if (upvoteFlag == AppConfig.layoutStyle){
                binding?.ivUpvote?.setImageResource(R.drawable.icon_post_details_zaned)
            }else{
                binding?.ivUpvote?.setImageResource(R.drawable.icon_post_details_zan)
            }
        }


        // 帖子展示
        it.postCommentReply?.let { postCommentReply ->
            if (postCommentReply.approveStatus == 1) {
                binding?.webContent?.setTextHtml(postCommentReply.content)
                // createTime goes through DateUtils.toDate and then DateUtils.formatTime for
                // display.
                val updateTime = DateUtils.toDate(postCommentReply.createTime)
                if (!TextUtils.isEmpty(postCommentReply.ipAddr)) {
                    binding?.tvIpAddress?.text = getString(
                        R.string.ip_address,
                        postCommentReply.ipAddr
                    )
                    binding?.tvIpAddress?.visibility = View.VISIBLE
                } else {
                    binding?.tvIpAddress?.visibility = View.GONE
                }
                binding?.tvCreateTime?.text = DateUtils.formatTime(updateTime)

                CommunityTRichText.setLabel(
                    this,
                    0,
                    0,
                    0,
                    1,
                    false,
                    "   ",
                    binding?.tvLabel,
                    R.color.color_323232
                )
            } else {
                binding?.webContent?.setTextHtml(postCommentReply.content)
                val updateTime = DateUtils.toDate(postCommentReply.createTime)
                if (!TextUtils.isEmpty(postCommentReply.ipAddr)) {
                    binding?.tvIpAddress?.text = getString(
                        R.string.ip_address,
                        postCommentReply.ipAddr
                    )
                    binding?.tvIpAddress?.visibility = View.VISIBLE
                } else {
                    binding?.tvIpAddress?.visibility = View.GONE
                }
                binding?.tvCreateTime?.text = DateUtils.formatTime(updateTime)


                binding?.tvLabel?.visibility = View.GONE
                // Counts above 10000 are shown in units of w, for example 23456 shows 2.3w.
                binding?.tvUpvoteCount?.text = postCommentReply.upvoteCount.toLong().formatCount()

                // 该回帖下面可能显示 神评、八门豆
                // 帖子的精华状态、八门豆
                if (postCommentReply.essencePostStatus == 1 && it.bmdCount > 0) {
                    binding?.ivGodComment?.visibility = View.VISIBLE
                    binding?.ivGodComment?.setImageResource(R.drawable.icon_post_god_comment)
                    binding?.tvBmdCount?.visibility = View.VISIBLE
                    binding?.tvBmdCount?.text = it.bmdCount.toString() + "八门豆"
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        // WebView teardown runs after super.onDestroy: child views are removed and form data and
        // SSL choices cleared before destroy, since a destroyed WebView must not be used again.
        binding?.webContent?.let {
            // 销毁WebView
            it.removeAllViews()
            // 清除表单数据、SSL偏好设置
            it.clearFormData()
            it.clearSslPreferences()
            // 最后销毁WebView
            it.destroy()
        }
    }

    override fun onPause() {
        super.onPause()

        // 暂停WebView的渲染和脚本执行
        binding?.webContent?.let {
            it.onPause()
            // pauseTimers is process-wide on Android, so it also stops JavaScript timers in every
            // other WebView until resumeTimers is called in onResume.
            it.pauseTimers()
        }
    }

    override fun onResume() {
        super.onResume()

        // 恢复WebView的渲染和脚本执行
        binding?.webContent?.let {
            it.onResume()
            it.resumeTimers()
        }
    }

    private fun requestPostDetails() {
        // Sends whatever postCommentReplyId holds, which is 0 if initView found no usable id.
        viewModel.getReplyDetails(postCommentReplyId)
    }

    private fun clearState() {}
    private fun setupPlaceholder() {}

    /**
     * Levels 1 to 9 index the array at vipLevel - 1, so level 3 gives vip_label_level3; zero or
     * negative levels give null.
     */
    private fun getVipDrawable(vipLevel: Int): Drawable? {
        return if (vipLevel > 0) ContextCompat.getDrawable(
            this, intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )[vipLevel - 1]
        ) else null
    }
    override fun showLoadingView() {
        // Does nothing before loadData has registered loadService.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    // 超过一万时以“w”为单位显示
    private fun Long.formatCount(digit: Int = 1): String {
        // The digit count is spliced into the pattern, so the default 1 builds "%.1f".
        val format = "%.${digit}f"
        // The comparison is strict, so exactly 10000 is printed as "10000". For 15500, the value
        // 1.55 is formatted with one decimal and gets "w" appended. String.format uses the default
        // locale, which decides the decimal separator.
        return if (this > 10000) {
            var target = this.toFloat() / 10000
            String.format(format, target) + "w"
        } else {
            this.toString()
        }
    }
}
