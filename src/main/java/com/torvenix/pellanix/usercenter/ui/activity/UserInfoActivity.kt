/*
 * Pairs a helper that drops entries from a '#'-joined string in CacheUtils with the user info
 * screen. The screen uses two view models: MineVM, fetched in initViewModel, feeds the text rows,
 * and UserInfoVM, created lazily by viewModels, handles avatar changes. initView fills rows from
 * SystemUserCache and wires the clicks. loadData and onRestart ask MineVM to refresh, and observe
 * replaces the rows whenever userInfo emits. An avatar change goes through the avatar dialog to
 * either the photo picker, whose copied file is uploaded, or the default-icon grid. A true
 * modifyResult then redraws the avatar and posts UpdateInfo on EventBus.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.ui.CustomPhotosActivity
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBinding
import com.torvenix.pellanix.usercenter.dialog.CustomAvatarDialog
import com.torvenix.pellanix.usercenter.ui.widget.HeadIconSelectorDialog
import com.torvenix.pellanix.usercenter.vm.MineVM
import com.torvenix.pellanix.usercenter.vm.UserInfoVM
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Rebuilds the cached "task_userInfo" string without any segment that contains userName, then
 * writes it back. Example: "alice#bob#carol" with userName "bob" skips the middle segment and
 * stores "alice#carol". A null userName is matched as the empty string, which every segment
 * contains, so every non-empty segment is dropped.
 */
fun removeTaskUserInfo(context: Context, userName: String?) {
    val cache = CacheUtils.getInstance(context)
    val data = cache.getString("task_userInfo")
    // With nothing cached there is nothing to rewrite, and this branch is the only one that shows
    // the success toast.
    if (data == null || TextUtils.isEmpty(data)) {
        BMToast.show(context, context.getString(R.string.modify_success))
    } else {
        val split = data.split("#").toTypedArray()
        if (split.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in split.indices) {
                // Empty segments fail the first test, so they are always kept.
                if (!TextUtils.isEmpty(split[i]) && split[i]!!.contains(userName ?: "")) {
                    continue
                }
                if (i == split.size - 1) {
                    // 最后一个不加#
                    sb.append(split[i])
                } else {
                    sb.append(split[i] + "#")
                }
            }
            // The rewritten string is stored even when no segment matched.
            CacheUtils.getInstance(context).put("task_userInfo", sb.toString())
        }
    }
}

/**
 * The logged-in user's information (route /userCenter/UserInfoActivity, the mine tab's user card):
 * the saved user first, then the detail the server sends for the saved token. The avatar opens
 * the avatar dialog: a built-in portrait or a picture of the user's own becomes the new avatar.
 */
class UserInfoActivity : BmBaseActivity<ActivityUserinfoBinding>() {

    /**
     * Null until initViewModel runs; every use goes through ?., so calls made before that do
     * nothing.
     */
    private var vm: MineVM? = null

    private val avatarVm by viewModels<UserInfoVM>()

    /**
     * Kept so the dialog's own callbacks can dismiss it; each showAvatarDialog call replaces it
     * with a new dialog.
     */
    private var avatarDialog: CustomAvatarDialog? = null

    /** The picked picture is copied into the cache, as the upload takes a file path. */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.getParcelableExtra<Photo>(CustomPhotosActivity.RESULT_PHOTO)?.uri ?: return@registerForActivityResult
        // The millisecond timestamp gives each pick its own file name in cacheDir.
        val file = File(cacheDir, "avatar_${System.currentTimeMillis()}.png")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        avatarVm.uploadAvatar(file.absolutePath)
    }

    override fun getLayoutId(): Int = R.layout.activity_userinfo

    override fun getClassName(): String = getString(R.string.userinfo_title)

    override fun initViewModel() {
        vm = getActivityViewModel(MineVM::class.java)
    }

    override fun initView() {
        binding?.actionBar?.apply {
            setMiddleTitle(R.string.userinfo_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        // Each row opens its page of the profile editor; an unbound phone opens the phone binding.
        binding?.ivInfoAvatar?.dispatchDebouncedClick { showAvatarDialog() }
        // The click is set on the row that holds the text view, so the whole row opens the editor;
        // the text view's parent must be a View.
        binding?.tvInfoUsername?.let { (it.parent as View).dispatchDebouncedClick { edit(UpdateUserInfoActivity.FragmentFlags.usernameFlag) } }
        binding?.tvInfoNickname?.let { (it.parent as View).dispatchDebouncedClick { edit(UpdateUserInfoActivity.FragmentFlags.nicknameFlag) } }
        binding?.tvInfoPhone?.let {
            (it.parent as View).dispatchDebouncedClick {
                // A null cache, or a null or empty tel, both count as unbound.
                if (SystemUserCache.getSystemUserCache()?.tel.isNullOrEmpty()) startActivity(Intent(this, BindTelActivity::class.java))
                else edit(UpdateUserInfoActivity.FragmentFlags.telFlag)
            }
        }
        // Only username, nickname and avatar come from the cache. Phone and birthday stay empty
        // until MineVM's userInfo emits, and with no cached user nothing is filled here.
        SystemUserCache.getSystemUserCache()?.let { cache ->
            binding?.tvInfoUsername?.text = cache.userName
            binding?.tvInfoNickname?.text = cache.nickname
            ImageLoader.loadAvatar(this, cache.headUrl, binding?.ivInfoAvatar, R.drawable.bm_default_head_portrait)
        }
    }

    private fun showAvatarDialog() {
        // The first callback opens the picker, the second loads the default icons, and the third
        // only dismisses.
        avatarDialog = CustomAvatarDialog(this, {
            avatarDialog?.dismiss()
            pickPhoto.launch(Intent(this, CustomPhotosActivity::class.java))
        }, {
            avatarDialog?.dismiss()
            // Adds a new observer each time this option is chosen. Each emission opens a new
            // HeadIconSelectorDialog, and the icon picked there goes to modifyAvatar.
            avatarVm.defaultAvatars().observe(this) { heads ->
                HeadIconSelectorDialog(this, heads).apply { setOnItemClickListener { avatarVm.modifyAvatar(it) } }.show()
            }
        }, { avatarDialog?.dismiss() }).apply { show() }
    }

    override fun observe() {
        // A new avatar shows here at once and reaches the screens that show the user's head.
        avatarVm.modifyResult.observe(this) { done ->
            if (done != true) return@observe
            // The picture comes from SystemUserCache's headUrl, not from the upload result, so it
            // shows whatever the cache holds when the result arrives.
            ImageLoader.loadAvatar(this, SystemUserCache.getSystemUserCache()?.headUrl, binding?.ivInfoAvatar, R.drawable.bm_default_head_portrait)
            BMToast.show(this, getString(R.string.modify_success))
            EventBus.getDefault().post(UpdateInfo())
        }
        avatarVm.getErrorMessage().observe(this) { BMToast.show(this, it) }
        vm?.userInfo?.observe(this) { info ->
            info ?: return@observe
            binding?.tvInfoUsername?.text = info.username
            binding?.tvInfoNickname?.text = info.nickname
            binding?.tvInfoPhone?.text = info.phone
            binding?.tvInfoBirthday?.text = info.birthday
            ImageLoader.loadAvatar(this, info.avatar, binding?.ivInfoAvatar, R.drawable.bm_default_head_portrait)
        }
    }

    override fun loadData() {
        vm?.refreshUserInfo(this)
    }

    /**
     * flag selects the editor's page through the fragmentFlagKey extra.
     */
    private fun edit(flag: Int) {
        startActivity(Intent(this, UpdateUserInfoActivity::class.java)
            .putExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, flag))
    }

    /**
     * Runs when the screen is shown again after being stopped, such as on return from a page it
     * started.
     */
    override fun onRestart() {
        super.onRestart()
        // Back from the editor: the detail the server now has.
        vm?.refreshUserInfo(this)
    }
}
