package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.text.TextUtils
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBinding
import com.torvenix.pellanix.usercenter.vm.MineVM

/**
 * Drops every "#"-separated entry of the cached "task_userInfo" string that contains userName,
 * then writes the rest back under the same key.
 */
fun removeTaskUserInfo(context: Context, userName: String?) {
    val cache = CacheUtils.getInstance(context)
    val data = cache.getString("task_userInfo")
    if (data == null || TextUtils.isEmpty(data)) {
        BMToast.show(context, context.getString(R.string.modify_success))
    } else {
        val split = data.split("#").toTypedArray()
        if (split.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in split.indices) {
                // This is a substring match, so "bob" also drops "bobby". A null userName matches
                // "", which drops every non-empty entry.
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
            CacheUtils.getInstance(context).put("task_userInfo", sb.toString())
        }
    }
}

/**
 * The logged-in user's information (route /userCenter/UserInfoActivity, the mine tab's user card):
 * the saved user first, then the detail the server sends for the saved token.
 */
class UserInfoActivity : BmBaseActivity<ActivityUserinfoBinding>() {

    private var vm: MineVM? = null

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
        binding?.tvInfoUsername?.let { (it.parent as View).dispatchDebouncedClick { edit(UpdateUserInfoActivity.FragmentFlags.usernameFlag) } }
        binding?.tvInfoNickname?.let { (it.parent as View).dispatchDebouncedClick { edit(UpdateUserInfoActivity.FragmentFlags.nicknameFlag) } }
        binding?.tvInfoPhone?.let {
            (it.parent as View).dispatchDebouncedClick {
                if (SystemUserCache.getSystemUserCache()?.tel.isNullOrEmpty()) startActivity(Intent(this, BindTelActivity::class.java))
                else edit(UpdateUserInfoActivity.FragmentFlags.telFlag)
            }
        }
        SystemUserCache.getSystemUserCache()?.let { cache ->
            binding?.tvInfoUsername?.text = cache.userName
            binding?.tvInfoNickname?.text = cache.nickname
            ImageLoader.loadAvatar(this, cache.headUrl, binding?.ivInfoAvatar, R.drawable.bm_default_head_portrait)
        }
    }

    override fun observe() {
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

    private fun edit(flag: Int) {
        startActivity(Intent(this, UpdateUserInfoActivity::class.java)
            .putExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, flag))
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the editor: the detail the server now has.
        vm?.refreshUserInfo(this)
    }
}
