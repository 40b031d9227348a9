/*
 * Shows the community home screen: home data from CommunityVM is turned into a multi-type list
 * inside a pull-to-refresh layout, and LoadSir swaps that layout for loading, error, timeout or
 * empty views. A floating send-post button slides out while the list scrolls down and back in when
 * it scrolls up, and a tap on it goes through phone and real-name checks before opening the
 * posting screen. All setup happens in lazyInit, which also registers for EventBus; onDestroy
 * unregisters. Login, profile-update and logout events each re-read the cached user to refresh the
 * avatar.
 */
package com.torvenix.community.ui.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.community.BR
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.eventbus.usercenter.LogOutEvent
import com.torvenix.pellanix.basecommons.ext.setupLayoutManager
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.RealNameUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.setUnreadBadge
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityHomeEntity
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.databinding.FragmentCommunityBinding
import com.torvenix.community.ui.activity.CommunitySendPostActivity
import com.torvenix.community.ui.adapter.CommunityMultipleItemRvAdapter
import com.torvenix.community.vm.CommunityVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.basecommons.utils.ConvertUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommunityFragment : LazyVmFragment<FragmentCommunityBinding>() {

    /**
     * Null until initView registers the refresh layout, so every use is null-safe and does nothing
     * before then.
     */
    var loadService: LoadService<*>? = null

    val viewModel: CommunityVM by lazy {
        CommunityVM()
    }

    val communityAdapter: CommunityMultipleItemRvAdapter by lazy {
        CommunityMultipleItemRvAdapter()
    }

    /**
     * True while the button is slid out; animateFloatView compares it with the scroll direction so
     * an animation starts only when the direction changes.
     */
    private var mIsFloatViewClose = false        // 发帖按钮是否收起

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            // The same view model is also bound to the layout variable vm, so the layout can read
            // its state directly.
            addBindingParams(BR.vm, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community
    }

    override fun lazyInit() {
        // Registration comes before initView, so a sticky LoginComplete posted earlier is
        // delivered here and reloads the avatar.
        EventBus.getDefault().register(this)
        setStatusBar()
        initView()
        initFloatButton()
    }

    override fun observe() {
        viewModel.homeData.observe(viewLifecycleOwner) { entity: CommunityHomeEntity? ->
            getBaseBinding()?.refreshLayout?.finishRefresh(true)
            // Each emission first ends the refresh and shows the content, and then may replace it
            // with a status view.
            loadService?.showSuccess()
            // A null entity counts as a failed request; network availability decides between the
            // timeout view and the error view.
            if (entity == null) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                // The empty view appears only when all three lists are null or empty; for example,
                // no banners but one post still shows the list.
                if (entity.banners.isNullOrEmpty() && entity.posts.isNullOrEmpty() && entity.plateVos.isNullOrEmpty()) {
                    // 数据都为空
                    loadService?.showCallback(EmptyCallback::class.java)
                    return@observe
                }

                // 转换为多类型列表数据
                val pageData = CommunityMultipleTypeModel.transformTemplatesData(entity)
                communityAdapter.setList(pageData)
            }
        }
    }

    private fun initView() {
        // 获取用户信息，加载头像
        loadUserAvatar()

        // LoadSir runs this lambda as the retry action when a status view is tapped: show loading,
        // then request again.
        loadService = LoadSir.getDefault().register(getBaseBinding()?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }

        // Pull-to-refresh runs the same requests; observe ends the refresh when data arrives.
        getBaseBinding()?.refreshLayout?.setOnRefreshListener {
            requestData()
        }

        getBaseBinding()?.recyclerView?.run {
            setupLayoutManager()
            adapter = communityAdapter
        }

        getBaseBinding()?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the sign of the vertical scroll delta matters here.
                animateFloatView(dy)
            }
        })

        requestData()
    }

    private fun initFloatButton() {
        getBaseBinding()?.sendPostButton?.setDebouncedClickListener {
            // Taps are ignored while the login token is invalid.
            if (SystemUserCache.isTokenFail()) {
                // 用户信息失效时不处理
                return@setDebouncedClickListener
            }
            // The threshold level picks the checks to run; a value other than 1, 2 or 3 does
            // nothing.
            when (CommonUtils.getPostingThresholdLevel()) {
                // 1手机号，2实名，3手机号后再实名
                1 -> {
                    // 手机号
                    context?.let {
                        RealNameUtils.verifyPhone(it, getString(R.string.post_verify_phone)) {
                            startActivity(Intent(it, CommunitySendPostActivity::class.java))
                        }
                    }
                }

                2 -> {
                    // 实名
                    context?.let {
                        checkRealName(it)
                    }
                }

                3 -> {
                    // 手机号后再实名
                    context?.let {
                        RealNameUtils.verifyPhone(it, getString(R.string.post_verify_phone)) {
                            // At level 3, the real-name check runs only after phone verification
                            // calls back.
                            checkRealName(it)
                        }
                    }
                }
            }
        }
    }

    private fun requestData() {
        // Both requests run on every load, but this fragment observes only homeData.
        viewModel.getCommonSingleConfig()
        viewModel.getCommunityHome()
    }

    private fun setStatusBar() {
        context?.let { context ->
            getBaseBinding()?.statusBarView?.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                // Sizes the bar to the device status-bar height so content sits below it.
                layoutParams = getStatusBarLayoutParams()
            }
        }
    }

    fun checkRealName(context: Context) {
        // Status 1 opens the posting screen and status 2 shows a wait message; any other status is
        // ignored.
        RealNameUtils.checkRealNameStatus(context) { status ->
            // 1 可发帖，2 实名认证中
            when (status) {
                1 -> {
                    startActivity(Intent(context, CommunitySendPostActivity::class.java))
                }
                2 -> {
                    ToastUtils.show(context, "您提交的实名在认证中，完成实名认证后方可进行发帖，需耐心等待认证结果！")
                }
            }
        }
    }

    /**
     * 监听滑动方向 1 向上滑隐藏按钮 2 向下滑显示按钮
     */
    fun animateFloatView(dy: Int) {
        // A positive dy hides the button and zero or negative shows it. For example, dy=12 while
        // shown gives state 1, which differs from the false flag, so the button slides 0→40dp and
        // the flag becomes true; a following dy=8 then starts no animation.
        val state = if (dy > 0) 1 else 2
        val context = this.context?: return
        if (context != null && mIsFloatViewClose != (state == 1)) {
            val floatView = getBaseBinding()?.sendPostButton
            if (floatView != null) {
                mIsFloatViewClose = state == 1
                var objectAnimator: ObjectAnimator? = null
                when (state) {
                    1 -> {
                        // Moves the button sideways by 40dp, converted to pixels for this screen.
                        objectAnimator = ObjectAnimator.ofFloat(floatView, "translationX", 0f, DensityUtils.dpToPxF(context, 40f))
                    }
                    2 -> {
                        objectAnimator = ObjectAnimator.ofFloat(floatView, "translationX", DensityUtils.dpToPxF(context, 40f), 0f)
                    }
                }
                objectAnimator?.run {
                    // Each slide takes 200 ms, and a slide starts only when the direction changes.
                    duration = 200
                    start()
                }
            }

        }
    }

    fun getStatusBarLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ConvertUtils.getStatusBarHeight(requireContext())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in lazyInit.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a login that finished before registration still updates the avatar.
     */
    @Subscribe(sticky = true)
    fun onEvent(complete: LoginComplete?) {
        loadUserAvatar()
    }

    @Subscribe
    fun onUpdateInfoEvent(updateInfo: UpdateInfo) {
        loadUserAvatar()
    }

    fun loadUserAvatar() {
        // With no cached user the URL is null, and the default drawable is given to the loader.
        var headIcon = SystemUserCache.getSystemUserCache()?.headUrl
        getBaseBinding()?.avatarImage?.let {
            ImageLoader.loadImage(context, headIcon, it, R.drawable.weidenglu_touxiang)
        }
    }

    /**
     * 更新消息数量
     */
    fun updateMessageCount(msgNum: Int?) {
        // The count is passed on as is, including null.
        getBaseBinding()?.messageCountView?.setUnreadBadge(msgNum)
    }

    @Subscribe
    fun onEvent(event: LogOutEvent) {
        // On logout the avatar is reloaded from whatever the user cache holds now.
        loadUserAvatar()
    }
}
