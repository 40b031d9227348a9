/*
 * Shows one forum section's details page: its cover, icon, name, post count, description,
 * moderator list, and an optional banner for applying to be a moderator. loadData sends four
 * view-model requests, and observe fills the views as each LiveData emits. When the section's
 * identity matches the configured value, the user can edit the description inline or replace the
 * cover. Replacing the cover picks a photo with CustomPhotosActivity, crops it with the system
 * crop intent into the file held in mCropTempName, and uploads that file's path. Scrolling fades
 * the title bar from transparent to white and tints the icons from white to black.
 */
package com.torvenix.community.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.CustomPhotosActivity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.GradationScrollView
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.community.R
import com.torvenix.community.databinding.ActivitySectionInformationBinding
import com.torvenix.community.ui.adapter.SectionModeratorAdapter
import com.torvenix.community.vm.SectionInformationVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.io.File
import app.config.AppConfig
import app.shared.AppGlobals
import permission.PermissionHelper
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pellanix.basecommonlib.utils.StatusBarUtils
import common.StatusBarHelper
import wg.ScreenUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SectionInformationActivity : BmBaseActivity<ActivitySectionInformationBinding>(), GradationScrollView.ScrollViewListener, OnItemClickListener {

    private val viewModel : SectionInformationVM by viewModels()
    /**
     * File the crop app writes into. It is set by startCrop before the launch, or restored in
     * onCreate, and read in onCropResult; reading it before either has happened throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCropTempName: File
    /**
     * Registered in initView and unregistered in onDestroy; its results go to onCropResult.
     */
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>
    private val mAdapter: SectionModeratorAdapter by lazy { SectionModeratorAdapter() }
    private var loadService: LoadService<*>? = null
    /**
     * True while etContent is shown instead of tvContent; the edit button flips it.
     */
    private var isEdit = false
    /**
     * Comes from the moderator config; while null or empty, the apply banner opens
     * AppConfig.applyUpNetdiskUrl instead.
     */
    private var moderatorUrl: String? = null

    // 请求码
    private val SELECT_PHOTO_REQUEST_CODE = 0x1001

    companion object Launcher {
        /**
         * The section id travels as a String extra; loadData reads it back and parses it to an
         * Int.
         */
        fun startActivity(context: Context, sectionId: String) {
            val intent = Intent(context, SectionInformationActivity::class.java)
            intent.putExtra("sectionId", sectionId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so a recreated activity can still find the crop file
        // when the pending crop result reaches onCropResult.
        savedInstanceState?.getString("cropTempPath")?.let { mCropTempName = File(it) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check is needed because the field is only set once a crop has been started; without
        // it, saving state would throw.
        if (::mCropTempName.isInitialized) {
            outState.putString("cropTempPath", mCropTempName.absolutePath)
        }
    }

    override fun getClassName(): String {
        return getString(R.string.section_information)
    }

    override fun getLayoutId(): Int {
        // 1.布局
        return R.layout.activity_section_information
    }

    override fun initView() {
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // has to stay in creation-time setup.
        cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCropResult(result)
        }
        // 实时设置titlebar高度。
        binding?.rlTitleBar?.let {
            // The bar is padded down by the status bar height and made that much taller, so its
            // 48dp of content sits below the status bar: a 24px status bar at 3x density gives 24
            // + 144 = 168px.
            val statusHeight = StatusBarUtils.getStatusBarHeight(this)
            it.setPadding(0, statusHeight, 0, 0)
            val lp = it.layoutParams as ViewGroup.LayoutParams
            lp.height = statusHeight + 48.intToPx()
            it.layoutParams = lp
        }
        // The title starts invisible; onScrollChanged raises its alpha as the cover scrolls away.
        binding?.tvTitle?.alpha = 0f
        binding?.svSection?.setScrollViewListener(this)


        // 3.设置点击事件
        mAdapter.setOnItemClickListener(this)
        // Click listeners are attached before LoadSir wraps flContent.
        onClick()

        // 4.加载
        onLoadOnClick()
    }

    private fun onClick() {
        binding?.ivBack?.let { it.setDebouncedClickListener { finish() } }

        binding?.tvEdit?.let { view ->
            view.setDebouncedClickListener {
                // The button toggles between entering edit mode and submitting the edited text.
                if (isEdit) {
                    //编辑模式
                    val content: String = binding?.etContent?.text.toString()
                    // Empty text keeps the user in edit mode and sends nothing.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("版块简介不能为空~")
                        return@setDebouncedClickListener
                    }
                    // The mode switches back right away, but tvContent is only refreshed when the
                    // update-result observer reports a text update.
                    isEdit = false
                    binding?.tvEdit?.text = getString(R.string.edit)
                    binding?.tvContent?.visibility = View.VISIBLE
                    binding?.etContent?.visibility = View.GONE

                    val params = PublicParams.helper.getPublicParams(this@SectionInformationActivity)
                    params["content"] = content
                    // The request carries the shared public params with "content" added.
                    viewModel.updateSectionInfo(params,true)

                    val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(binding?.etContent?.windowToken, 0)

                } else {
                    isEdit = true
                    binding?.tvEdit?.text = getString(R.string.finish)
                    binding?.tvContent?.visibility = View.GONE
                    // Seeds the editor with the trimmed current description and puts the cursor at
                    // its end.
                    binding?.etContent?.setText(binding?.tvContent?.text?.trim().toString())
                    binding?.etContent?.visibility = View.VISIBLE
                    binding?.etContent?.setSelection(binding?.etContent?.text?.length ?: 0)
                    binding?.etContent?.requestFocus()

                    val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(binding?.etContent, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }


        binding?.ivApplyModerator?.let {
            it.setDebouncedClickListener {
                val bundle = Bundle()
                // Falls back to the configured URL when the config gave no moderator_url.
                bundle.putString("url", if (!TextUtils.isEmpty(moderatorUrl)) moderatorUrl else AppConfig.applyUpNetdiskUrl)
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",this)
            }
        }
        binding?.ivUploadCover?.let {
            it.setDebouncedClickListener {
                // The photo picker opens only after read-storage permission is granted; its result
                // comes back in onActivityResult under SELECT_PHOTO_REQUEST_CODE.
                PermissionHelper.requestReadStorage(this, {
                    startActivityForResult(Intent(this, CustomPhotosActivity::class.java), SELECT_PHOTO_REQUEST_CODE)
                })
            }
        }
    }

    private fun onLoadOnClick() {
        // LoadSir wraps flContent; pressing retry on its callback page calls onLoadRetryClick.
        loadService = LoadSir.getDefault().register(binding?.flContent) { view -> onLoadRetryClick(view) }
    }

    private fun onLoadRetryClick(view: View?) {
        // Shows the loading page, then repeats every request.
        loadService?.showCallback(LoadingCallback::class.java)
        loadData()
    }

    override fun loadData() {
        val sectionId = intent.getStringExtra("sectionId")
        // A missing extra becomes "0", and 0 is also the fallback handed to parseIntOrDefault, so
        // the id is always set before the requests go out.
        viewModel.setSectionId(CommonUtils.parseIntOrDefault(sectionId ?: "0", 0))
        // The section-info and moderator observers both call showSuccess, so whichever answers
        // first removes the loading page.
        viewModel.requestSectionInfo()
        viewModel.requestModerators()
        viewModel.requestModeratorConfig()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        //版块简介
        viewModel.getSectionInfoLiveData().observe(this, { info ->
            loadService?.showSuccess()
            // A null info still clears the loading page but leaves every view unchanged.
            if (null != info) {
                val context : Context = this
                ImageLoader.loadImage(context, info.cover, binding?.ivCover)
                ImageLoader.displayUrl(context, info.icon, binding?.ivIcon, 13f, 1f, ContextCompat.getColor(context, R.color.color_FFFFFF))
                binding?.tvName?.text = info.name
                binding?.tvTitle?.text = info.name
                binding?.tvPostCount?.text = "帖子：" + info.postCount
                binding?.tvContent?.text = info.content
                // The edit and cover-upload controls show only when info.identity equals
                // AppConfig.layoutStyle; otherwise both are hidden.
                val visibility = if (info.identity == AppConfig.layoutStyle) View.VISIBLE else View.GONE
                binding?.ivUploadCover?.visibility = visibility
                binding?.tvEdit?.visibility = visibility
                // Logs a page-view event whose name includes the section name.
                TrackUtils.onEvent(context, "版块浏览_" + info.name)
            }
        })
        //版主
        viewModel.getModeratorsLiveData().observe(this, { info ->
            loadService?.showSuccess()
            // A null or empty list hides the whole moderator block. The layout manager and adapter
            // are set again on every emission.
            if (null != info && info.isNotEmpty()) {
                binding?.rvModerators?.layoutManager = LinearLayoutManager(this)
                binding?.rvModerators?.adapter = mAdapter
                mAdapter.setList(info)
                binding?.llModerators?.visibility = View.VISIBLE
            } else {
                binding?.llModerators?.visibility = View.GONE
            }
        })
        // When the pair's first value is true, the edited text is copied into tvContent. When it
        // is false, the second value, if not empty, is loaded as the new cover.
        viewModel.getUpdateResultLiveData().observe(this, { it ->
            if (it.first) {
                binding?.tvContent?.text = binding?.etContent?.text?.toString()
            } else {
                if (!TextUtils.isEmpty(it.second)) {
                    ImageLoader.loadImage(this, it.second, binding?.ivCover)
                }
            }
        })
        //活动运营
        viewModel.getModeratorConfigLiveData().observe(this, { value ->
            if (value != null) {
                var mode: Map<String, Any>? = null
                try {
                    // The config is a JSON string parsed into a map. A parse failure leaves mode
                    // null, which hides the banner; a null value leaves the banner as it was.
                    mode = GsonUtils.getGson().fromJson(value, MutableMap::class.java) as Map<String, Any>
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The banner appears only when moderator_switch is exactly the string "on".
                if (mode != null && mode.containsKey("moderator_switch") && "on" == mode["moderator_switch"]) {
                    val imgUrl: String? = mode?.get("moderator_img_url") as String?
                    ImageLoader.loadImage(this, imgUrl, binding?.ivApplyModerator)
                    // Stays null when the key is missing, which makes the click handler use its
                    // fallback URL.
                    moderatorUrl = mode?.get("moderator_url") as String?  //路由地址
                    binding?.ivApplyModerator?.visibility = View.VISIBLE
                } else {
                    binding?.ivApplyModerator?.visibility = View.GONE
                }
            }
        })
    }

    override fun onScrollChanged(scrollView: GradationScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
        val scrollY = abs(y)
        // The fade spans the cover's height. With a 600px cover and 300px of scroll, fraction is
        // 0.5: title alpha 0.5, bar white at alpha 127, icons at getScrimColor(50). Beyond 600px
        // it stays at 1.
        val dragMaxY: Int = binding?.ivCover?.height ?: 0
        val fraction = min(1f, scrollY / dragMaxY.toFloat())
        binding?.tvTitle?.alpha = fraction
        binding?.rlTitleBar?.setBackgroundColor(Color.argb((255 * fraction).toInt(), 255, 255, 255))
        binding?.ivBack?.setColorFilter(getScrimColor(fraction * 100))
        binding?.ivUploadCover?.setColorFilter(getScrimColor(fraction * 100))
        // Light status-bar mode only turns on once fraction passes 0.5, when the bar is mostly
        // white.
        StatusBarHelper.setLightMode(this, fraction > 0.5f)
    }

    /**
     * Blends linearly from white to black, with percentage clamped to 0–100. For 50, a = 0.5 and
     * each channel is 255 + (0 − 255) × 0.5 = 127.5, which truncates to 127; alpha stays 255.
     */
    fun getScrimColor(percentage: Float): Int {
        val a: Float = max(0f, min(100f, percentage)) / 100
        val startA: Int = Color.alpha(Color.WHITE)
        val startR: Int = Color.red(Color.WHITE)
        val startG: Int = Color.green(Color.WHITE)
        val startB: Int = Color.blue(Color.WHITE)
        val endA: Int = Color.alpha(Color.BLACK)
        val endR: Int = Color.red(Color.BLACK)
        val endG: Int = Color.green(Color.BLACK)
        val endB: Int = Color.blue(Color.BLACK)
        return Color.argb(
            (startA + (endA - startA) * a).toInt(),
            (startR + (endR - startR) * a).toInt(),
            (startG + (endG - startG) * a).toInt(),
            (startB + (endB - startB) * a).toInt(),
        )
    }


    /**
     * 调用系统裁剪图片
     * @param cropImgUri 待裁剪图片
     */
    fun startCrop(cropImgUri: Uri) {
        // Asks for a 5:3 crop scaled to the screen width by 193dp. With return-data false, the
        // image is written to the EXTRA_OUTPUT file and is not returned in the result intent.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(cropImgUri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 5) // 裁剪框比例
        intent.putExtra("aspectY", 3)
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("outputX", ScreenUtils.getScreenWidth(this))
        intent.putExtra("outputY", 193.intToPx())
        intent.putExtra("return-data", false)

        // 创建个用来装裁剪后图片的文件
        val cacheDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        // A timestamped name keeps each crop from overwriting an earlier file.
        val cropTempName = (System.currentTimeMillis().toString() + "_crop_temp.png")
        // Stored in the field before the launch, because onCropResult and onSaveInstanceState read
        // it later.
        mCropTempName = File(cacheDir, cropTempName)
        Log.e("getPath", mCropTempName.absolutePath)
        var cropUri: Uri? = null
        // Android 7.0兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = packageName + ".FileProvider"
            cropUri = FileProvider.getUriForFile(this, contentUri, mCropTempName)
        } else {
            cropUri = Uri.fromFile(File(mCropTempName.absolutePath))
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
        // cropUri is assigned in both branches, so the !! never meets null.
        grantCropPermission(intent, cropUri!!)
        cropImageLauncher.launch(intent)
    }

    // 为裁剪应用授予输出文件的读写权限，并指定由它处理
    fun grantCropPermission(intent: Intent, uri: Uri) {
        // The flags grant access through the intent itself; grantUriPermission below also grants
        // it to the chosen package directly.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val resInfoList: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Clearing the action and setting the component turns this into an explicit intent
            // aimed at the first matching crop activity; with no match, the intent stays implicit.
            intent.action = null
            intent.component = ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
            // 只使用第一个匹配的裁剪应用
            break
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker result is handled here; crop results go through cropImageLauncher.
        if (Activity.RESULT_OK == resultCode && requestCode == SELECT_PHOTO_REQUEST_CODE) {
            val photo: Photo? = data?.getParcelableExtra(CustomPhotosActivity.RESULT_PHOTO)
            if (photo != null) {
                // The chosen photo's URI goes straight into the crop step.
                startCrop(photo.uri)
            }
        }
    }

    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a successful crop uploads; mCropTempName was set by the startCrop call that
            // launched this crop, or restored from the saved state.
            viewModel.uploadCover(mCropTempName.absolutePath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registered in initView.
        cropImageLauncher.unregister()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the moderator's personal center, passing userId as a String.
        val userInfo = mAdapter.getItem(position).userInfoVo
        val bundle = Bundle()
        bundle.putString("userId", userInfo?.userId.toString())
        ARouterUtils.navigate(bundle, AppGlobals.ActivityRoutes.COMMUNITY_PERSONAL_CENTER_ACTIVITY, this)
    }

    override fun setStatusColor() {
        // Starts with a transparent bar and light mode off, matching fraction 0 in
        // onScrollChanged.
        StatusBarHelper.setColor(this, 0, Color.TRANSPARENT)
        StatusBarHelper.setLightMode(this, false)
    }
}
