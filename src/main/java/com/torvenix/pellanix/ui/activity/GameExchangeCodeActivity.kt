/*
 * Shows a game's gift exchange code next to the game's info card and a download button. initView
 * reads the "appInfo" and "giftInfo" intent extras and binds each one. It then wires click streams
 * that are throttled to one tap every two seconds, and sets the first button label. Later download
 * updates come in through updateProgress from the base activity. Only updates for this page's app
 * id change the button text. The appInfo property builds a new AppInfo from appInfoEntity every
 * time it is read, so downloadApp and setAppStatus always work on a freshly built object.
 */
package com.torvenix.pellanix.ui.activity

import abi.AbiUtils
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import event.AppInfoEvent
import com.torvenix.pellanix.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBinding
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.downframework.utils.BuildAppInfoBiz
import app.config.AppConfig
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import event.ActivityDestroyEvent
import com.jakewharton.rxbinding2.view.RxView

class GameExchangeCodeActivity : BaseObserverFragmentActivity<ActivityGameExchangeCodeBinding>() {
    /**
     * Assigned once in initView from the "appInfo" extra. The click handlers, updateProgress and
     * the appInfo getter all read it.
     */
    private var appInfoEntity: AppInfoEntity? = null
    /**
     * Stays null until bindGiftInfo runs. onCopyClick copies whatever this holds at the time of
     * the tap.
     */
    private var cdk: String? = null

    override fun getLayoutId(): Int = R.layout.activity_game_exchange_code

    override fun getClassName(): String = getString(R.string.bm_free_activity_page)

    override fun initView() {
        initActionBar()

        appInfoEntity = intent.getSerializableExtra("appInfo") as AppInfoEntity
        if (ObjectUtils.isNotEmpty(appInfoEntity)) {
            bindAppInfo(appInfoEntity)
        }

        val giftInfoEntity = intent.getSerializableExtra("giftInfo") as GiftInfoEntity
        if (ObjectUtils.isNotEmpty(giftInfoEntity)) {
            bindGiftInfo(giftInfoEntity)
        }

        // These calls must run after appInfoEntity is assigned above, because setAppStatus reads
        // it through the appInfo getter.
        onClick()
        setAppStatus()
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is posted after super.onDestroy(), so subscribers hear about it only once the
        // base class has torn down.
        EventBus.getDefault().post(ActivityDestroyEvent())
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bm_free_activity_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        binding?.tvCopy?.let {
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(::onCopyClick)
        }

        binding?.tvDownload?.let {
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(::onDownloadClick)
        }

        binding?.includeInfo?.ivAppIcon?.let {
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(::onIconClick)
        }
    }

    /**
     * The code is copied as plain text with a null label, and a confirmation toast follows.
     */
    private fun onCopyClick(unit: Any) {
        val mMyClipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, cdk)
        mMyClipBoard.setPrimaryClip(clip)
        ToastUtils.show(this, "复制成功~")
    }

    private fun onDownloadClick(unit: Any) {
        if (ObjectUtils.isNotEmpty(appInfoEntity)) {
            downloadApp()
        }
    }

    /**
     * Opens the app's jumpUrl through PageJumpUtil, passing the app id under "appId". If the id is
     * null, toString() passes the text "null".
     */
    private fun onIconClick(unit: Any) {
        if (ObjectUtils.isNotEmpty(appInfoEntity)) {
            val bundle = Bundle()
            bundle.putString("appId", appInfoEntity?.app?.id.toString())
            PageJumpUtil.jump(this, appInfoEntity?.app?.jumpUrl, bundle)
        }
    }

    /**
     * Each read of appInfo builds a new object, so the emptiness check and info below are two
     * separate builds.
     */
    fun downloadApp() {
        if (ObjectUtils.isEmpty(appInfo)) {
            return
        }
        val info = appInfo

        // Marked as installed, but the package is no longer on the device
        if (info != null && info.appstatus == 2 && !AppInstallUtils.isInstalled(this, info.apppackagename)) {
            ToastUtils.show(this, "发现您已经卸载该应用，请重新安装")
            // Status 0 is stored and an AppInfoEvent is posted so listeners refresh. No download
            // starts, and the user has to tap again.
            info.setAppstatus(0)
            EventBus.getDefault().post(AppInfoEvent(info))
            return
        }
        BuildAppInfoBiz.startAppDownload(this, info, true)
    }

    /**
     * Name and icon are set only when app is present. Corner marks, tags and keywords are bound
     * even when it is null.
     */
    fun bindAppInfo(appInfoEntity: AppInfoEntity?) {
        if (appInfoEntity?.app != null) {
            binding?.includeInfo?.tvAppName?.text = appInfoEntity.app?.name
            binding?.includeInfo?.ivAppIcon?.setIconImage(appInfoEntity.app?.icon)
        }

        binding?.includeInfo?.ivAppIcon?.setTagImage(appInfoEntity?.appCornerMarks)
        val sizeStr = appInfoEntity?.androidPackage?.sizeStr
        binding?.includeInfo?.tvTagsName?.let { bindTags(appInfoEntity?.tags, it, sizeStr) }
        binding?.includeInfo?.llAppKeyWords?.let { bindKeywordsLayout(appInfoEntity, it) }
    }

    /**
     * The container is shown only when the keyword list exists and has at least one entry.
     */
    fun bindKeywordsLayout(appInfoEntity: AppInfoEntity?, keywordsContainer: LinearLayout) {
        val keywords = appInfoEntity?.appKeywords
        if (keywords != null && keywords.isNotEmpty()) {
            keywordsContainer.visibility = View.VISIBLE
            bindKeywords(keywords, keywordsContainer)
        } else {
            keywordsContainer.visibility = View.GONE
        }
    }

    /**
     * No views are added here. The container's existing children are reused, and every one of them
     * must be a TextView because of the cast. Child i shows keyword i, and surplus children are
     * hidden. With 3 children and 2 keywords, children 0 and 1 show words and child 2 is hidden. A
     * blank word also hides its view, and keywords beyond childCount are dropped.
     */
    private fun bindKeywords(keywords: List<AppKeywordsEntity>?, keywordsContainer: LinearLayout) {
        if (keywords == null || keywords.isEmpty()) {
            return
        }

        val size = keywords.size
        val count = keywordsContainer.childCount
        for (i in 0 until count) {
            val textView = keywordsContainer.getChildAt(i) as TextView
            if (i < size) {
                textView.visibility = View.VISIBLE
                val str = keywords[i].word
                if (!TextUtils.isEmpty(str)) {
                    textView.text = str
                } else {
                    textView.visibility = View.GONE
                }
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * cdk is kept for the copy button. The format strings fill the code and instructions text, and
     * then the four gift views are made visible.
     */
    private fun bindGiftInfo(giftInfoEntity: GiftInfoEntity) {
        cdk = giftInfoEntity.cdk
        binding?.tvGiftName?.text = giftInfoEntity.name
        binding?.tvExchangeCode?.text = String.format(getString(R.string.gift_exchange_code), giftInfoEntity.cdk)
        binding?.tvInstructions?.text = String.format(getString(R.string.gift_instructions), giftInfoEntity.instructions)

        binding?.tvGiftName?.visibility = View.VISIBLE
        binding?.tvExchangeCode?.visibility = View.VISIBLE
        binding?.tvCopy?.visibility = View.VISIBLE
        binding?.tvInstructions?.visibility = View.VISIBLE
    }

    /**
     * 绑定分类、标签集合
     */
    private fun bindTags(tags: List<TagsEntity>?, tagsView: TextView, sizeStr: String?) {
        val spannableStringBuilder = StringBuilder()
        // Only the first two tag names are used, joined by " · " and followed by two spaces before
        // the size. For example, tags [RPG, Action, Online] with size "1.2G" give "RPG · Action
        // 1.2G".
        if (tags?.isNotEmpty() == true) {
            val count = tags.size
            for (i in 0 until count) {
                if (i != 0) {
                    if (i == 1) {
                        spannableStringBuilder.append(" \u00b7 ")
                        spannableStringBuilder.append(tags[i].name)
                    }
                } else {
                    spannableStringBuilder.append(tags[0].name)
                }
            }
            spannableStringBuilder.append("  ")
        }
        // A game without a size shows the tags alone.
        tagsView.text = spannableStringBuilder.append(sizeStr ?: "").toString()
    }

    /**
     * The cast assumes the base class always passes an AppInfo. The button changes only when the
     * appid matches this page's app, and super's result is returned either way.
     */
    override fun updateProgress(obj: Any): Int {
        val info = obj as AppInfo
        val appId = appInfoEntity?.app?.id
        if (appId != null && info.appid == appId) {
            updateButtonText(info)
        }
        return super.updateProgress(obj)
    }

    /**
     * appstatus is checked first: 1 shows installing and 2 shows launch. Any other status falls
     * through to the download state. For example, state 2 with progress 45 shows "45%". An
     * unlisted state leaves the current label unchanged.
     */
    private fun updateButtonText(info: AppInfo?) {
        if (info == null) {
            return
        }

        when (info.appstatus) {
            1 -> setButtonText("安装中")
            2 -> setButtonText("启动")
            else -> {
                when (info.state) {
                    -1, 8 -> setButtonText("下载游戏")
                    0 -> setButtonText("等待")
                    2 -> setButtonText(info.progress.toString() + "%")
                    1 -> setButtonText("暂停")
                    3, 6 -> setButtonText("重试")
                    4 -> setButtonText("继续")
                    5 -> setButtonText("安装")
                    7 -> setButtonText("更新游戏")
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The label is taken from a freshly built appInfo, so it reflects the status at the moment of
     * the call.
     */
    fun setAppStatus() {
        updateButtonText(appInfo)
    }

    fun setButtonText(text: String) {
        binding?.tvDownload?.text = text
    }

    /**
     * When both androidPackage and app are non-empty, the package and app fields are copied into a
     * DownloadInfo and converted with AppDownloadUtils. The result is then passed to
     * GetAppListUtils.updateAppStatus together with whether the package is installed in the
     * sandbox. Otherwise a blank AppInfo is returned.
     */
    private val appInfo: AppInfo?
        get() {
            if (ObjectUtils.isNotEmpty(appInfoEntity?.androidPackage) &&
                ObjectUtils.isNotEmpty(appInfoEntity?.app)
            ) {
                val appInfo: AppInfo? = appInfoEntity?.app?.let { app ->
                    AppDownloadUtils.buildAppInfoFromListInfo(
                        DownloadInfo().apply {
                            setListInfo(appInfoEntity?.androidPackage)
                            setAppName(app.name)
                            setMasterName(app.masterName)
                            setNameSuffix(app.nameSuffix)
                            setIcon(app.icon)
                            // Corner mark URLs are joined with commas, so marks "a" and "b" give
                            // "a,b". A null corner mark list gives null.
                            setGameCornerMarkers(appInfoEntity?.appCornerMarks?.joinToString(",") { it.cornerMarkUrl })
                            setStartMode(app.startMode)
                            setCategoryId(app.categoryId)
                            setAntiAddictionGameFlag(app.antiAddictionGameFlag)
                            // The sign is "4" when either speedMode or startMode equals
                            // AppConfig.layoutStyle, and "0" otherwise.
                            setSign(if (app.speedMode == AppConfig.layoutStyle || app.startMode == AppConfig.layoutStyle) "4" else "0")
                            setSecondPlay(app.supportSecondPlay)
                            // The appDetail flags from here down default to 0 when appDetail or
                            // the field is null.
                            setNeedNetwork(appInfoEntity?.appDetail?.outageNetworkStart ?: 0)
                            setOverseasGame(appInfoEntity?.appDetail?.needGoogleFramework ?: 0)
                            setFrameworkSign(appInfoEntity?.appDetail?.frameworkSign ?: 0)
                            setGameAgeAppropriate(app.ageRating)
                            setSandboxLocalImport(
                                appInfoEntity?.appDetail?.sandboxLocalImport ?: 0
                            )
                            setOpenFloatBall(appInfoEntity?.appDetail?.openFloatBall ?: 0)
                        }
                    )
                }
                GetAppListUtils.updateAppStatus(
                    this,
                    appInfo,
                    AbiUtils.isInstalledInSandbox(appInfoEntity?.androidPackage?.packageName)
                )
                return appInfo
            }
            return AppInfo()
        }
}
