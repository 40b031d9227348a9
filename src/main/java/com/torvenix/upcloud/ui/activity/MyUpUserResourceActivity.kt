/*
 * Shows one user's shared resources as a paged list under a header with nickname, avatar and VIP
 * badge, plus a search box that filters the list. initView reads the user id and an optional
 * starting search term from the launch intent. loadData then copies them into the view model's
 * parameter map, which the base class uses to fetch pages into mAdapter. A search swaps the "name"
 * or "wordCommand" key in that map and refreshes; before the first search it saves the unfiltered
 * rows and page in tempList and tempPage so the close button can put them back. Event-bus messages
 * and download callbacks update the header and list items in place.
 */
package com.torvenix.upcloud.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.pellanix.basecommonlib.widget.CenterAlignImageSpan
import com.torvenix.community.ui.adapter.UpUserResourceAdapter
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverPageLoadActivity
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.event.UpUserEvent
import com.torvenix.upcloud.databinding.ActivityUpUserResourceBinding
import com.torvenix.upcloud.viewModel.UpUserResourceVM
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.StatusBarHelper
import loadstate.LoadStateHelper

class MyUpUserResourceActivity : BaseObserverPageLoadActivity<UpUserResInfoBean, ActivityUpUserResourceBinding>() {

    /**
     * Parsed from the "extraUpId" extra; it becomes 0 when the extra is missing or not a number.
     */
    var upUserId = 0L
    /**
     * Set in initView when the id in SystemUserCache equals upUserId.
     */
    var isMyUpUser = false
    /**
     * Page number of the unfiltered list, saved by searchResources before the first search,
     * restored by the close button and then reset to 0.
     */
    var tempPage = 0

    override fun getClassName() = "网盘 - 个人主页"

    override val viewModel: UpUserResourceVM by viewModels()

    val mAdapter by lazy { UpUserResourceAdapter() }

    override fun createAdapter() = mAdapter

    override fun getLayoutId() = R.layout.activity_up_user_resource

    override val refreshLayoutId: Int
        get() = R.id.refresh_layout

    override val recyclerViewId: Int
        get() = R.id.recycler_view

    /**
     * For a "wordCommand" search that returns exactly one row, the row is marked authorized before
     * the base class shows it, so it is bound in that state. The app status update runs only after
     * the list is set. Example: 1 row gives authStatus 1 and updateAppStatus(sourceAppId, 2); 0 or
     * 2 rows change nothing.
     */
    override fun onDataLoaded(isRefresh: Boolean, data: List<UpUserResInfoBean>?) {
        if(viewModel.getParams().containsKey("wordCommand") && !data.isNullOrEmpty() && data.size == 1){
            data[0].authStatus = 1  //如果数据只有一条  默认设置已授权
        }

        super.onDataLoaded(isRefresh, data)

        if(viewModel.getParams().containsKey("wordCommand") && !data.isNullOrEmpty() && data.size == 1){
            viewModel.updateAppStatus(data[0].sourceAppId, 2)
        }
    }

    /**
     * When the search text is empty, both search keys are dropped so the refresh fetches the plain
     * list instead of repeating the last filter.
     */
    override fun refreshData() {
        if(TextUtils.isEmpty(wordcommand)){
            viewModel.getParams().remove("wordCommand")
            viewModel.getParams().remove("name")
        }

        super.refreshData()
    }

    /**
     * Current search text, kept equal to the edit box by the TextWatcher; at start it holds the
     * term from the intent.
     */
    var wordcommand = ""

    override fun initView() {
        super.initView()

        upUserId = CommonUtils.parseLongOrDefault(intent.getStringExtra("extraUpId"), 0L)

        wordcommand = intent.getStringExtra("extraUpWordCommand") ?: ""

        if(SystemUserCache.getSystemUserCache()?.id == upUserId) isMyUpUser = true

        viewModel.setUserId(upUserId)

        // Filling the box also shows the close button; loadData sends this starting term as
        // "wordCommand" whatever its length.
        if(!TextUtils.isEmpty(wordcommand)){
            binding?.edtSearch?.setText(wordcommand)
            binding?.btnClose?.visibility = View.VISIBLE
        }

        bindClickListeners()
    }

    /**
     * Only the first search of a run saves the unfiltered rows and page. Once either key is
     * present, later searches keep the earlier snapshot, so closing returns to the original list.
     * Terms of 20 or more characters are sent as "wordCommand", shorter ones as "name". For
     * example, a 5-character term goes as "name" and removes any "wordCommand".
     */
    private fun searchResources(){
        if(!viewModel.getParams().containsKey("wordCommand") && !viewModel.getParams().containsKey("name")){
            tempList.clear()
            tempList.addAll(mAdapter.data)

            tempPage =viewModel.page
        }
        if(wordcommand.length >= 20){
            viewModel.getParams().remove("name")
            viewModel.getParams().put("wordCommand", wordcommand)
        }else{
            viewModel.getParams().remove("wordCommand")
            viewModel.getParams().put("name", wordcommand)
        }

        refreshData()
    }

    /**
     * Merges PublicParams and the user id into the view model's parameter map before the base
     * class loads, so each request carries them.
     */
    override fun loadData() {
        val config = PublicParams.getParams(this)
        viewModel.getParams().putAll(config)

        viewModel.getParams().put("userId", upUserId)

        if(!TextUtils.isEmpty(wordcommand)){
            viewModel.getParams().put("wordCommand", wordcommand)
        }

        super.loadData()
    }

    override fun observe() {
        super.observe()

        // The header depends on whether the cached user id matches upUserId. On the own page, a
        // nickname or avatar whose audit state is 0 is shown in place of the response value, with
        // the in-review icon or overlay, and the report and edit controls appear. For another
        // user, the response's nickname and avatar are used and the VIP label gets a left padding
        // of 8 converted by intToPx.
        viewModel.getUpUserInfo().observe(this){
            if(it != null){
                if(SystemUserCache.getSystemUserCache()?.id == upUserId){
                    binding?.tvUserLabel?.text = "我分享的资源"
                    binding?.tvReport?.visibility = View.VISIBLE  //只有是自己主页才能添加，编辑
                    binding?.ivNicknameEdit?.visibility = View.VISIBLE
                    if(SystemUserCache.getSystemUserCache()?.nicknameAuditState == 0) {//主页显示正在审核的昵称
                        val name = if(TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.auditingNickname)) "" else SystemUserCache.getSystemUserCache()?.auditingNickname
                        appendIconToText(name ?: "", R.drawable.ic_in_review, binding?.tvNicknameEdit)
                    }else{ //主页显示最新的审核通过的昵称
                        binding?.tvNicknameEdit?.text = it.nickname
                    }

                    if(SystemUserCache.getSystemUserCache()?.avatarAuditState == 0){ //主页显示正在审核的头像
                        binding?.ivAvatarInReview?.visibility = View.VISIBLE
                        if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.auditingAvatar)){
                            if(binding?.ivAvatar != null) ImageLoader.loadAvatar(this, SystemUserCache.getSystemUserCache()?.auditingAvatar, binding?.ivAvatar, R.drawable.weidenglu_touxiang)
                            if(binding?.ivBgAvatar != null) ImageLoader.loadAvatar(this, SystemUserCache.getSystemUserCache()?.auditingAvatar, binding?.ivBgAvatar, R.drawable.weidenglu_touxiang)
                        }
                    }else {//主页显示最新的审核通过的头像
                        if(binding?.ivAvatar != null) ImageLoader.loadAvatar(this, it.avatar, binding?.ivAvatar, R.drawable.weidenglu_touxiang)
                        if(binding?.ivBgAvatar != null) ImageLoader.loadAvatar(this, it.avatar, binding?.ivBgAvatar, R.drawable.weidenglu_touxiang)
                    }
                }else{
                    binding?.tvUserLabel?.text = "他分享的资源"
                    binding?.ivVipLabel?.setPadding(intToPx(8),0,0,0)

                    binding?.tvNicknameEdit?.text = it.nickname
                    if(binding?.ivAvatar != null) ImageLoader.loadAvatar(this, it.avatar, binding?.ivAvatar, R.drawable.weidenglu_touxiang)
                    if(binding?.ivBgAvatar != null) ImageLoader.loadAvatar(this, it.avatar, binding?.ivBgAvatar, R.drawable.weidenglu_touxiang)
                }

                // The badge appears only for levels above 0, which keeps the index in
                // showVipLevelIcon at 0 or more.
                if(it.vipLevel > 0){
                    binding?.ivVipLabel?.visibility = View.VISIBLE
                    showVipLevelIcon(it.vipLevel) //v图标
                }else{
                    binding?.ivVipLabel?.visibility = View.GONE
                }

                if(it.upUserFlag == 1){
                    binding?.tvV?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Picks one of nine drawables at index num-1, so num must be 1 to 9. Level 1 picks
     * vip_label_level1 and level 9 picks vip_label_level9.
     */
    private fun showVipLevelIcon(num: Int) {
        val vipIcon = intArrayOf(
            R.drawable.vip_label_level1,
            R.drawable.vip_label_level2,
            R.drawable.vip_label_level3,
            R.drawable.vip_label_level4,
            R.drawable.vip_label_level5,
            R.drawable.vip_label_level6,
            R.drawable.vip_label_level7,
            R.drawable.vip_label_level8,
            R.drawable.vip_label_level9
        )
        binding?.ivVipLabel?.setImageResource(vipIcon[num-1])
    }

    /**
     * Snapshot of the adapter's rows taken before the first search; empty means no snapshot
     * exists.
     */
    var tempList = arrayListOf<UpUserResInfoBean>()

    private fun bindClickListeners() {
        binding?.back?.setOnClickListener { finish() }

        binding?.ivNicknameEdit?.setOnClickListener {
            val bundle = Bundle()
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity",
                this,
            )
        }

        binding?.tvReport?.setOnClickListener {
            startActivity(Intent(this, MyWebDiskActivity::class.java))
        }


        // The child id must be registered here, or the item child click listener below never
        // receives taps on it.
        mAdapter.addChildClickViewIds(R.id.copy_url)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: UpUserResInfoBean = mAdapter.getItem(position)
            when (view.id){
                R.id.copy_url -> {
                    // The share URL goes on the clipboard first. copyUrlAction then runs in
                    // lifecycleScope, so it is cancelled if the activity is destroyed.
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    //创建ClipData对象
                    //第一个参数只是一个标记，随便传入
                    //第二个参数是要复制到剪贴板的文本
                    val clip = ClipData.newPlainText("text", item.shareUrl)
                    //传入clipData对象
                    clipboard.setPrimaryClip(clip)

                    lifecycleScope.launch {
                        copyUrlAction(clipboard, activity = this@MyUpUserResourceActivity, item)
                    }
                }
            }
        }

        binding?.edtSearch?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            // Keeps wordcommand equal to the box text and shows the close button only while the
            // text is not empty. Clearing the box by hand does not reset the list; only the close
            // button does.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s!!.length > 0){
                    wordcommand = s.toString()
                    binding?.btnClose?.visibility = View.VISIBLE
                }else {
                    wordcommand = ""
                    binding?.btnClose?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Handled editor actions search only when text is present, but they are consumed even on
        // an empty box.
        binding?.edtSearch?.setOnEditorActionListener { textView, i, keyEvent ->
            if ((i == 0 || i == 3)) {
                if(wordcommand.length > 0) searchResources()
                return@setOnEditorActionListener true
            }else return@setOnEditorActionListener false
        }

        // With no snapshot, the page is set to 1 and searchResources ends in refreshData, which
        // drops both keys because wordcommand is empty, giving an unfiltered load. With a
        // snapshot, the saved page number is restored and the saved rows go to setList without a
        // request. The snapshot fields are reset either way, so the next search takes a new one.
        binding?.btnClose?.setOnClickListener {
            wordcommand = ""
            binding?.edtSearch?.setText(wordcommand)

            viewModel.getParams().remove("wordCommand")
            viewModel.getParams().remove("name")

            if(tempList.size == 0){
                viewModel.page = 1
                searchResources()
            }else{
                viewModel.page = tempPage

                mAdapter.setList(tempList)
            }
            tempPage = 0
            tempList.clear()
        }

        binding?.ivSearch?.setOnClickListener{
            if(wordcommand.length > 0) searchResources()
        }
    }

    /**
     * The download callbacks cast obj straight to AppInfo, so any other type throws. An exception
     * or a delete refreshes the item's status; a progress update refreshes its progress and always
     * returns 0.
     */
    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo
        mAdapter.onAppStatusChanged(appInfo)
    }

    override fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo
        mAdapter.updateItemProgress(appInfo)
        return 0
    }

    override fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo
        mAdapter.onAppStatusChanged(appInfo)
    }

    /**
     * Above LOLLIPOP_MR1 the status bar is set through StatusBarHelper; older levels only get the
     * translucent-status window flag.
     */
    override fun setStatusColor() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarHelper.setColor(this, 0,0)
            StatusBarHelper.setLightMode(this, false)
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * With a load service, load state 12 is shown. Otherwise the empty view's text depends on
     * whether a "wordCommand" search is active, so a "name" search shows the no-shares text. Any
     * exception here is swallowed.
     */
    override fun showNoDataView() {
        super.showNoDataView()
        try {
            if(getLoadService() != null){

                LoadStateHelper.showLoadState(getLoadService(), 12)
            }else{
                val emptyLayout = mAdapter.emptyLayout ?: return

                val mTvEmptyDataId: TextView? =
                    emptyLayout.findViewById(R.id.tv_no_data) ?: return

                if(viewModel.getParams().containsKey("wordCommand")) mTvEmptyDataId?.text = "未搜索到相关内容"
                else mTvEmptyDataId?.text = "他还没有分享资源~"
            }
        }catch (e: Exception){}
    }

    /**
     * 在UI层面动态设置昵称显示正在审核图标
     */
    private fun appendIconToText(spanned: CharSequence, icon: Int, textView: TextView?) {
        // A leading space is added and the image span covers only that first character, so the
        // icon sits before the name. The bounds use the drawable's minimum size.
        val spannableString = SpannableString(" $spanned")
        val drawable = ContextCompat.getDrawable(this, icon)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        spannableString.setSpan(CenterAlignImageSpan(drawable), 0, 1, 1)
        textView?.text = spannableString
    }

    /**
     * Runs on the main thread. It shows the nickname edit icon and, where the cache reports audit
     * state 0, the pending nickname or avatar; other states leave the header unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNiknameEvent(update: UpdateInfo) {
        binding?.ivNicknameEdit?.visibility = View.VISIBLE
        if(SystemUserCache.getSystemUserCache()?.nicknameAuditState == 0){
            val name = if(TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.auditingNickname)) "" else SystemUserCache.getSystemUserCache()?.auditingNickname
            appendIconToText(name ?: "", R.drawable.ic_in_review, binding?.tvNicknameEdit)
        }


        if(SystemUserCache.getSystemUserCache()?.avatarAuditState == 0){
            binding?.ivAvatarInReview?.visibility = View.VISIBLE
            if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.auditingAvatar)){
                if(binding?.ivAvatar != null) ImageLoader.loadAvatar(this, SystemUserCache.getSystemUserCache()?.auditingAvatar, binding?.ivAvatar, R.drawable.weidenglu_touxiang)
                if(binding?.ivBgAvatar != null) ImageLoader.loadAvatar(this, SystemUserCache.getSystemUserCache()?.auditingAvatar, binding?.ivBgAvatar, R.drawable.weidenglu_touxiang)
            }
        }
    }

    /**
     * Reloads through refreshData, which also drops the search keys if the box is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserEvent(update: UpUserEvent) {
        //刷新数据
        refreshData()
    }
}
