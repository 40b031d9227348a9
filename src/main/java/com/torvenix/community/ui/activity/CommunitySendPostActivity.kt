package com.torvenix.community.ui.activity

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityOSSBean
import com.torvenix.community.bean.SendPostBean
import com.torvenix.community.bean.event.SendBottomEvent
import com.torvenix.community.databinding.ActivityCommunitySendPostBinding
import com.torvenix.community.ui.fragment.PagerBottomPopupFragment
import com.torvenix.community.utils.RichEditorJsBridge
import com.torvenix.community.vm.SendPostVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.SystemUserCache
import jp.wasabeef.richeditor.RichEditor
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * 发帖：版块、标题、富文本正文（文字、图片、视频）。图片和视频先插入编辑器，按 id 上传到 OSS（图片再经内容
 * 检测），完成后编辑器换成 OSS 地址；发布时把正文 HTML 与图片、视频地址交给 post/add。草稿按用户保存在本机。
 * 从网盘引用 UP 资源时（extras gameId、gameName、gameSize、gameVersion、authStatus、gameWordCommand、gameUp），
 * 帖子带上这个资源。版块、游戏、活动和引用的帖子在底部弹窗（PagerBottomPopupFragment）里选。
 */
class CommunitySendPostActivity : BmBaseActivity<ActivityCommunitySendPostBinding>() {

    companion object {
        /** OSS 目录：图片上传路径（末尾带 /），由上传信息给出。 */
        var ossFirstDir = ""
        var ossSecondDir = ""

        private const val DRAFT_KEY = "community_post_draft_"

        /** 上传后文件的公开访问域名。 */
        fun ossBaseUrl(): String = BmConstants.videoPublicDomain ?: ""

        fun removeImage(activity: CommunitySendPostActivity, id: String?) {
            id ?: return
            activity.binding?.richEditor?.removeMedia(id)
            activity.media.remove(id)
        }

        fun removeVideo(activity: CommunitySendPostActivity, videoId: String?) = removeImage(activity, videoId)

        /** 清空编辑器并丢弃草稿。 */
        fun resetEditor(activity: CommunitySendPostActivity) {
            activity.plateId = 0
            activity.binding?.run {
                tvSendPostPlate.setText(R.string.send_post_choose_plate)
                etSendPostTitle.setText("")
                richEditor.setHtml("")
            }
            activity.media.clear()
            CacheUtils.remove(activity.draftKey())
        }

        fun loadDraft(activity: CommunitySendPostActivity, bean: SendPostBean) {
            activity.plateId = bean.plateId
            activity.binding?.run {
                if (bean.plateId > 0) tvSendPostPlate.text = bean.plateName
                etSendPostTitle.setText(bean.title)
                richEditor.setHtml(bean.content ?: "")
            }
            activity.plateName = bean.plateName
        }

        /** 选中的图片（isVideo 为 false）或视频插入编辑器并开始上传。 */
        fun handleSelectResult(activity: CommunitySendPostActivity, isVideo: Boolean, photos: ArrayList<Photo>?) {
            photos?.forEachIndexed { index, photo ->
                val file = activity.copyToCache(photo, isVideo) ?: return@forEachIndexed
                val bean = CommunityOSSBean().apply {
                    id = (System.currentTimeMillis() + index).toString()
                    if (isVideo) videoId = id
                    uploadType = 1
                }
                activity.media[bean.id!!] = Pair(isVideo, bean)
                activity.files[bean.id!!] = file
                if (isVideo) activity.binding?.richEditor?.addVideo(bean.id, file.path)
                else activity.binding?.richEditor?.addImage(bean.id, file.path)
                activity.upload(bean)
            }
        }

        fun onDraftSaved(activity: CommunitySendPostActivity) {
            activity.finish()
        }
    }

    val viewModel by viewModels<SendPostVM>()

    private var plateId: Long = 0
    private var plateName: String? = null

    /** 底部弹窗选中的游戏（或资源）、活动和引用的帖子。 */
    private var pickedGame: SendBottomEvent? = null
    private var pickedActivity: SendBottomEvent? = null
    private var quotedPost: SendBottomEvent? = null

    /** 编辑器里的图片和视频：id -> (是否视频, 上传状态)；uploadType 1 上传中，2 完成，3 失败。 */
    private val media = LinkedHashMap<String, Pair<Boolean, CommunityOSSBean>>()
    private val files = HashMap<String, File>()

    override fun getClassName(): String = "发帖"

    override fun getLayoutId(): Int = R.layout.activity_community_send_post

    private fun draftKey() = DRAFT_KEY + (SystemUserCache.getSystemUserCache()?.id ?: 0)

    override fun initView() {
        val binding = binding ?: return
        binding.richEditor.setPlaceholder(getString(R.string.send_post_content_hint))
        binding.richEditor.addJavascriptInterface(RichEditorJsBridge(this).apply {
            listener = object : RichEditor.JsClickChagesListener {
                override fun delete(type: Int, id: Long, byUser: Boolean) {
                    runOnUiThread { removeImage(this@CommunitySendPostActivity, id.toString()) }
                }

                override fun restart(type: Int, id: Long) {
                    runOnUiThread { media[id.toString()]?.second?.let { upload(it) } }
                }
            }
        }, "jsBridge")
        binding.ivSendPostBack.setDebouncedClickListener { finish() }
        binding.tvSendPostPlate.setDebouncedClickListener { showBottom(0) }
        binding.tvSendPostActivity.setDebouncedClickListener { showBottom(1) }
        binding.tvSendPostGame.setDebouncedClickListener { showBottom(2) }
        binding.tvSendPostPost.setDebouncedClickListener { showBottom(3) }
        binding.ivSendPostImage.setDebouncedClickListener { SelectIconAction(false, this).invoke() }
        binding.ivSendPostVideo.setDebouncedClickListener { SelectIconAction(true, this).invoke() }
        binding.tvSendPostDraft.setDebouncedClickListener { saveDraft() }
        binding.tvSendPostPublish.setDebouncedClickListener { publish() }
        intent.getStringExtra("gameName")?.let {
            binding.tvSendPostQuote.visibility = View.VISIBLE
            binding.tvSendPostQuote.text = getString(R.string.send_post_quote, it)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun observe() {
        viewModel.resultLiveData().observe(this) { result ->
            if (result == "s") {
                ToastUtils.show(this, getString(R.string.send_post_success))
                CacheUtils.remove(draftKey())
                finish()
            } else {
                ToastUtils.show(this, result)
            }
        }
    }

    override fun loadData() {
        // 引用资源时是新帖，不提示草稿。
        if (intent.getStringExtra("gameName") != null) return
        val bean = CacheUtils.getString(draftKey())?.let {
            GsonUtils.getGson().fromJson(it, SendPostBean::class.java)
        } ?: return
        BmCommonDialog.create(this, 1)
            .setContentText(getString(R.string.send_post_draft_found))
            .withListener(object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                    val type = if (position == BmCommonDialog.POSITION_CONFIRM) 1 else 0
                    lifecycleScope.launch { handleDraftClick(type, this@CommunitySendPostActivity, bean) }
                }
            })
            .show()
    }

    private fun showBottom(type: Int) {
        PagerBottomPopupFragment.newInstance(type).show(supportFragmentManager, "send_post_bottom")
    }

    /** 底部弹窗选中了一行：0 版块，1 活动，2 游戏或资源，3 引用的帖子（粘性事件，收下后移除）。 */
    @Subscribe
    fun onBottomPicked(event: SendBottomEvent) {
        val binding = binding ?: return
        when (event.type) {
            0 -> {
                plateId = event.id
                plateName = event.name
                binding.tvSendPostPlate.text = plateName
            }
            1 -> pickedActivity = event
            2 -> pickedGame = event
            3 -> {
                EventBus.getDefault().removeStickyEvent(event)
                quotedPost = event
            }
        }
        val picked = listOfNotNull(
            pickedGame?.let { getString(R.string.send_post_picked_game, it.name) },
            pickedActivity?.let { getString(R.string.send_post_picked_activity, it.content) },
            quotedPost?.let { getString(R.string.send_post_quote, it.content) })
        if (picked.isNotEmpty()) {
            binding.tvSendPostQuote.visibility = View.VISIBLE
            binding.tvSendPostQuote.text = picked.joinToString("\n")
        }
    }

    private fun saveDraft() {
        val binding = binding ?: return
        val bean = SendPostBean().apply {
            plateId = this@CommunitySendPostActivity.plateId
            plateName = this@CommunitySendPostActivity.plateName
            title = binding.etSendPostTitle.text.toString()
            content = binding.richEditor.html
        }
        CacheUtils.putString(draftKey(), GsonUtils.getGson().toJson(bean))
        lifecycleScope.launch { saveDraftAndFinish(this@CommunitySendPostActivity) }
    }

    private fun publish() {
        val binding = binding ?: return
        val title = binding.etSendPostTitle.text.toString().trim()
        val html = binding.richEditor.html
        when {
            plateId <= 0 -> ToastUtils.show(this, getString(R.string.send_post_no_plate))
            title.isEmpty() -> ToastUtils.show(this, getString(R.string.send_post_no_title))
            binding.richEditor.text.isEmpty() && media.isEmpty() ->
                ToastUtils.show(this, getString(R.string.send_post_no_content))
            media.values.any { it.second.uploadType != 2 } ->
                ToastUtils.show(this, getString(R.string.send_post_uploading))
            else -> viewModel.sendPost(postBody(title, html).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
    }

    /** post/add 的内容：版块、标题、正文 HTML、图片和视频地址、引用的 UP 资源，底部弹窗选的游戏、活动和帖子。 */
    private fun postBody(title: String, html: String): JSONObject {
        val images = JSONArray()
        val videos = JSONArray()
        media.values.forEach { (isVideo, bean) ->
            val url = ossBaseUrl() + bean.ossPath
            (if (isVideo) videos else images).put(JSONObject().put("url", url))
        }
        val body = JSONObject()
            .put("plateId", plateId)
            .put("title", title)
            .put("content", html)
            .put("postImages", images)
            .put("postVideos", videos)
        val gameId = intent.getLongExtra("gameId", 0)
        if (gameId > 0) body.put("upAppIds", JSONArray().put(gameId))
        intent.getStringExtra("gameWordCommand")?.let { body.put("wordCommand", it) }
        pickedGame?.let {
            when (it.status) {
                AppConfig.loginType -> body.put("wordCommand", it.wordCommand)
                AppConfig.platformCode -> body.put("upAppIds", JSONArray().put(it.id))
                else -> body.put("appIds", JSONArray().put(it.id))
            }
        }
        pickedActivity?.let { body.put("activityId", it.id) }
        quotedPost?.let { body.put("quotePostIds", JSONArray().put(it.id)) }
        return body
    }

    /** 选中的文件先复制到缓存目录，上传读本地文件。 */
    private fun copyToCache(photo: Photo, isVideo: Boolean): File? {
        return try {
            val dir = File(cacheDir, "community_post").apply { mkdirs() }
            val file = File(dir, "${System.nanoTime()}${if (isVideo) ".mp4" else ".jpg"}")
            contentResolver.openInputStream(photo.uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file
        } catch (e: Exception) {
            ToastUtils.show(this, e.localizedMessage ?: e.toString())
            null
        }
    }

    /** 上传一张图片或一个视频：先取上传信息（桶和目录），成功后图片做内容检测，视频直接换成地址。 */
    private fun upload(bean: CommunityOSSBean) {
        val id = bean.id ?: return
        val file = files[id] ?: return
        val isVideo = media[id]?.first ?: return
        bean.uploadType = 1
        val uploader = FileUploadUtils(FileUploadUtils.COMMUNITY_MODULE)
        uploader.getUploadOssInfo(lifecycleScope) { info ->
            if (info == null) {
                onUploadFailed(bean)
                return@getUploadOssInfo
            }
            LoadDataPairHandler(Pair(info.imagesUploadPath, null))
            uploader.bucket = info.imagesBucket ?: ""
            uploader.uploadPath = (ossFirstDir + ossSecondDir).trimEnd('/')
            uploader.uploadSegments(listOf(file.path), onComplete = { keys ->
                bean.ossPath = keys.firstOrNull()
                if (isVideo) {
                    OssVideoHandler(this).invoke(bean)
                    if (!bean.isYellow) bean.uploadType = 2
                } else {
                    val map = PublicParams.getCommonParams(this)
                    map["url"] = ossBaseUrl() + bean.ossPath
                    viewModel.scanImage(map, bean, OssImageHandler(this))
                }
            }, onError = { onUploadFailed(bean) })
        }
    }

    private fun onUploadFailed(bean: CommunityOSSBean) {
        runOnUiThread {
            bean.uploadType = 3
            bean.id?.let { binding?.richEditor?.markFailed(it) }
        }
    }
}
