/*
 * Shows the detail tail of an app page: screenshots, tags, introduction, update notes, version
 * info, cloud-archive shares, related apps and reward records, built from a GameInfoEntity passed
 * as fragment arguments. onViewCreated reads the arguments and calls setAppInfo, then
 * setPeripheralInfo, then binds the click listeners, so the tag group and share-mode choices
 * depend on that order. mAppInfo and mCustomTagList keep the last data so later clicks can build
 * intents from it. Screenshot tiles are sized only after the first screenshot's bitmap arrives
 * from Glide, and the introduction's collapse toggle is set up from a measured line count.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.torvenix.pellanix.data.appshare.AppShareInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBinding
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.InterestAppListEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity
import com.torvenix.pellanix.data.appdetails.RewardRecirdsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.TextLineUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.appcenter.BR
import display.ScreenUtils2
import java.io.Serializable

/**
 * Fragment over FragmentAppShareDetailsBinding. Its view model is used for data binding and for
 * posting the update request from reportAppInfo.
 */
class AppShareDetailsFragment : BaseVmFragment<FragmentAppShareDetailsBinding>() {

    /**
     * Lazily created per fragment. getDataBindingConfig binds it as BR.viewModel, and
     * reportAppInfo posts through it.
     */
    val appDetailsTailVM by viewModels<AppDetailsTailVM>()

    /**
     * Read from the arguments in onViewCreated before setAppInfo runs. When true and upgrade
     * records exist, the first upgrade record supplies the screenshots, introduction and version
     * block.
     */
    private var isShareApp = false
    private val SHRINK_UP_STATE = 1 //展开与收起状态的判断
    private val SPREAD_STATE = 2

    /**
     * Starts collapsed. The first click on viewAllBrief therefore expands the introduction, and
     * each click after that flips the state.
     */
    private var mState = SHRINK_UP_STATE

    /**
     * Kept by setAppInfo so the click listeners and onActivityResult can read the app data later.
     */
    private var mAppInfo: AppInfoEntity? = null // 应用基础信息

    /**
     * Peripheral tags kept for the more-tags click, which uses them when mAppInfo has too few
     * tags, and for the edit click, which copies them into the share info.
     */
    private var mCustomTagList: List<GameTagsInfo.TagListBean>? = null

    companion object {
        /**
         * Only way the arguments are built. onViewCreated casts "gameInfo" to a non-null
         * GameInfoEntity, so a fragment created without it throws there.
         */
        fun getInstance(gameInfo: GameInfoEntity?, isShareApp: Boolean): AppShareDetailsFragment =
            AppShareDetailsFragment().putFragmentArguments {
                putSerializable("gameInfo", gameInfo)
                putBoolean("isShareApp", isShareApp)
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_app_share_details

    /**
     * Adds the view model as the layout's viewModel variable, so the layout's expressions can read
     * it.
     */
    override fun getDataBindingConfig(): DataBindingConfig? =
        DataBindingConfig(getLayoutId(), appDetailsTailVM).apply {
            addBindingParam(BR.viewModel, appDetailsTailVM)
        }

    @SuppressLint("SetTextI18n")
    fun setAppInfo(appDetailEntity: AppInfoEntity?) {
        this.mAppInfo = appDetailEntity
        // Same rule as the recent-updates click: upgrade records are used only in share mode and
        // only when there is at least one.
        if (ObjectUtils.isEmpty(appDetailEntity?.biuAppUpgradeRecords) || !isShareApp) {
            setScreenshots(appDetailEntity?.appScreenshots)

        }else {
            setScreenshots(appDetailEntity?.biuAppUpgradeRecords?.get(0)?.appScreenshots)

        }

        setTags(appDetailEntity?.tags)

        // The report button is shown unless this is a listed app whose biuApp.userId matches the
        // cached system user.
        if (appDetailEntity?.biuApp == null || appDetailEntity.biuApp?.userId != SystemUserCache.getSystemUserCache()?.id) {
            // 非自己的上架应用
            baseBinding?.appDetailReport?.visibility = View.VISIBLE
        } else {
            baseBinding?.appDetailReport?.visibility = View.GONE
            // The edit button stays hidden when biuApp.state is neither 2 nor 4, or when app.state
            // equals AppConfig.loginType. Otherwise it shows only when there are no upgrade
            // records.
            if ((2 != appDetailEntity.biuApp?.state && 4 != appDetailEntity.biuApp?.state) ||
                ((null != appDetailEntity.app) && (AppConfig.loginType == appDetailEntity.app?.state))
            ) {
                baseBinding?.txtEdit?.visibility = View.GONE
            } else if (ObjectUtils.isEmpty(appDetailEntity.biuAppUpgradeRecords)){
                baseBinding?.txtEdit?.visibility = View.VISIBLE
            }else{
                baseBinding?.txtEdit?.visibility = View.GONE
            }
        }

        // With no appDetail, the introduction and content sections are left untouched and keep
        // whatever visibility they already had.
        val appDetail = appDetailEntity?.appDetail
        if (appDetail != null) {
            //简介
            if (!ObjectUtils.isEmpty(appDetailEntity?.biuAppUpgradeRecords) && isShareApp) {
                baseBinding?.introLayout?.visibility = View.VISIBLE
                baseBinding?.briefText?.text = CommonUtils.htmlToSpanned(appDetailEntity?.biuAppUpgradeRecords?.get(0)?.introduction)
            } else if (!TextUtils.isEmpty(appDetail.introduction)) {
                baseBinding?.introLayout?.visibility = View.VISIBLE
                baseBinding?.briefText?.text = CommonUtils.htmlToSpanned(appDetail.introduction)
            } else {
                baseBinding?.introLayout?.visibility = View.GONE
            }


            //更新内容
            if (TextUtils.isEmpty(appDetail.content)) {
                baseBinding?.contentLayout?.visibility = View.GONE
            } else {
                baseBinding?.contentLayout?.visibility = View.VISIBLE
                // Removes five label-plus-<br> fragments before the HTML is converted. toString
                // then drops any spans from the conversion, so only the spans added below remain.
                val content = CommonUtils.htmlToSpanned(
                    appDetail.content
                        ?.replace("联网要求：<br>", "")
                        ?.replace("语言：<br>", "")
                        ?.replace("更新版本：<br>", "")
                        ?.replace("作者：<br>", "")
                        ?.replace("更新时间：<br>", "")
                ).toString()

                val style = SpannableStringBuilder(content)
                // Without a context getString would throw, so the renewal handling is skipped and
                // the plain text is shown.
                context?.let {
                    val renewalText = getString(R.string.seek_renewal)
                    if (content.contains(renewalText)) {
                        val foregroundSpan = ForegroundColorSpan(Color.parseColor("#0089FF"))
                        // 点击"求更新"时上报应用信息
                        val renewalClickSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                reportAppInfo()
                            }
                        }
                        // Only the first match is handled. The span covers three characters from
                        // there, for example from 10 to 13 when the match starts at index 10.
                        val indexOf = content.indexOf(getString(R.string.seek_renewal))
                        val lastIndex = indexOf + 3
                        if (null != appDetailEntity.biuApp &&
                            appDetailEntity.biuApp?.userId == SystemUserCache.getSystemUserCache()?.id
                        ) {
                            //自己的上架应用
                            val biuApp = appDetailEntity.biuApp
                            val app = appDetailEntity.app
                            // The count is shown only for the user's own app with biuApp.state 2,
                            // app.state equal to AppConfig.APP_INFO_AUDIT_STATE_FAILED and a
                            // demand count above AppConfig.sortMode. For example, 12 users
                            // replaces the three characters with "12人求更新".
                            if (null != biuApp && 2 == biuApp.state
                                && null != app && AppConfig.APP_INFO_AUDIT_STATE_FAILED == app.state
                                && appDetailEntity.upgradingDemandUsers > AppConfig.sortMode
                            ) {
                                // 显示求更新人数
                                style.setSpan(
                                    foregroundSpan,
                                    indexOf,
                                    lastIndex,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                // The colour span is set over the range before it is replaced, so
                                // it covers the same positions the count text takes.
                                style.replace(
                                    indexOf,
                                    lastIndex,
                                    "${appDetailEntity.upgradingDemandUsers}人求更新"
                                )
                            } else {
                                // 删除"求更新"
                                style.replace(indexOf, lastIndex, "")
                            }
                        } else {
                            // 非自己的上架应用，显示"求更新"
                            style.setSpan(
                                renewalClickSpan,
                                indexOf,
                                lastIndex,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // For other users' apps the text gets both a click span, which calls
                            // reportAppInfo, and the blue colour.
                            style.setSpan(
                                foregroundSpan,
                                indexOf,
                                lastIndex,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
                baseBinding?.contentText?.text = style
                // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan,
                // so the renewal link would not respond.
                baseBinding?.contentText?.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        //版本更新
        if (!ObjectUtils.isEmpty(appDetailEntity?.biuAppUpgradeRecords) && isShareApp){
            baseBinding?.versionLayout?.visibility = View.VISIBLE
            // In share mode the line is "版本", then the version, the date part and stateStr, each
            // separated by three spaces.
            val biuAppUpgradeRecordEntities: List<BiuAppUpgradeRecordEntity>? = appDetailEntity?.biuAppUpgradeRecords
            if (TextUtils.isEmpty(biuAppUpgradeRecordEntities?.get(0)?.createTime)) {
                baseBinding?.versionText?.text ="版本" + biuAppUpgradeRecordEntities?.get(0)?.version + "   " + biuAppUpgradeRecordEntities?.get(0)?.stateStr
            } else {
                // The split keeps only the text before the first space. A createTime such as "day
                // time" shows as "day", and a value with no space is shown whole.
                baseBinding?.versionText?.text = "版本" +
                        (biuAppUpgradeRecordEntities?.get(0)?.version + "   " +
                         biuAppUpgradeRecordEntities?.get(0)?.createTime?.split(
                                    " "
                             )
                            ?.get(0)
                            .toString()) + "   " + biuAppUpgradeRecordEntities?.get(0)?.stateStr
            }

            // Empty update content leaves the earlier text of updateContentText in place rather
            // than clearing it.
            if (!TextUtils.isEmpty(biuAppUpgradeRecordEntities?.get(0)?.updateContent)) {
                baseBinding?.updateContentText?.text = CommonUtils.htmlToSpanned(biuAppUpgradeRecordEntities?.get(0)?.updateContent)

            }
        }else if (!ObjectUtils.isEmpty(appDetailEntity?.appVersionRecords)) {
            baseBinding?.versionLayout?.visibility = View.VISIBLE

            if (TextUtils.isEmpty(appDetailEntity?.appVersionRecords?.get(0)?.publishTime)) {
                baseBinding?.versionText?.text ="版本" + appDetailEntity?.appVersionRecords?.get(0)?.version
            } else {
                // Same first-token rule as createTime, applied to publishTime, with no state text
                // appended.
                baseBinding?.versionText?.text = "版本" + (appDetailEntity?.appVersionRecords?.get(0)?.version + "   " + appDetailEntity?.appVersionRecords?.get(0)?.publishTime?.split(" ")?.get(0).toString())
            }

            if (!TextUtils.isEmpty(appDetailEntity?.appVersionRecords?.get(0)?.content)) {
                baseBinding?.updateContentText?.text = CommonUtils.htmlToSpanned(appDetailEntity?.appVersionRecords?.get(0)?.content)

            }
        } else {
            baseBinding?.versionLayout?.visibility = View.GONE
        }

        // Runs last so the introduction text set above is what gets measured for the collapse
        // toggle.
        updateDescriptionExpand()

    }

    // 设置周边信息
    fun setPeripheralInfo(peripheralEntity: PeripheralInformationEntity?) {
        if (peripheralEntity != null) {
            // 不显示悬赏相关信息
            peripheralEntity.rewardRecordVos?.let {
                baseBinding?.rewardLayout?.visibility = View.GONE
            } ?: run {
                baseBinding?.rewardLayout?.visibility = View.GONE
            }
            setCloudArchiveShare(peripheralEntity.userArchiveShareVo)
            // Stored before setTagList so the more-tags and edit clicks can use these tags even
            // when setTagList does not show them.
            mCustomTagList = peripheralEntity.tagVos
            setTagList(peripheralEntity.tagVos)
            setInterestAppList(peripheralEntity.interestAppList)
        } else {
            // 不显示悬赏相关信息
            baseBinding?.rewardLayout?.visibility= View.GONE
            // With no peripheral data, the interest list is hidden and the cloud-archive and tag
            // sections are left as they were.
            baseBinding?.interestAppLayout?.visibility = View.GONE
        }
    }


    /**
     * Called once from onViewCreated after the data is set. Every handler reads mAppInfo and
     * mCustomTagList at click time, not at bind time.
     */
    private fun bindClickListeners() {
        // 最近更新的点击事件
        baseBinding?.viewAllEdition?.setDebouncedClickListener(1000) {
            // Passes either the normal version records or, in share mode with upgrade records, the
            // upgrade records under a different extra key, together with startMode and jumpUrl.
            if (ObjectUtils.isEmpty(mAppInfo?.biuAppUpgradeRecords) || !isShareApp){
                startActivity(
                    Intent(
                        context,
                        RecentUpdatesActivity::class.java
                    ).putExtra(
                        "versionRecords",
                        mAppInfo?.appVersionRecords as Serializable
                    ).putExtra(
                        "startMode",
                        mAppInfo?.app?.startMode
                    ).putExtra(
                        "jumpUrl",
                        mAppInfo?.jumpUrl
                    )
                )
            }else{

                startActivity(Intent(
                    context,
                    RecentUpdatesActivity::class.java
                ).putExtra(
                    "shareVersionRecords",
                    mAppInfo?.biuAppUpgradeRecords as Serializable
                ).putExtra(
                    "startMode",
                    mAppInfo?.app?.startMode
                ).putExtra(
                    "jumpUrl",
                    mAppInfo?.jumpUrl
                ))

            }
        }

        // 游戏标签的更多点击事件
        baseBinding?.ivMoreTag?.setDebouncedClickListener(1000) {
            val intent = Intent(context, GameLabelActivity::class.java)
            intent.putExtra("title", mAppInfo?.app?.name)
            // Elvis binds tighter than the comparison, so this reads (size ?: AppConfig.sortMode)
            // > AppConfig.sortMode. The app's own tags win, then peripheral tags copied into
            // TagsEntity, and otherwise the activity opens with only a title.
            if (mAppInfo?.tags != null && mAppInfo?.tags?.size ?: AppConfig.sortMode > AppConfig.sortMode) {
                intent.putExtra("tagList", mAppInfo?.tags as Serializable)
                startActivity(intent)
            } else if (mCustomTagList != null && (mCustomTagList?.size ?: AppConfig.sortMode > AppConfig.sortMode)) {
                val list = ArrayList<TagsEntity>()
                mCustomTagList?.forEach {
                    val tag = TagsEntity()
                    tag.id = it.id
                    tag.name = it.name
                    list.add(tag)
                }
                intent.putExtra("tagList", (list as Serializable))
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        }

        // 简介的展开与收起
        baseBinding?.viewAllBrief?.setDebouncedClickListener(1000) {
            // Collapsing restores maxLines to AppConfig.loginType, the same value
            // updateDescriptionExpand sets. Expanding lifts the limit with Int.MAX_VALUE. The
            // button label follows the state.
            when (mState) {
                SPREAD_STATE -> {
                    // 当前状态是展开, 点击收起
                    baseBinding?.briefText?.maxLines = AppConfig.loginType
                    baseBinding?.briefText?.requestLayout()
                    mState = SHRINK_UP_STATE
                    baseBinding?.viewAllBrief?.text = getString(R.string.view_all)
                }
                SHRINK_UP_STATE -> {
                    // 当前状态是收起, 点击展开
                    baseBinding?.briefText?.maxLines = Int.MAX_VALUE
                    baseBinding?.briefText?.requestLayout()
                    mState = SPREAD_STATE
                    baseBinding?.viewAllBrief?.text = getString(R.string.put_it_away)
                }
            }
        }

        // 悬赏模块-点击立即悬赏先进行实名认证
        baseBinding?.tvTopicReward?.setDebouncedClickListener(2000) {
            // Request code 3007 must match the check in onActivityResult, which opens the reward
            // dialog after a successful result.
            val intent = Intent(activity, RealAuthenticationPostDialog::class.java);
            intent.putExtra("moduleCode", "reward_real_name_type"); //模块区分
            startActivityForResult(intent, 3007);
        }

        // 游戏详情举报
        baseBinding?.appDetailReport?.setDebouncedClickListener(1000) {
            val app = mAppInfo?.app
            val androidPackage = mAppInfo?.androidPackage
            val appCount = mAppInfo?.appCount
            val userDetail = mAppInfo?.userDetail
            // The report screen opens only when app, androidPackage and userDetail are all
            // present; otherwise the click does nothing. The tracking event also needs a context
            // and an app name.
            if (null != app && null != androidPackage && null != userDetail) {
                context?.let { ctx ->
                    app.name?.let { name ->
                        TrackUtils.onEvent(ctx, "应用详情_举报", name)
                    }
                }

                startActivity(
                    Intent(activity, AppReportActivity::class.java)
                        .putExtra("gameIcon", app.icon)
                        .putExtra("gameName", app.name)
                        .putExtra("gameDownloads", appCount?.downloadNum ?: AppConfig.sortMode)
                        .putExtra("gameSize", androidPackage.sizeStr)
                        .putExtra("userIcon", userDetail.avatar)
                        .putExtra("nikeName", userDetail.nickname)
                        .putExtra("targetId", app.id.toLong())
                        .putExtra("userId", SystemUserCache.getSystemUserCache()?.id)
                        .putExtra("targetUserId", userDetail.userId)
                )
            }
        }

        // 奖励记录的更多点击事件
        baseBinding?.tvRewardMore?.setDebouncedClickListener(1000) {
            // targetId is a nullable Long here and is passed even when the app id is missing.
            startActivity(
                Intent(
                    activity,
                    RewardRecordActivity::class.java
                ).putExtra("targetId", mAppInfo?.app?.id?.toLong())
            )
        }

        // 编辑
        baseBinding?.txtEdit?.setDebouncedClickListener(1000) {
            // The shared lists are cleared first so that repeated edit clicks do not append the
            // same screenshots again.
            imgList.clear()
            idList.clear()
            val appScreenshots = mAppInfo?.appScreenshots
            if (null != appScreenshots && appScreenshots.size > AppConfig.sortMode) {
                // An id is added for every screenshot, but a url only when it is non-null, so the
                // two lists can differ in length.
                for (i in appScreenshots.indices) {
                    appScreenshots[i].url?.let {
                        imgList.add(it)
                    }
                    idList.add(appScreenshots[i].id.toString())
                }
            }
            val shareInfo =  AppShareInfo()
            shareInfo.setIntroduction(mAppInfo?.appDetail?.introduction)
            shareInfo.setFeatures(mAppInfo?.appDetail?.features)
            shareInfo.setIdentification(mAppInfo?.biuApp?.identification)
            shareInfo.setUploadImgIcon(mAppInfo?.app?.icon)
            shareInfo.setName(mAppInfo?.app?.name)
            // A missing package size falls back to AppConfig.sortMode, and the Long is truncated
            // to Int.
            shareInfo.setSize((mAppInfo?.androidPackage?.size ?: AppConfig.sortMode.toLong()).toInt())
            shareInfo.setPackageName(mAppInfo?.androidPackage?.packageName)
            shareInfo.setLocalImgPaths(imgList)
            shareInfo.setAppId((mAppInfo?.app?.id ?: AppConfig.sortMode).toString())

            //外部定义的内容
            mCustomTagList?.let {
                // Each peripheral tag is added through its toString.
                if (it.size > AppConfig.sortMode) {
                    val tagStrList = mutableListOf<String>()
                    it.onEach { v ->
                        tagStrList.add(v.toString())
                    }
                    if (tagStrList.size > 0) {
                        shareInfo.setAddedTagList(tagStrList)
                    }
                }
            }

            val intent = Intent(activity, SharingApplicationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("shareInfo", shareInfo)
            // The "shareDetail" status and the id list go as extras next to the serialized share
            // info in the bundle.
            intent.putExtra("status", "shareDetail")
            intent.putStringArrayListExtra("idList", idList)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
    /**
     * Filled only by the edit click and passed to the sharing screen as local image paths and
     * screenshot ids.
     */
    private val imgList =ArrayList<String>()
    private val idList = ArrayList<String>()


    // 设置云存档分享信息
    private fun setCloudArchiveShare(userArchiveShareVoEntity: UserArchiveShareVoEntity?) {
        baseBinding?.run {
            // Inside run, this return leaves the whole method, so null data leaves the
            // cloud-archive block as it was.
            userArchiveShareVoEntity ?: return
            // A shareExist of 0 hides the block. Any other value shows the count and title and
            // wires up the click.
            if (userArchiveShareVoEntity.shareExist == 0) {
                cloudArchiveBlock.cloudArchiveLayout.visibility = View.GONE
            } else {
                // 显示条目
                cloudArchiveBlock.cloudArchiveCount.text =
                    String.format("玩家存档（%d）", userArchiveShareVoEntity.shareNum)

                cloudArchiveBlock.cloudArchiveTitle.text =
                    buildShareTitle(
                        userArchiveShareVoEntity.userName ?: "",
                        userArchiveShareVoEntity.title ?: ""
                    )

                // 跳转云存档列表页
                cloudArchiveBlock.root.setDebouncedClickListener() {
                    // Opens the cloud file list by class name through ARouterUtils. This happens
                    // only when both app and androidPackage are known, and the app name, id and
                    // package name are passed along.
                    if (mAppInfo != null) {
                        if (mAppInfo?.app != null && mAppInfo?.androidPackage != null) {
                            val bundle = Bundle()
                            bundle.putString("tag_app_name", mAppInfo?.app?.name)
                            bundle.putString("tag_app_id", mAppInfo?.app?.id.toString())
                            bundle.putString("packageName", mAppInfo?.androidPackage?.packageName)
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity",
                                context
                            )
                        }
                    }
                }

                cloudArchiveBlock.cloudArchiveLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置感兴趣应用数据
     *
     * @param interestAppList
     */
    private fun setInterestAppList(interestAppList: List<InterestAppListEntity>?) {
        // Rebuilds the horizontal list from scratch each call. Empty or null input, or a detached
        // fragment, hides the section instead.
        if (interestAppList != null && interestAppList.size > 0 && context != null) {
            baseBinding?.interestAppContainer?.removeAllViews()
            val size = interestAppList.size

            for (i in 0 until size) {
                val childView = LayoutInflater.from(context).inflate(R.layout.item_category_hori_app_info, null)
                val constraintLayout: ConstraintLayout = childView as ConstraintLayout
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Every item gets a left margin, and only the last one also gets a right margin.
                // With 3 items, only index 2 gets the right margin.
                layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
                if (i == interestAppList.size - 1) {
                    layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
                }

                constraintLayout.layoutParams = layoutParams
                val bmRoundCardImageView = constraintLayout.findViewById<View>(R.id.iv_category_hori_app_icon) as BmRoundCardImageView
                // A missing app or a blank icon falls back to the default icon. A missing name
                // leaves the inflated text as is.
                if (!ObjectUtils.isEmpty(interestAppList[i].app)) {
                    if (!TextUtils.isEmpty(interestAppList[i].app?.icon)) {
                        bmRoundCardImageView.setIconImage(interestAppList[i].app?.icon)
                    } else {
                        bmRoundCardImageView.setIconImage(R.drawable.default_icon)
                    }
                } else {
                    bmRoundCardImageView.setIconImage(R.drawable.default_icon)
                }
                bmRoundCardImageView.setTagImage(interestAppList[i].appCornerMarks)
                val tvName = constraintLayout.findViewById<TextView>(R.id.tv_category_hori_app_name)

                if (!ObjectUtils.isEmpty(interestAppList[i].app)) {
                    if (!TextUtils.isEmpty(interestAppList[i].app?.name)) {
                        tvName.text = interestAppList[i].app?.name
                    }
                }
                baseBinding?.interestAppContainer?.addView(constraintLayout)

                // The id is captured when the item is built, so each click opens its own app. A
                // null id is sent as the string "null".
                val appId = interestAppList[i].app?.id
                constraintLayout.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("appId", appId.toString())
                    val intent = Intent(context, BmAppDetailActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            baseBinding?.interestAppLayout?.visibility = View.VISIBLE
        } else {
            baseBinding?.interestAppLayout?.visibility = View.GONE
        }
    }

    fun setScreenshots(screenshots: List<AppScreenshotsEntity>?) {
        // Null or short input is replaced by four blank entities (0..3 inclusive), so the
        // screenshot row still shows placeholder tiles.
        if (screenshots == null || screenshots.size <= AppConfig.sortMode) {
            val emptyData: MutableList<AppScreenshotsEntity> = ArrayList()
            for (i in 0..3) {
                emptyData.add(AppScreenshotsEntity())
            }
            setScreenshotLayout(emptyData)
        } else {
            setScreenshotLayout(screenshots)
        }
    }

    private fun setScreenshotLayout(appScreenshotsEntity: List<AppScreenshotsEntity>){
// The resources and the Glide activity are used only while the fragment is attached; otherwise
// nothing is laid out.
if (activity != null && isAdded ){
    val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
    layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
    baseBinding?.screenshotScroll?.layoutParams = layoutParams

    // Only the first entry's url is passed on. If it is empty, no load starts and the tiles are
    // added as narrow ones.
    loadScreenshotOrientation(appScreenshotsEntity, appScreenshotsEntity[0].url)

}
    }

    // 加载缩略图判断横竖屏
    private fun loadScreenshotOrientation(
        appScreenshotsEntity: List<AppScreenshotsEntity>,
        url: String?
    ) {
        // Only the first screenshot is downloaded, to decide the orientation for all tiles. Tiles
        // are added inside onResourceReady, so they appear after the bitmap arrives.
        if (activity != null) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(requireActivity())
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Strictly wider than tall counts as wide. A 1920x1080 image gives
                            // 220x140 dp tiles, while 1080x1920, or a square image, gives 140x220
                            // dp tiles.
                            if (resource.width > resource.height) {
                                setScreenshotImages(appScreenshotsEntity, true)
                            } else {
                                setScreenshotImages(appScreenshotsEntity, false)
                            }
                        }

                        // Empty because the bitmap is used only to read its size and is not shown.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            } else {
                setScreenshotImages(appScreenshotsEntity, false)
            }
        }
    }

    /**
     * Width available for the introduction text: the screen width minus
     * ScreenUtils2.dp2px(activity, 30.0). When detached it falls back to 360.
     */
    private fun getContentWidth(): Int {
        val activity: Activity? = activity
        if (activity != null) {
            val dm = DisplayMetrics()
            // The result is the width of the default display, not of this fragment's view.
            activity.windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels - ScreenUtils2.dp2px(activity, 30.0)
        }
        return 360 //默认宽度
    }

    /**
     * Builds one clickable tag chip. It is 27 dp high, with 18 px right spacing and dp16
     * horizontal padding. Long names end in an ellipsis, and a tap opens the tag page with the
     * name, the id and pageCode "tagname".
     */
    fun createTagView(context: Context, content: String?, tagId: Int): TextView {
        val tagView = LayoutInflater.from(context).inflate(R.layout.app_detail_keyword, null) as TextView
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpToPx(context, 27.toFloat())
        )
        layoutParams.leftMargin = 0
        layoutParams.bottomMargin = 0
        layoutParams.topMargin = 0
        layoutParams.rightMargin = 18
        tagView.layoutParams = layoutParams
        tagView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.dp16),
            0,
            resources.getDimensionPixelOffset(R.dimen.dp16),
            0
        )
        tagView.ellipsize = TextUtils.TruncateAt.END
        tagView.text = content ?: ""
        tagView.gravity = Gravity.CENTER
        tagView.setOnClickListener {
            val intent = Intent(context, AppCommonIndicatorActivity::class.java)
            intent.putExtra("title", content)
            intent.putExtra("manage_dataid", tagId)
            intent.putExtra("pageCode", "tagname")
            startActivity(intent)
        }
        return tagView
    }

    private fun setTags(tags: List<TagsEntity>?) {
        val context = context
        // Empty or null tags leave the tag group and title unchanged; they are not hidden.
        if (context != null && tags != null && tags.isNotEmpty()) {
            // 显示标签
            baseBinding?.tagTitle?.visibility = View.VISIBLE
            baseBinding?.tagGroup?.removeAllViews()
            tags.forEach {
                baseBinding?.tagGroup?.addView(createTagView(context, it.name, it.id))
            }
        }
    }

    fun setTagList(customTagList: List<GameTagsInfo.TagListBean>?) {
        val context = context
        if (context != null && customTagList != null && customTagList.isNotEmpty()) {
            // setTags runs first through setAppInfo, so peripheral tags fill the group only when
            // it holds at most AppConfig.sortMode views. If the binding is null, the elvis makes
            // the test pass, but the calls inside do nothing.
            if (baseBinding?.tagGroup?.childCount ?: AppConfig.sortMode <= AppConfig.sortMode) {
                baseBinding?.tagTitle?.visibility = View.VISIBLE
                baseBinding?.tagGroup?.removeAllViews()
                customTagList.forEach {
                    baseBinding?.tagGroup?.addView(createTagView(context, it.name, it.id))
                }
            }
        }
    }

    /**
     * Decides whether the introduction needs the expand toggle, by measuring its line count at
     * getContentWidth.
     */
    private fun updateDescriptionExpand() {

        val binding = baseBinding ?: return

        if (ActivityUtils.isDestroyed(activity)){
            return
        }

        val contentWidth = getContentWidth()
        //简介
        val maxCount = TextLineUtils.getLineCount(binding.briefText, contentWidth)
        // Three or fewer lines hide the toggle. Five lines, for example, cut the text to
        // AppConfig.loginType lines with an ellipsis and show the toggle.
        if (maxCount <= 3) {
            binding.viewAllBrief.visibility = View.GONE
        } else {
            binding.briefText.ellipsize = (TextUtils.TruncateAt.END)//文本结尾显示...
            binding.briefText.maxLines = AppConfig.loginType//定义文本最大行数
            binding.viewAllBrief.visibility = View.VISIBLE
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Opens the reward dialog only after the verification screen started with 3007 returns
        // RESULT_OK. When mAppInfo is empty, the dialog opens without user or target extras.
        if (resultCode == Activity.RESULT_OK && requestCode == 3007) {
            val intent = Intent(activity, BmShareRewardDialog::class.java)
            if (!ObjectUtils.isEmpty(mAppInfo)) {
                intent.putExtra("headUrl", mAppInfo?.userDetail?.avatar)
                intent.putExtra("nikeName", mAppInfo?.userDetail?.nickname)
                intent.putExtra("targetId", mAppInfo?.app?.id?.toLong())
                intent.putExtra("targetUserId", mAppInfo?.biuApp?.userId)
            }
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast throws if the arguments or the "gameInfo" entry are missing.
        val gameInfo = arguments?.getSerializable("gameInfo") as GameInfoEntity
        isShareApp = arguments?.getBoolean("isShareApp") ?: false

        // isShareApp must be read first because setAppInfo branches on it. setAppInfo also runs
        // before setPeripheralInfo so the app's own tags take priority in the tag group.
        setAppInfo(gameInfo.appInfo)
        setPeripheralInfo(gameInfo.peripheralInfo)

        // 页面点击事件绑定
        bindClickListeners()
    }

    /**
     * Sends the update request for this app: the shared public parameters plus name, id, version
     * and version code. Missing name or id become the string "null", and a missing version or code
     * becomes an empty string.
     */
    private fun reportAppInfo() {
        val map: MutableMap<String, Any> =
            PublicParams.getParams(activity)
        map["appName"] = mAppInfo?.app?.name.toString()
        map["appId"] = mAppInfo?.app?.id.toString()
        map["currentVersion"] =
            if (!TextUtils.isEmpty(mAppInfo?.androidPackage?.version)) mAppInfo?.androidPackage?.version.toString() else ""
        map["currentVersionCode"] =
            if (TextUtils.isEmpty(mAppInfo?.androidPackage?.versionCode)) "" else mAppInfo?.androidPackage?.versionCode.toString()
        appDetailsTailVM.postAppInfo(map)

    }

    /**
     * 奖励记录
     */
    fun setShareReward(rewardRecords: MutableList<RewardRecirdsEntity>?) {
        // Hides the reward entry and attaches a vertical list of the given records with the
        // shareRewardAdapter row layout.
        baseBinding?.tvTopicReward?.visibility = View.GONE
        baseBinding?.rewardRecycler?.layoutManager = LinearLayoutManager(context)
        baseBinding?.rewardRecycler?.adapter = shareRewardAdapter(rewardRecords,this,context, R.layout.layout_share_reward)
    }

    /**
     * Colours only the user name. The span runs from 0 to userName.length, so a name "Ann" colours
     * characters 0 to 3, and an empty name colours nothing.
     */
    private fun buildShareTitle(userName: String, title: String): SpannableString {
        val build = String.format("%s 分享了存档【%s】", userName, title)
        val spannableString = SpannableString(build)
        //设置不同字体内容的颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#0089FF")),
            0,
            userName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // 自定义渲染图片
    fun setScreenshotImages(data: List<AppScreenshotsEntity>, isWideImage: Boolean) {
        val context = context
        if (context != null) {

            //保存图片地址
            val images = ArrayList<String?>()

            // Every url, even null, is added to images so the list index matches each view's tag
            // position.
            for (currentPosition in data.indices) {
                val entity = data[currentPosition]
                //添加图片地址
                images.add(data[currentPosition].url)
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                if (isWideImage) { // 宽
                    val lpHorizontal = LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(context, 220F),
                        DensityUtils.dpToPx(context, 140F)
                    )
                    imageView.layoutParams = lpHorizontal
                } else { // 窄
                    val lpHorizontal = LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(context, 140F),
                        DensityUtils.dpToPx(context, 220F)
                    )
                    imageView.layoutParams = lpHorizontal
                }

                // A null url shows a flat placeholder drawable instead of starting a load.
                if (null != entity.url) {
                    ImageLoader.loadImage( activity, entity.url, imageView, 10)
                } else {
                    imageView.setImageResource(R.drawable.icon_color_f4f4f4)
                }
                // getChildAt(currentPosition) returns this new view only while the container had
                // no children before this call.
                baseBinding?.screenshotContainer?.addView(imageView)

                //对新添加的ImageView设置Tag
                baseBinding?.screenshotContainer?.getChildAt(currentPosition)?.tag = currentPosition

                //给每个Imageview设置点击事件
                baseBinding?.screenshotContainer?.getChildAt(currentPosition)
                    ?.setOnClickListener { v: View ->
                        val curPosition = v.tag as Int
                        // The tag set on the view gives the start index. The viewer gets the whole
                        // url list, so a user can swipe through all screenshots.
                        BmDialogs.showImageViewer(context,
                            imageView,
                            curPosition,
                            images as List<Any>,
                            imageViewerListener(this),
                            XppImageLoader()
                        ).show()
                    }

            }
        }

    }


}
