package com.torvenix.upcloud.ui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ConditionVariable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.AppWebDiskInfoDao
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.ApkUpTmepBean
import com.torvenix.upcloud.bean.AppUpImageBean
import com.torvenix.upcloud.databinding.ActivityMainPickerBinding
import com.torvenix.upcloud.utils.UpAppUploadManager
import com.torvenix.upcloud.utils.appup.ChecksumUtils
import com.torvenix.upcloud.utils.appup.AppUpdateConfig
import com.torvenix.upcloud.viewModel.MyWebDiskUpdateVM
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The UP upload picker: the phone's installed apps (with an index strip); the chosen app with its
 * introduction and screenshots is uploaded to the object store by [UpAppUploadManager], and the
 * finished upload is registered by the background upload subscriber. Opened with "extraObject"
 * (a web-disk file to edit: its app is chosen and its introduction and screenshots filled in) and
 * "extraUpdate" (that file gets a new version).
 */
class MainPickerActivity : BmBaseActivity<ActivityMainPickerBinding>() {

    /** The chosen app. */
    var packageInfo: PackageInfo? = null

    /** 0 for a first upload, 1 for a new version of a web-disk file (the record's updateStatus). */
    var updateStatus = 0

    /** 2 while the upload waits paused, 3 while it runs (set as the upload is handed over). */
    var uploadState = 0

    val isUploadPaused: Boolean
        get() = UpAppUploadManager.getOrCreateInstance()?.statusMap?.get(packageInfo?.packageName) == UpAppUploadManager.pausedState

    private var editInfo: AppWebDiskInfo? = null
    private var uploadTask: OSSAsyncTask<*>? = null
    private var uploading = false
    private val images = mutableListOf<AppUpImageBean>()
    private val imageAdapter by lazy {
        ImageGridAdapter(this, images, { which -> removeImage(which) }, { pickImage() })
    }
    private val viewModel by lazy(UpAppUploadVmProvider)

    override fun getClassName(): String = "上传资源"

    override fun getLayoutId(): Int = R.layout.activity_main_picker

    override fun initView() {
        val binding = binding ?: return
        binding.ibBack.setOnClickListener { finish() }
        val apps = packageManager.getInstalledPackages(0)
            .filter { it.applicationInfo != null && it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != packageName }
            .sortedBy { (it.sharedUserId ?: it.packageName).uppercase() }
        binding.lvApps.adapter = AppListAdapter(this, apps) { selectPackage(this, it.packageName) }
        binding.sideBar.setListView(binding.lvApps)
        binding.sideBar.setTextView(binding.tvSectionTip)
        binding.gvImages.adapter = imageAdapter
        binding.ivAppIcon.setOnClickListener(LocalAppOpenClick(this))
        binding.tvUpload.setOnClickListener { startUpload() }
        binding.tvPause.setOnClickListener { view -> packageInfo?.let { LocalAppUploadClick(it, this, binding.tvPause).invoke(view) } }
        binding.uploadTipView.setOnClickListener { view ->
            ScheduleUploadImmediatelyClickHandler(this).invoke(view)
            ScheduleUploadImmediatelyResultHandler(this, true).invoke(findAppWebDiskInfo() != null)
        }
        if (!CacheUtils.getBoolean(AppUpdateConfig.firstUploadKey)) {
            binding.tvFirstUploadTip.visibility = View.VISIBLE
            binding.ivFirstUploadArrow.visibility = View.VISIBLE
            binding.tvFirstUploadTip.setOnClickListener(ToastDismissClick(this))
            binding.ivFirstUploadArrow.setOnClickListener(HideToastClick(this))
        }
        editInfo = intent.getSerializableExtra("extraObject") as? AppWebDiskInfo
        editInfo?.let { info ->
            updateStatus = if (intent.getIntExtra("extraUpdate", 0) != 0) 1 else 0
            binding.etFeatures.setText(info.features)
            info.localImgPaths?.filter { it.isNotEmpty() }?.forEach { url ->
                images.add(AppUpImageBean().apply { imageUrl = url })
            }
            imageAdapter.notifyDataSetChanged()
            info.packageName?.let { selectPackage(this, it) }
        }
    }

    /** The stored upload record of the chosen app for the signed-in user. */
    fun findAppWebDiskInfo(): AppWebDiskInfo? {
        val pkg = packageInfo?.packageName ?: return null
        return UpAppUploadManager.appWebDiskInfoDao?.queryBuilder()
            ?.where(
                AppWebDiskInfoDao.Properties.PackageName.eq(pkg),
                AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
            )?.unique()
    }

    /** The running upload's record, which pausing marks. */
    fun findUploadInfo(): AppWebDiskInfo? = findAppWebDiskInfo()

    fun setUploadTask(task: OSSAsyncTask<*>?) {
        uploadTask = task
    }

    fun setUploading(uploading: Boolean) {
        this.uploading = uploading
    }

    fun setUploadProgress(progress: Int) {
        binding?.uploadProgress?.progress = progress
    }

    /** Back to the chosen app's upload button: no upload runs for it. */
    fun resetUploadUi() {
        setUploadTask(null)
        setUploading(false)
        setUploadProgress(0)
        binding?.tvUpload?.visibility = View.VISIBLE
        binding?.llUploadProgress?.visibility = View.GONE
        binding?.uploadTipView?.visibility = View.GONE
    }

    /** A deleted upload's [size] given back to the user's web disk on the server. */
    fun addUploadedSize(size: Long) {
        ViewModelProvider(this)[MyWebDiskUpdateVM::class.java].deleteFile(this, size)
    }

    fun showToast(msg: String) {
        ToastUtils.showToast(this, msg)
    }

    private fun showUploadRunning() {
        binding?.tvUpload?.visibility = View.GONE
        binding?.llUploadProgress?.visibility = View.VISIBLE
        binding?.uploadTipView?.visibility = View.VISIBLE
        binding?.tvPause?.visibility = View.VISIBLE
    }

    private fun startUpload() {
        val info = packageInfo ?: return
        val userId = SystemUserCache.getSystemUserCache()?.id ?: 0L
        if (userId == 0L) {
            showToast("请先登录")
            return
        }
        val label = info.applicationInfo?.loadLabel(packageManager)?.toString()
        showProgressDialog("正在校验应用")
        // The blacklist answers come back on the main thread; the checks wait for them here.
        Thread {
            val blackPkg = Ref.BooleanRef()
            val pkgDone = ConditionVariable()
            runOnUiThread { viewModel.isBlackApp("packageName", info.packageName, BlackPkgCallback(blackPkg, pkgDone)) }
            pkgDone.block(15000)
            val blackName = Ref.BooleanRef()
            val nameDone = ConditionVariable()
            runOnUiThread { viewModel.isBlackApp("name", label, BlackNameCallback(blackName, nameDone)) }
            nameDone.block(15000)
            val signature = ChecksumUtils.packageSignatureMd5(
                packageManager.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES)
            )
            val apk = File(info.applicationInfo!!.sourceDir)
            val fileMd5 = ChecksumUtils.computeFileMd5(apk)
            runOnUiThread {
                dismissProgressDialog()
                if (blackPkg.element || blackName.element) {
                    showToast("该应用暂不支持上传")
                } else {
                    upload(info, label, apk, signature, fileMd5, userId.toString())
                }
            }
        }.start()
    }

    private fun upload(info: PackageInfo, label: String?, apk: File, signature: String, fileMd5: String, userId: String) {
        lifecycleScope.launch {
            OssUploadRepo().getUploadInfo(userId, "UP_APP")
                .catch {
                    it.printStackTrace()
                    showToast("获取上传信息失败")
                }
                .collect { uploadInfo ->
                    val manager = UpAppUploadManager.getOrCreateInstance() ?: return@collect
                    if (manager.ossClient == null) manager.initOssClient(this@MainPickerActivity)
                    val oss = manager.ossClient ?: return@collect
                    val bean = ApkUpTmepBean().apply {
                        name = label
                        path = apk.absolutePath
                        packageName = info.packageName
                        appId = editInfo?.appId ?: 0L
                        appVersion = info.versionName
                        appVersionCode = info.versionCode
                        appSize = apk.length()
                        md5 = signature
                        this.fileMd5 = fileMd5
                        permissions = ChecksumUtils.requestedPermissions(info).joinToString(",")
                        icon = info.applicationInfo?.loadIcon(packageManager)
                        imgBucket = uploadInfo.imagesBucket
                        imgObejectKey = uploadInfo.imagesUploadPath
                    }
                    manager.uploadApk(uploadInfo.apkBucket, UUID.randomUUID().toString() + ".apk", oss, bean)
                    setUploadTask(manager.uploadTasks[info.packageName])
                    setUploading(true)
                    uploadState = 3
                    findAppWebDiskInfo()?.let { record ->
                        record.updateStatus = updateStatus
                        record.features = binding?.etFeatures?.text?.toString()
                        record.etName = label
                        record.uploadType = if (images.isEmpty()) 1 else 2
                        UpAppUploadManager.appWebDiskInfoDao?.update(record)
                    }
                    showUploadRunning()
                    val paths = images.mapNotNull { it.localPath ?: it.imageUrl }
                    if (paths.isNotEmpty()) {
                        manager.uploadImages(
                            this@MainPickerActivity, uploadInfo.imagesBucket, uploadInfo.imagesUploadPath,
                            UUID.randomUUID().toString() + ".jpg", paths[0], oss, paths, null,
                            ArrayList(), info.packageName, null
                        )
                    }
                }
        }
    }

    private fun removeImage(which: Int) {
        images.removeAt(which)
        imageAdapter.notifyDataSetChanged()
    }

    private fun pickImage() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = data?.data ?: return
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK) return
        // The picture is copied into the cache so the upload reads a plain file.
        val file = File(cacheDir, "up_img_" + System.currentTimeMillis() + ".jpg")
        contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        images.add(AppUpImageBean().apply {
            localPath = file.absolutePath
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
        })
        imageAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val REQUEST_IMAGE = 1001

        /** The app of [packageName] is chosen: its icon, name, version and size, and its upload's state. */
        @JvmStatic
        fun selectPackage(activity: MainPickerActivity, packageName: String) {
            val info = try {
                activity.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                activity.showToast("未安装该应用")
                return
            }
            activity.packageInfo = info
            val binding = activity.binding ?: return
            val application = info.applicationInfo ?: return
            binding.llSelectedApp.visibility = View.VISIBLE
            binding.ivAppIcon.setImageDrawable(application.loadIcon(activity.packageManager))
            binding.tvAppName.text = application.loadLabel(activity.packageManager)
            val apk = File(application.sourceDir ?: "")
            binding.tvAppInfo.text = info.versionName + " | " +
                if (apk.exists()) FileSizeFormatter.formatFileSize(apk) else "未知大小"
            if (UpAppUploadManager.getOrCreateInstance()?.uploadTasks?.containsKey(packageName) == true) {
                activity.showUploadRunning()
            } else {
                activity.resetUploadUi()
            }
        }
    }
}
