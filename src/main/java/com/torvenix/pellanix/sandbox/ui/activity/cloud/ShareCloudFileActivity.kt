/*
 * Lets the user share one of their cloud saves for the game passed in the launching intent, with a
 * title, a description and one screenshot. initView reads the intent extras, sets up the install
 * button and click listeners, and registers for EventBus download events. loadData prepares
 * uploads through mSandboxAliyunOssVM, and each onResume re-queries the user's saves;
 * queryDowloadCloudInfo then switches the page between an install state and the share form. commit
 * validates input and uploads the first screenshot, uploadImg passes the returned address to
 * mSandboxCloudVM.shareCloudFile, and the result arrives through the shareCloudFileData observer
 * set in initActionBar, which opens the share list.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ShareCloudFileActivityBinding
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.vm.SandboxAliyunOssVM
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils as ToastUtil
import com.torvenix.pellanix.basecommons.utils.AboutLinks as AppNameUtil
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import app.config.AppConfig
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.pellanix.download.utils.SystemUserCache
import event.AppInfoEvent
import event.ProgressEvent
import com.torvenix.downframework.utils.AppInstallUtils as PackageUtils
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppStatusUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 分享云存档
 */
class ShareCloudFileActivity : BmBaseActivity<ShareCloudFileActivityBinding>() {

    /**
     * Both view models are assigned in initViewModel; mSandboxCloudVM must be set before
     * initActionBar runs, or the share result is never observed.
     */
    var mSandboxCloudVM: SandboxCloudVM? = null
    var mSandboxAliyunOssVM: SandboxAliyunOssVM? = null
    /**
     * Latest save list from queryDowloadCloudInfo; commit does nothing while this is still null,
     * for example before the first onResume query returns.
     */
    private var cloudEntity: List<MyCloudFileEntity>? = null
    private var cloudAppInfoBean: AppInfoEntity? = null
    /**
     * The save being shared, first from the intent, then replaced by whatever MyCloudFileActivity
     * returns.
     */
    private var cloudFileEntity: MyCloudFileEntity? = null
    /**
     * Local screenshot paths from the picker; commit uploads only the first entry.
     */
    var pathList = arrayListOf<String>()
    /**
     * title and explain are kept as fields because uploadImg reads them later, after the
     * asynchronous screenshot upload returns.
     */
    var title: String? = null
    var explain: String? = null
    /**
     * Snapshot taken once in initView; the install button compares it with a freshly built status
     * on each click.
     */
    private var isModInstalled = false

    companion object {
        /**
         * Request code for the save picker; onActivityResult forwards every other code to the
         * screenshot picker.
         */
        const val RESULT_MY_CLOUD = 10001
    }

    override fun getClassName(): String? {
        return getString(R.string.bm_share_archive_page)
    }

    override fun getLayoutId(): Int? {
        return R.layout.share_cloud_file_activity
    }

    override fun initView() {
        // Registered before anything else so onEvent receives progress events for the whole
        // lifetime; onDestroy balances it.
        EventBus.getDefault().register(this)
        initPhotoPicker()
        if (intent != null) {
            cloudAppInfoBean = intent.getSerializableExtra("CloudAppInfoBean") as AppInfoEntity
            cloudFileEntity = intent.getParcelableExtra<MyCloudFileEntity>("MyCloudFileEntity")
        }
        if (cloudAppInfoBean != null && cloudAppInfoBean?.app != null) {
            if (cloudAppInfoBean?.androidPackage != null) {
                binding?.btShareDown?.setDownString(getString(R.string.install_game_to_mod))
                // A zero appId is filled from app.id, e.g. app.id 123 gives appId 123, and a null
                // app.id leaves 0.
                if (cloudAppInfoBean?.androidPackage?.appId == 0) {
                    cloudAppInfoBean?.androidPackage?.appId = cloudAppInfoBean?.app?.id?.toInt() ?: 0
                }
                val appInfo: AppInfo = buildAppInfo()
                // The MOD install check wins: if it reports the package, status becomes 2;
                // otherwise a normal device install sets 0; if neither, the builder's status
                // stays.
                val infoAppInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename)
                val appInstalled = PackageUtils.isInstalled(this, appInfo.apppackagename)
                if (infoAppInstalled) {
                    appInfo.appstatus = 2
                } else {
                    if (appInstalled) {
                        appInfo.appstatus = 0
                    }
                }
                binding?.btShareDown?.updateProgress(appInfo.progress)
                binding?.btShareDown?.updateStatus(appInfo)

                binding?.ivAppIcon?.setIconImage(cloudAppInfoBean?.app?.icon)
                // Corner marks are applied only for a non-empty list.
                if (cloudAppInfoBean?.appCornerMarks?.let { it.size > 0 } == true) {
                    binding?.ivAppIcon?.setTagImage(cloudAppInfoBean?.appCornerMarks)
                }
                binding?.tvFileName?.text = cloudAppInfoBean?.app?.name
                isModInstalled =
                    MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean?.androidPackage?.packageName)
            }
        }

        initActionBar()
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed-state background.
        binding?.tvAgreementContent?.text = getAgreementSpannable()
        binding?.tvAgreementContent?.highlightColor = Color.TRANSPARENT
        binding?.tvAgreementContent?.movementMethod = LinkMovementMethod.getInstance()
        binding?.btShareDown?.setDebouncedClickListener {
            // Same null checks as initView, repeated because the click can happen when the extras
            // were missing.
            if (cloudAppInfoBean == null || cloudAppInfoBean?.app == null || cloudAppInfoBean?.androidPackage == null) {
                ToastUtil.show(this, getString(R.string.data_error_refresh))
                return@setDebouncedClickListener
            } else {
                // Rebuilt on every click, so the status checked below is the builder's value, not
                // the one adjusted in initView.
                val appInfo = buildAppInfo()

                // Status 2 while the initView snapshot says no MOD install: the user is told to
                // reinstall, the status is reset to 0 and posted as a sticky AppInfoEvent, and no
                // download starts.
                if (appInfo.appstatus == 2 && !isModInstalled) {
                    ToastUtil.show(this, "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault().postSticky(AppInfoEvent(appInfo))
                    return@setDebouncedClickListener
                } else {
                    // Downloads start only with write-storage permission; otherwise a settings
                    // dialog opens with request code 125.
                    if (EasyPermissions.hasPermissions(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        AppDownloadUtils.startDownloadTask(this, appInfo, binding?.btShareDown, null)
                    } else {
                        AppSettingsDialog.Builder(this)
                            .setTitle(getString(R.string.permission_requirements))
                            .setRationale(getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getString(R.string.setting))
                            .setNegativeButton(getString(R.string.no))
                            .setRequestCode(125)
                            .build().show()
                    }
                }
            }
        }
        // 3000 ms debounce; the same agreement check guards the action bar "发布" title added in
        // queryDowloadCloudInfo.
        binding?.btShareCommit?.setDebouncedClickListener(3000) {
            if (binding?.cbAgreeService?.isChecked == true) {
                commit()
            } else {
                ToastUtil.show(this, "分享存档需阅读并同意星河助手分享内容协议")
            }
        }
        binding?.tvTips?.setDebouncedClickListener(2000) {
            val intent = Intent(this, MyCloudFileShareActivity::class.java)
            startActivity(intent)
        }
        // Opens the save picker in jump_type 1 with the current save id; the chosen save comes
        // back in onActivityResult.
        binding?.tvFileChange?.setDebouncedClickListener(2000) {
            val intent = Intent(this, MyCloudFileActivity::class.java)
            intent.putExtra("CloudAppInfoBean", cloudAppInfoBean)
            intent.putExtra("jump_type", 1)
            intent.putExtra("cloudID", cloudFileEntity?.id)
            startActivityForResult(intent, RESULT_MY_CLOUD)
        }
    }

    /** The game's download record, built from the app the page was opened with (a MOD install). */
    private fun buildAppInfo(): AppInfo =
        BuildAppInfoBiz.buildEntityAppInfo(cloudAppInfoBean?.androidPackage, cloudAppInfoBean?.app?.name, cloudAppInfoBean?.app?.icon, 1).apply {
            // Copies the extra app fields onto the built record; each null numeric field becomes
            // 0.
            masterName = cloudAppInfoBean?.app?.masterName
            nameSuffix = cloudAppInfoBean?.app?.nameSuffix
            categoryId = cloudAppInfoBean?.app?.categoryId ?: 0
            antiAddictionGameFlag = cloudAppInfoBean?.app?.antiAddictionGameFlag ?: 0
            secondPlay = cloudAppInfoBean?.app?.supportSecondPlay ?: 0
            frameworkSign = cloudAppInfoBean?.appDetail?.frameworkSign ?: 0
        }

    /**
     * 分享
     */
    private fun commit() {
        // Returns silently without a toast when the save list, the app or the selected save is
        // missing.
        if (cloudEntity == null || cloudAppInfoBean == null || cloudAppInfoBean?.app == null || cloudFileEntity == null) return

        // The trim predicate it <= ' ' strips spaces and control characters from both ends, so a
        // title of only spaces counts as empty.
        title = binding?.etTitle?.text.toString().trim { it <= ' ' }

        explain = binding?.etExamineExplain?.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(this, "请填写标题")
            return
        }
        if (TextUtils.isEmpty(explain)) {
            ToastUtil.show(this, "请填写存档描述")
            return
        }
        pathList = binding?.idShareScreenshot?.photos ?: arrayListOf()

        if (pathList.size <= 0) {
            ToastUtil.show(this, "请选择截图")
            return
        }
        // The dialog stays up until onUploadImgFailure or shareCloudFile closes it.
        showProgressDialog(getString(R.string.loading), true)
        mSandboxAliyunOssVM?.uploadArchiveScreenshot((pathList[0]))
        // The hasObservers check attaches the observer only once, so repeated commits don't stack
        // handlers; an empty address counts as an upload failure.
        if (mSandboxAliyunOssVM?.mStrData?.hasObservers() != true) mSandboxAliyunOssVM?.mStrData?.observe(this) {
            if (TextUtils.isEmpty(it)) {
                onUploadImgFailure()
            } else {
                uploadImg(it)
            }
        }
    }

   /**
    * The prefix before the placeholder, "已阅读并同意 ", is six characters plus a space, so offset 7 is
    * where the app name starts and both spans run from there to the end.
    */
   private fun getAgreementSpannable(): SpannableString {
        val content = SpannableString(
            String.format(
                "已阅读并同意 %s分享内容协议", AppNameUtil.getAppName(this)
            )
        )
        content.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_color)),
            7, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping the coloured part opens the web view route with the app name plus share_service
        // as title and the agreement address from AppConfig.
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bun = Bundle()
                bun.putString(
                    "title",
                    AppNameUtil.getAppName(this@ShareCloudFileActivity) + getString(R.string.share_service)
                )
                bun.putString("url", AppConfig.cloudArchiveAgreementUrl)
                ARouterUtils.navigate(bun, "/webModule/WebViewActivity")
            }

            // Keeps the link coloured but not underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 7, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return content
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.bm_share_archive_page))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // Every non-null result from the share request is handled in shareCloudFile.
        mSandboxCloudVM?.let { vm ->
            vm.shareCloudFileData?.observe(this) {
                shareCloudFile(it)
            }
        }
    }

    override fun initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM::class.java)
        mSandboxAliyunOssVM = getActivityViewModel(SandboxAliyunOssVM::class.java)
    }


    private fun initPhotoPicker() {
        binding?.idShareScreenshot?.init(this, 1, null, 1)
    }

    override fun loadData() {
        // Asks for upload settings for "GAME_ARCHIVE" under the cached user's id; when they
        // arrive, initOSS prepares the same view model that commit uploads through.
        mSandboxAliyunOssVM?.getUploadInfo(SystemUserCache.getSystemUserCache()?.id.toString(), "GAME_ARCHIVE")
        mSandboxAliyunOssVM?.mGVUploadInfoData?.observe(this) { res ->
            res?.let {
                mSandboxAliyunOssVM?.initOSS(res)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the save picker's result is handled here; every other request code goes to the
        // screenshot picker.
        if (requestCode == RESULT_MY_CLOUD) {
            if (data != null) {
                // A result without the extra leaves cloudFileEntity null, after which commit
                // returns without doing anything.
                cloudFileEntity = data.getParcelableExtra("MyCloudFileEntity")
                cloudFileEntity?.let {
                    binding?.tvFileMsg?.text = "存档文件：${cloudFileEntity?.archiveName}"
                    binding?.tvFileTime?.text = cloudFileEntity?.uploadDate
                }
            }

        } else {
            binding?.idShareScreenshot?.onActivityResult(requestCode, resultCode, data)
        }
    }


    fun uploadImg(archiveScreenshot: String) {
        // Null values fall back to 0, 0L or an empty string before the share request.
        mSandboxCloudVM?.shareCloudFile(this,cloudAppInfoBean?.app?.id?.toInt() ?: 0,
            cloudFileEntity?.id ?: 0L, title ?: "", explain ?: "",
            cloudFileEntity?.identification ?: "", archiveScreenshot)
    }

    /**
     * Closes the dialog opened in commit; the form keeps its input, so the user can submit again.
     */
    fun onUploadImgFailure() {
        dismissProgressDialog()
        ToastUtil.show(this, "截图上传失败，请重新上传")
    }

    private fun shareCloudFile(it: String?) {
        dismissProgressDialog()
        // An empty or null result only closes the dialog; a non-empty one opens the share list
        // with status "0" and a success flag, then finishes this page.
        if (!TextUtils.isEmpty(it)) {
            val intent = Intent(this, MyCloudFileShareActivity::class.java)
            intent.putExtra("status", "0")
            intent.putExtra("showCommitSuccess", true)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: ProgressEvent) {
        // Assumes every ProgressEvent carries an AppInfo; the auto-install check runs before the
        // button refresh.
        val info = event.`object` as AppInfo
        autoInsatll(info)
        updateProgress(info)
    }

    /**
     * 满足条件的 mod 应用通过 EventBus 发送安装消息
     */
    private fun autoInsatll(info: AppInfo) {
        // Only records with modName "mod" and state 5 go on.
        if ("mod" != info.modName || info.state != 5) {
            return
        }
        // Because && binds tighter than ||, this holds for appstatus 0, or for appstatus 3 with
        // modListId 1.
        if (info.appstatus == 0 || info.appstatus == 3 && info.modListId == 1L) {
            // Message -1000 is posted first; the record's status is then set to 1 before it
            // travels in message -3000, so receivers of the second message see the updated status.
            Message().let {
                it.what = -1000
                EventBus.getDefault().post(it)
            }
            info.appstatus = 1;
            Message().let {
                it.what = -3000
                it.obj = info
                EventBus.getDefault().post(it)
            }
        }

    }

    private fun updateProgress(info: AppInfo) {
        // Progress events for other apps are ignored; only a matching app id updates the button.
        if (cloudAppInfoBean?.app != null && cloudAppInfoBean?.app?.id == info.appid) {
            if (AppStatusUtils.isDownloading(
                    info.getState(),
                    info.appstatus
                )
            ) {
                binding?.btShareDown?.setProgressBarVisibility(View.VISIBLE)
            } else {
                binding?.btShareDown?.setProgressBarVisibility(View.GONE)
            }
            binding?.btShareDown?.setProgress(info.progress)
            binding?.btShareDown?.updateStatus(info)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume, so coming back from another page refreshes the save list and
        // the form state.
        if (cloudAppInfoBean?.app != null && cloudAppInfoBean?.androidPackage != null) {
            val commonRequestParam = CommonParams.create(this)
            commonRequestParam["packageName"] = cloudAppInfoBean?.androidPackage?.packageName ?: ""
            commonRequestParam["appId"] = cloudAppInfoBean?.app?.id.toString()
            mSandboxCloudVM?.queryDownloadCloudInfo(commonRequestParam)?.observe(this) {
                it?.let { bean -> queryDowloadCloudInfo(bean.userCloudArchiveVos) }
            }
        }

    }

    /**
     * Stores the list for commit and picks the page state: an empty or null list, or a last entry
     * without a cloudArchiveUrl, shows the install button; otherwise the share form is shown.
     */
    fun queryDowloadCloudInfo(cloudEntity: List<MyCloudFileEntity>?) {
        this.cloudEntity = cloudEntity
        if (cloudEntity != null && cloudEntity.isNotEmpty()) {
            if (TextUtils.isEmpty(cloudEntity[cloudEntity.size - 1].cloudArchiveUrl)) {
                binding?.tvNoFileTips?.visibility = View.VISIBLE
                binding?.tvTitle?.visibility = View.GONE
                binding?.etTitle?.visibility = View.GONE
                binding?.tvArchiveauditContent?.visibility = View.GONE
                binding?.etExamineExplain?.visibility = View.GONE
                binding?.tvFileMsg?.visibility = View.GONE
                binding?.tvFileTime?.visibility = View.GONE
                binding?.btShareDown?.visibility = View.VISIBLE
                binding?.btShareCommit?.visibility = View.GONE
            } else {
                binding?.tvTitle?.visibility = View.VISIBLE
                binding?.etTitle?.visibility = View.VISIBLE
                binding?.tvArchiveauditContent?.visibility = View.VISIBLE
                binding?.etExamineExplain?.visibility = View.VISIBLE
                binding?.tvFileMsg?.visibility = View.VISIBLE
                binding?.tvFileTime?.visibility = View.VISIBLE
                binding?.tvNoFileTips?.visibility = View.GONE
                binding?.btShareDown?.visibility = View.GONE
                binding?.btShareCommit?.visibility = View.VISIBLE
                // Adds a second submit entry in the action bar with the same agreement check.
                binding?.actionBar?.setRightTitle("发布")
                binding?.actionBar?.rightTitle?.setDebouncedClickListener(3000) {
                    if (binding?.cbAgreeService?.isChecked == true) {
                        commit()
                    } else {
                        ToastUtil.show(this, "分享存档需阅读并同意星河助手分享内容协议")
                    }
                }
            }
            // Shows the selected save's name and upload date whenever one is set, in either state.
            if (cloudFileEntity != null) {
                binding?.tvFileMsg?.text = "存档文件：${cloudFileEntity?.archiveName}"
                binding?.tvFileTime?.text = cloudFileEntity?.uploadDate
            }

            // The published count comes from the first entry, e.g. archiveNum 3 shows
            // "您已发布了3条分享存档，点击查看>>".
            if (cloudEntity[0].archiveNum > 0) {
                binding?.tvTips?.text = String.format("您已发布了%d条分享存档，点击查看>>", cloudEntity[0].archiveNum)
                binding?.tvTips?.visibility = View.VISIBLE
            } else {
                binding?.tvTips?.visibility = View.GONE
            }
        } else {
            binding?.tvNoFileTips?.visibility = View.VISIBLE
            binding?.tvTitle?.visibility = View.GONE
            binding?.etTitle?.visibility = View.GONE
            binding?.tvArchiveauditContent?.visibility = View.GONE
            binding?.etExamineExplain?.visibility = View.GONE
            binding?.tvFileMsg?.visibility = View.GONE
            binding?.tvFileTime?.visibility = View.GONE
            binding?.btShareDown?.visibility = View.VISIBLE
            binding?.btShareCommit?.visibility = View.GONE
        }

        // The change-file link is only hidden here, for a null list or one with at most one save,
        // since there is nothing else to pick.
        if (cloudEntity == null || cloudEntity.size <= 1) {
            binding?.tvFileChange?.visibility = View.GONE
        }
    }

}
