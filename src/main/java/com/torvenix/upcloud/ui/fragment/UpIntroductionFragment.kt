/*
 * Shows the introduction tab of an uploaded resource's detail screen. lazyInit reads the
 * GameInfoEntity that newInstance stored under "gameInfo", fills the binding's views for features,
 * version history, uploader info and screenshots, then asks the activity-scoped
 * UpResourceDetailsVM for related apps. observe renders that list through RecommendCommonAdapter,
 * capped at four rows until C is tapped, and shows a dialog whenever the view model reports a
 * successful transfer. Download events from the base class go to the same adapter. Click handlers
 * open the report, permission, privacy, version history and upload-picker screens, using the
 * appInfo kept from lazyInit.
 */
package com.torvenix.upcloud.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppPermissionsInformationActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.ext.setupLinearLayout
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.TextLineUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.view.dialog.OnButtonClickCallback
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.torvenix.upcloud.R
import com.torvenix.upcloud.databinding.FragmentUpIntroductionBinding
import com.torvenix.upcloud.ui.MainPickerActivity
import com.torvenix.upcloud.ui.adapter.RecommendCommonAdapter
import com.torvenix.upcloud.viewModel.UpResourceDetailsVM
import app.config.AppConfig
import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import util.DisplayUtils
import java.io.Serializable
import java.util.ArrayList

class UpIntroductionFragment : BaseObserverLazyFragment<FragmentUpIntroductionBinding>() {

    /**
     * Set in lazyInit and read later by openUploadPicker, so the picker is filled from the
     * resource that was loaded.
     */
    private var appInfo: AppInfoEntity? = null
    /**
     * Derived in lazyInit by converting the app id to Int and back to text, then handed to
     * getSameApp.
     */
    private var appId: String? = null

    /**
     * Scoped to the host activity, so sameAppListLD and unloadingSuccessLD are shared with
     * anything else in that activity that uses the same view model.
     */
    private val viewModel by activityViewModels<UpResourceDetailsVM>()

    private val mAdapter by lazy {
        RecommendCommonAdapter()
    }

    /**
     * reminderState flips between spreadState and shrinkUpState on each tap of H; it starts as
     * shrinkUpState, the collapsed state.
     */
    private val spreadState = 2  //展开
    private var reminderState = 1 //收起
    private val shrinkUpState = 1 //收起

    companion object {
        /**
         * Stores the possibly null entity under the same "gameInfo" key that lazyInit reads back.
         */
        fun newInstance(gameInfo: GameInfoEntity?): UpIntroductionFragment =
            UpIntroductionFragment().putFragmentArguments {
                putSerializable("gameInfo", gameInfo)
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_up_introduction

    /**
     * Order matters here: bindFeatures sets v's text before refreshDescriptionLines measures it,
     * so the line count reflects the loaded description. Nothing runs at all when the fragment has
     * no arguments.
     */
    override fun lazyInit() {
        arguments?.let {
            // "gameInfo" may be null in the arguments, since newInstance accepts null.
            val gameInfo = it.getSerializable("gameInfo") as GameInfoEntity?
            appInfo = gameInfo?.appInfo
            bindFeatures(gameInfo?.appInfo?.appDetail?.features)
            bindVersionHistory(gameInfo?.appInfo)
            bindResourceInfo(gameInfo?.appInfo)
            bindScreenshots(gameInfo?.appInfo?.appScreenshots)
            appId = gameInfo?.appInfo?.app?.id?.toInt().toString()
            val mAppId = appId
            viewModel.getSameApp(mAppId)
            refreshDescriptionLines()
        }
    }

    override fun observe() {
        // Example: seven records show the first four and make C visible; tapping C loads all seven
        // from the LiveData's current value and hides C. Four or fewer records leave C hidden, and
        // an empty or null list hides q and t.
        viewModel.sameAppListLD.observe(viewLifecycleOwner) { recordList ->
            if (!recordList.isNullOrEmpty()) {
                baseBinding?.q?.run { visibility = View.VISIBLE }
                baseBinding?.t?.run { visibility = View.VISIBLE }
                baseBinding?.t?.setupLinearLayout()
                baseBinding?.t?.adapter = mAdapter
                baseBinding?.C?.run { visibility = if (recordList.size > 4) View.VISIBLE else View.GONE }
                mAdapter.setNewInstance(recordList.take(4).toMutableList())

                /*更多*/
                baseBinding?.C?.setDebouncedClickListener {
                    viewModel.sameAppListLD.value?.let { all ->
                        mAdapter.setNewInstance(all.toMutableList())
                    }
                    baseBinding?.C?.visibility = View.GONE
                }
            } else {
                baseBinding?.q?.run { visibility = View.GONE }
                baseBinding?.t?.run { visibility = View.GONE }
            }
        }

        // Fires on each emission. The left button only dismisses the dialog, and the right one
        // navigates to the web disk route.
        viewModel.unloadingSuccessLD.observe(viewLifecycleOwner){
            context?.let { mContext ->
                BmDialogs.showTwoButtonDialog(
                    mContext,
                    getString(R.string.transfer_successful),
                    getString(R.string.introduction_transfer_storage),
                    getString(R.string.cancel),
                    getString(R.string.go_check_out),
                    object : OnButtonClickCallback {
                        override fun onLeftButtonClicked() {
                        }

                        override fun onRightButtonClicked() {
                            // 去看看: the web disk that the resource was saved to
                            ARouterUtils.navigate(AppGlobals.ActivityRoutes.MY_WEB_DISK_ACTIVITY, mContext)
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * The event must be an AppInfo or null, because the unchecked cast throws for any other type;
     * the adapter receives it to refresh download status.
     */
    override fun handleExcption(event: Any?) {
        mAdapter.updateDownloadStatus(event as AppInfo?)
    }

    override fun handleAppDelete(event: Any?) {
        mAdapter.updateDownloadStatus(event as AppInfo?)
    }

    /**
     * Progress is forwarded to the adapter, and this method always returns 0.
     */
    override fun updateProgress(event: Any?): Int {
        mAdapter.updateDownloadProgress(event as AppInfo?)
        return 0
    }

    /*资源简介*/
    private fun bindResourceInfo(appInfo: AppInfoEntity?) {
        // When the uploader is known, E shows their nickname through the up_source HTML string. n
        // becomes visible only if a cached system user exists and its id equals the uploader's
        // userId. Without an uploader, E is hidden and n keeps its current visibility.
        appInfo?.userDetail?.let { user ->
            baseBinding?.E?.text = CommonUtils.htmlToSpanned(
                getString(R.string.up_source, user.nickname)
            )
            baseBinding?.E?.visibility = View.VISIBLE
            val systemUser = SystemUserCache.getSystemUserCache()
            if (systemUser != null && user.userId == systemUser.id) {
                baseBinding?.n?.visibility = View.VISIBLE
            } else {
                baseBinding?.n?.visibility = View.GONE
            }
        } ?: kotlin.run {
            baseBinding?.E?.run { visibility = View.GONE }
        }
        // A null or empty URL, or a null appInfo, hides z.
        if (appInfo?.appDetail?.privacyPolicyUrl.isNullOrEmpty()) baseBinding?.z?.visibility = View.GONE else baseBinding?.z?.visibility = View.VISIBLE
        // y shows only when the package has at least one permission entry.
        if(appInfo?.androidPackagePermissions.isNullOrEmpty()) baseBinding?.y?.visibility = View.GONE else baseBinding?.y?.visibility = View.VISIBLE
        /*编辑*/
        baseBinding?.n?.run {
            // When the check_pending_review flag is set, the user must confirm in a dialog before
            // openUploadPicker runs; otherwise the picker opens directly.
            this.setDebouncedClickListener {
                this@UpIntroductionFragment.context?.let {
                    if (ConfigManager.getBoolean("check_pending_review")) {
                        BmDialogs.showTwoButtonDialog(
                            it,
                            "温馨提醒",
                            "该资源在待审核中，重新编辑将会取消审核.",
                            "取消",
                            "确定",
                            object : OnButtonClickCallback {
                                override fun onLeftButtonClicked() {
                                }

                                override fun onRightButtonClicked() {
                                    openUploadPicker()
                                }
                            }
                        ).show()
                    } else {
                        openUploadPicker()
                    }
                }
            }
        }
        /** 举报 */
        baseBinding?.p?.setDebouncedClickListener {
            // The report screen opens only when there is a context, an androidPackage and a
            // non-null app; if any of them is missing, the tap does nothing. targetUserId is taken
            // from AppConfig.platformCode, not from the uploader.
            if (context == null) return@setDebouncedClickListener
            val gameInfo = appInfo?.app
            val gamePackage = appInfo?.androidPackage ?: return@setDebouncedClickListener
            if (gameInfo != null) {
                val intent = Intent(activity, AppReportActivity::class.java).apply {
                    putExtra("gameIcon", gameInfo.icon)
                    putExtra("gameName", gameInfo.name)
                    putExtra("gameDownloads", appInfo?.appCount?.downloadNum)
                    putExtra("gameSize", gamePackage.sizeStr)
                    putExtra("targetId", gameInfo.id.toLong())
                    val user = SystemUserCache.getSystemUserCache()
                    putExtra("userId", user?.id)
                    putExtra("targetUserId", AppConfig.platformCode.toLong())
                }
                startActivity(intent)
            }
        }

        baseBinding?.z?.setDebouncedClickListener {
            // 隐私政策
            val url = appInfo?.appDetail?.privacyPolicyUrl
            if (!url.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        // The list is cast to an ArrayList of Parcelable, so the cast succeeds only if it is an
        // ArrayList whose elements are Parcelable.
        baseBinding?.y?.setDebouncedClickListener {
            /* 权限列表 */
            startActivity(Intent(context, AppPermissionsInformationActivity::class.java).putParcelableArrayListExtra("permissions", appInfo?.androidPackagePermissions as ArrayList<out Parcelable>?))
        }


        /*展开收起*/
        baseBinding?.H?.setDebouncedClickListener {
            // reminderState starts as shrinkUpState, so the first tap expands: v gets unlimited
            // lines and H reads put_it_away. The next tap restores AppConfig.cacheLevel lines and
            // view_all. The END ellipsis set in limitTextLines stays on v throughout.
            if (this.reminderState == spreadState) {  //展开
                baseBinding?.v?.maxLines = AppConfig.cacheLevel;
                baseBinding?.v?.requestLayout();
                reminderState = shrinkUpState
                baseBinding?.H?.text = getString(com.torvenix.pellanix.appcenter.R.string.view_all);
            } else {
                baseBinding?.v?.maxLines = Int.MAX_VALUE;
                baseBinding?.v?.requestLayout();
                reminderState = spreadState
                baseBinding?.H?.text = getString(com.torvenix.pellanix.appcenter.R.string.put_it_away);
            }
        }
    }

    /*特征*/
    private fun bindFeatures(detailFeatures: String?) {
        // Only an empty string takes this branch. A null features value falls to the else branch
        // and shows empty text. In the else branch, newlines are turned into <br/> tags before the
        // HTML conversion, so line breaks are kept.
        if (detailFeatures?.isEmpty() == true) {
            baseBinding?.F?.text = getString(R.string.warm_prompt)
            baseBinding?.v?.visibility = View.GONE
            // A cached game_remind text takes precedence over the default resource string in both
            // branches; in the else branch it also gets a 温馨提示 prefix.
            if (!TextUtils.isEmpty(CacheUtils.getString("game_remind"))) {
                baseBinding?.A?.text = CacheUtils.getString("game_remind")
            } else {
                baseBinding?.A?.text = getString(R.string.game_details_upload_contact)
            }

        } else {
            context?.let { mContext ->
                val detailFeaturesNew = detailFeatures?.replace("\n", "<br/>") ?: ""
                baseBinding?.v?.text = CommonUtils.htmlToSpanned(detailFeaturesNew)
            }
            baseBinding?.v?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(CacheUtils.getString("game_remind"))) {
                baseBinding?.A?.text = "温馨提示：${CacheUtils.getString("game_remind")}"
            } else {
                baseBinding?.A?.text = getString(R.string.game_details_upload_tips)
            }
        }
    }

    /*版本史*/
    @SuppressLint("SetTextI18n")
    private fun bindVersionHistory(appInfo: AppInfoEntity?) {
        val versionRecords = appInfo?.appVersionRecords
        // The section is hidden when there are no records or when the record count equals
        // AppConfig.layoutStyle. Otherwise only the first record is shown.
        if (versionRecords.isNullOrEmpty() || (appInfo != null && appInfo.appVersionRecords?.size == AppConfig.layoutStyle)) {
            baseBinding?.s?.visibility = View.GONE
        } else {
            baseBinding?.s?.visibility = View.VISIBLE
            baseBinding?.x?.let {
                it.text = "版本${versionRecords.get(0).version}"
            }
            versionRecords.get(0)?.let {
                if (!it.publishTime.isNullOrEmpty()) {
                    baseBinding?.w?.let { w ->
                        w.text = it.publishTime?.split(" ")?.get(0)
                    }
                    baseBinding?.w?.visibility = View.VISIBLE
                } else {
                    baseBinding?.w?.visibility = View.GONE
                }
            }
            if (TextUtils.isEmpty(versionRecords.get(0).content)) {
                baseBinding?.G?.visibility = View.GONE
            } else {
                baseBinding?.G?.run { setContent(versionRecords.get(0).content) }
                baseBinding?.G?.visibility = View.VISIBLE
            }
        }

        /*查看版本记录页面*/
        baseBinding?.D?.setDebouncedClickListener {
            startActivity(Intent(context, RecentUpdatesActivity::class.java)
                    .putExtra("versionRecords", appInfo?.appVersionRecords as Serializable)
                    .putExtra("startMode", appInfo?.app?.startMode)
                    .putExtra("jumpUrl", appInfo?.jumpUrl)
            )
        }
    }

    private fun bindScreenshots(imgUrls: List<AppScreenshotsEntity>?) {
        // Only the first screenshot's URL decides the orientation used for all of them.
        if (!imgUrls.isNullOrEmpty()) {
            context?.let {
                val lp = LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // o gets fresh MATCH_PARENT by WRAP_CONTENT params with a dp_16 top margin,
                // replacing whatever params it had.
                lp.topMargin = this.resources.getDimensionPixelOffset(R.dimen.dp_16)
                baseBinding?.o?.layoutParams = lp
                applyScreenshotLayout(imgUrls, imgUrls[0].url)
            }
        } else {
            baseBinding?.o?.visibility = View.GONE
        }
    }

    private fun applyScreenshotLayout(
        imgUrls: List<AppScreenshotsEntity>,
        imgUrl: String?
    ) {
        val activity = activity as FragmentActivity?
        if (activity != null && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(activity)
                .asBitmap()
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        val bitmap = resource
                        val bmp_width = bitmap.width
                        val bmp_height = bitmap.height
                        // Example: a 1280 by 720 first image is wider than tall, so every cell
                        // becomes 227 by 132 dp. A square image is not wider than tall, so it
                        // counts as portrait and gets 132 by 227 dp.
                        if (bmp_width > bmp_height) {
                            addScreenshotViews(imgUrls, true)
                        } else {
                            addScreenshotViews(imgUrls, false)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    private fun addScreenshotViews(
        imgUrls: List<AppScreenshotsEntity>,
        isHorizontal: Boolean
    ) {
        val context = context ?: return
        // urls keeps one entry per screenshot, with "" for a null URL, so each child's index
        // matches its position in the viewer's list.
        val urls: MutableList<String> = java.util.ArrayList()
        for (i in imgUrls.indices) {
            urls.add(imgUrls[i].url ?: "")
            val img = ImageView(context)
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            // A null URL gets a plain placeholder drawable, but its cell is still added, which
            // keeps the indexes aligned.
            if (imgUrls[i].url != null) {
                ImageLoader.loadImage(activity, imgUrls[i].url, img, 10)
            } else {
                img.setImageResource(R.drawable.icon_color_f4f4f4)
            }
            if (isHorizontal) {
                img.layoutParams = LinearLayoutCompat.LayoutParams(
                    DensityUtils.dpToPx(context, 227f),
                    DensityUtils.dpToPx(context, 132f)
                )
            } else if (!isHorizontal) {
                img.layoutParams = LinearLayoutCompat.LayoutParams(
                    DensityUtils.dpToPx(context, 132f),
                    DensityUtils.dpToPx(context, 227f)
                )
            }
            baseBinding?.r?.addView(img)
            val container = baseBinding?.r
            val currentView = container?.getChildAt(i)
            // The tag lookup through getChildAt(i) assumes r had no children before this call;
            // otherwise index i would point at an older view.
            currentView?.tag = Integer.valueOf(i)
            baseBinding?.r?.getChildAt(i)?.setOnClickListener { v ->
                val index = v.tag as Int
                // img is a new val in each iteration and the lambda captures it, so the viewer
                // gets the tapped cell's own ImageView and opens at its index.
                BmDialogs.showImageViewer(
                    context, img, index, urls, { _, _ -> },
                    XppImageLoader()
                ).show()
            }
        }
    }

    /**
     * Collapses v to AppConfig.cacheLevel lines when its text needs more than that at the
     * estimated width.
     */
    private fun refreshDescriptionLines() {
        val contentWidth = getContentWidth()
        limitTextLines(contentWidth, baseBinding?.v, baseBinding?.H, AppConfig.cacheLevel)
    }


    /**
     * Returns the screen width in pixels minus 30 dp; for example, 1080 px at density 3 gives 1080
     * - 90 = 990. Without an activity it returns the fixed 360.
     */
    private fun getContentWidth(): Int {
        val activity = activity
        if (activity != null) {
            val wm = activity.windowManager as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels - DisplayUtils.dpToPx(activity, 30f)
        }
        return 360
    }

    private fun limitTextLines(
        contentWidth: Int,
        mProductDesc: TextView?,
        mViewAll: TextView?,
        setLine: Int
    ) {
        // If the text fits within setLine lines, the toggle is hidden and v's limits are left
        // untouched. Otherwise v ends with an ellipsis after setLine lines and the toggle is
        // shown.
        if (mProductDesc == null) return
        if (TextLineUtils.getLineCount(mProductDesc, contentWidth) <= setLine) {
            mViewAll?.visibility = View.GONE
            return
        }
        mProductDesc.also {
            it.ellipsize = TextUtils.TruncateAt.END
            it.maxLines =setLine
        }
        mViewAll?.visibility = View.VISIBLE
    }


    /**
     * Builds an AppWebDiskInfo prefilled from appInfo and passes it to MainPickerActivity together
     * with the extraUpdate extra and sizeStr. A missing id or size defaults to 0, and null
     * screenshot URLs become empty strings.
     */
    private fun openUploadPicker() {
        val intent = Intent(context, MainPickerActivity::class.java)
        intent.putExtra("extraUpdate", AppConfig.platformCode)
        // 添加图片路径
        val localImgPaths = mutableListOf<String>()
        appInfo?.appScreenshots?.let { screenshots ->
            screenshots.map { localImgPath -> localImgPath.url ?: "" }
                .toCollection(localImgPaths)
        }
        val uploadEntity = AppWebDiskInfo().apply {
            appId = this@UpIntroductionFragment.appInfo?.app?.id?.toLong() ?: 0L
            uploadImgIcon = this@UpIntroductionFragment.appInfo?.app?.icon
            name =  this@UpIntroductionFragment.appInfo?.app?.name
            etName = this@UpIntroductionFragment.appInfo?.app?.name
            version = this@UpIntroductionFragment.appInfo?.androidPackage?.version
            versionCode = this@UpIntroductionFragment.appInfo?.androidPackage?.versionCode
            features =  this@UpIntroductionFragment.appInfo?.appDetail?.features
            packageName =  this@UpIntroductionFragment.appInfo?.androidPackage?.packageName
            size =  this@UpIntroductionFragment.appInfo?.androidPackage?.size?:0
            this.localImgPaths = localImgPaths
        }
        intent.putExtra("extraObject", uploadEntity)
        intent.putExtra("sizeStr", this@UpIntroductionFragment.appInfo?.androidPackage?.sizeStr)
        startActivity(intent)
    }

}
