/*
 * Shows a single forum post in read-only form. The launcher puts the post id string into the
 * intent, and initView parses it. loadData then registers a LoadSir state page over the content
 * area, observes the view model's post-details LiveData and sends the first request. Each value
 * the LiveData delivers switches the page to the error, empty or success state, and on success
 * bindPostDetails fills the author header, board row, title and body. The embedded web content
 * view follows the activity's resume, stop and destroy callbacks.
 */
package com.torvenix.community.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.setGradeStyle
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.community.R
import com.torvenix.community.bean.PostDetailsBean
import com.torvenix.community.databinding.ActivitySimplePostDetailsBinding
import com.torvenix.community.utils.CommunityTRichText
import com.torvenix.community.vm.PostDetailsVm
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.basecommons.utils.DateUtils

/**
 * 帖子详情
 */
class SimplePostDetailsActivity : BmBaseActivity<ActivitySimplePostDetailsBinding>() {

    /**
     * Stays 0 when the "id" extra is missing or empty, and 0L is also the fallback handed to the
     * parser; fetchPostDetails sends whatever value is held here.
     */
    private var postId: Long = 0

    /**
     * Null until loadData registers it, so showCallback calls made before then do nothing.
     */
    private var loadService: LoadService<*>? = null

    val viewModel by viewModels<PostDetailsVm>()

    override fun getClassName(): String = "查看帖子详情"

    override fun getLayoutId(): Int = R.layout.activity_simple_post_details

    override fun initView() {
        // Reads the same "id" key that the companion startActivity writes.
        intent.getStringExtra("id")?.let { id ->
            if (id.isNotEmpty()) {
                postId = CommonUtils.parseLongOrDefault(id, 0L)
            }
        }
        binding?.ibBack?.setDebouncedClickListener { finish() }
        setupViews()
    }

    private fun setupViews() {

    }

    override fun loadData() {
        // The lambda is LoadSir's reload callback: tapping a state page shows loading and repeats
        // the request.
        loadService = LoadSir.getDefault().register(binding?.rlContent) {
            showLoadingView()
            fetchPostDetails()
        }
        // A null bean shows the error page. A bean with no post, or a post whose state is 3, shows
        // the empty page and skips binding. Only the remaining case shows content.
        viewModel.postDetailsLiveData.observe(this) { detailsBean ->
            detailsBean?.let { postDetailsBean ->
                val post = postDetailsBean.post
                // a missing post or a post in state 3 shows the empty page
                if (post == null || post.state == 3) {
                    loadService?.showCallback(EmptyCallback::class.java)
                    return@let
                }
                loadService?.showCallback(SuccessCallback::class.java)
                bindPostDetails(postDetailsBean)
            } ?: loadService?.showCallback(ErrorCallback::class.java)
        }
        // Runs after the observer is attached, so the result of this first request is delivered to
        // it.
        fetchPostDetails()
    }

    private fun bindPostDetails(postDetailsBean: PostDetailsBean) {
        postDetailsBean.userInfoVo?.apply {
            ImageLoader.loadImage(this@SimplePostDetailsActivity, avatar, binding?.ivAvatar)
            binding?.tvNickname?.text = nickName
            // getVipDrawable returns null for levels of 0 or below, which hides the label.
            this@SimplePostDetailsActivity.getVipDrawable(vipLevel)?.let {
                binding?.ivVipLabel?.setImageDrawable(it)
            } ?: kotlin.run {
                binding?.ivVipLabel?.visibility = View.GONE
            }
            // The level badge is shown only when growthLevel is greater than AppConfig.sortMode.
            if (growthLevel > AppConfig.sortMode) {
                binding?.tvUserLevel?.apply {
                    setGradeStyle(growthLevel)
                    visibility = View.VISIBLE
                }
            } else {
                binding?.tvUserLevel?.visibility = View.GONE
            }
            // Only the first medal icon is used; a null or empty list hides the medal view.
            medalIconList?.firstOrNull()?.apply {
                ImageLoader.loadImage(this@SimplePostDetailsActivity, this, binding?.ivMedal)
                binding?.ivMedal?.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding?.ivMedal?.visibility = View.GONE
            }
        }
        // Identity 0 hides the label, and 1, 2 and 3 set the official, player and trainee
        // moderator text. Any other value leaves the view untouched.
        when (postDetailsBean.identity) {
            0 -> {
                binding?.tvIdentity?.visibility = View.GONE
            }
            1 -> {
                binding?.tvIdentity?.text = "官方版主"
            }
            2 -> {
                binding?.tvIdentity?.text = "玩家版主"
            }
            3 -> {
                binding?.tvIdentity?.text = "实习版主"
            }
        }
        // For example, a plateName of "X" is shown as "X 版块".
        binding?.tvPlateName?.text = postDetailsBean.plateName + " 版块"
        if (postDetailsBean.plateIcon.isNotEmpty()) {
            binding?.ivPlateIcon?.visibility = View.VISIBLE
            ImageLoader.loadImage(this@SimplePostDetailsActivity, postDetailsBean.plateIcon, binding?.ivPlateIcon)
        } else {
            binding?.ivPlateIcon?.visibility = View.GONE
        }
        postDetailsBean.post?.apply {
            binding?.webContent?.setTextHtml(content)
            // createTime is parsed and then reformatted by DateUtils for the time label.
            val time = DateUtils.parseDate(createTime)
            if (ipAddr.isNullOrEmpty()) {
                binding?.tvIpAddress?.visibility = View.GONE
            } else {
                binding?.tvIpAddress?.text = getString(R.string.ip_address,  ipAddr)
                binding?.tvIpAddress?.visibility = View.VISIBLE
            }
            binding?.tvCreateTime?.text = DateUtils.formatDate(time)
            // The title row is kept when there is a title or any of the three status flags is
            // nonzero, so a post with flags but no title still shows that row.
            if (!title.isNullOrEmpty() || officialPostStatus != 0 || topPostStatus != 0 || essencePostStatus != 0) {
                //帖子标题
                CommunityTRichText.setPostTitle(
                    this@SimplePostDetailsActivity, officialPostStatus, topPostStatus,
                    essencePostStatus, 2, false, title, binding?.tvTitle, R.color.color_323232
                )
            } else {
                binding?.tvTitle?.visibility = View.GONE
            }
            // Shows "0次浏览" when postCount or its realBrowseCount is null.
            binding?.tvBrowseCount?.text = StringBuilder().apply {
                append(postCount?.realBrowseCount?.toString() ?: "0")
                append("次浏览")
            }.toString()
        }
    }

    /**
     * Level n picks the nth drawable in the array, so level 3 uses index 2, vip_label_level3.
     */
    private fun getVipDrawable(vipLevel: Int): Drawable? {
        if (vipLevel > 0) {
            return ContextCompat.getDrawable(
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
            )
        }
        return null
    }

    /**
     * 展示加载中
     */
    override fun showLoadingView() {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * 查询帖子详情
     */
    private fun fetchPostDetails() {
        // The result comes back through the postDetailsLiveData observer set up in loadData, not
        // as a return value.
        viewModel.requestPostDetails(postId)
    }

    companion object {

        /**
         * postId stays a string here and is converted to Long in initView.
         */
        fun startActivity(context: Context, postId: String) {
            context.startActivity(Intent(context, SimplePostDetailsActivity::class.java).apply {
                putExtra("id", postId)
            })
        }
    }


    /**
     * Clears the web view's child views, form data and SSL choices, then destroys it after the
     * activity's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.webContent?.apply {
            removeAllViews()
            clearFormData()
            clearSslPreferences()
            destroy()
        }
    }


    /**
     * Resumes the web view and its timers along with the activity.
     */
    override fun onResume() {
        super.onResume()
        binding?.webContent?.apply {
            onResume()
            resumeTimers()
        }
    }


    /**
     * Pauses the web view when the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        binding?.webContent?.apply {
            onPause()
            resumeTimers()
        }
    }

}
