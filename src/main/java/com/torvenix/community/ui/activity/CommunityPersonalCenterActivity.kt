package com.torvenix.community.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import app.shared.AppGlobals
import com.torvenix.community.R
import com.torvenix.community.databinding.ActivityCommunityPersonalCenterBinding
import com.torvenix.community.ui.fragment.CommunityPersonalCenterResourceFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 * A community user's personal centre (extras "userId" and, from a UP word command,
 * "extraUpWordCommand"): the user's UP resources in [CommunityPersonalCenterResourceFragment];
 * on my own page, as on the older web-disk home page, the title offers my web disk.
 */
class CommunityPersonalCenterActivity : BmBaseActivity<ActivityCommunityPersonalCenterBinding>() {

    override fun getClassName(): String = "社区个人中心"

    override fun getLayoutId(): Int = R.layout.activity_community_personal_center

    override fun initView() {
        binding?.ibBack?.setDebouncedClickListener { finish() }
        val myId = SystemUserCache.getSystemUserCache()?.id ?: 0L
        if (myId != 0L && myId.toString() == intent.getStringExtra("userId")) {
            findViewById<View>(R.id.tv_report).apply {
                visibility = View.VISIBLE
                setDebouncedClickListener {
                    ARouterUtils.navigate(AppGlobals.ActivityRoutes.MY_WEB_DISK_ACTIVITY, this@CommunityPersonalCenterActivity)
                }
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.fl_resource_container) == null) {
            val userId = intent.getStringExtra("userId") ?: "0"
            val wordCommand = intent.getStringExtra("extraUpWordCommand") ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_resource_container, CommunityPersonalCenterResourceFragment.newInstance(userId, wordCommand))
                .commitNow()
        }
    }

    /**
     * The resource tab's search field was touched: the header folds away so the field and the
     * list stay above the keyboard.
     */
    fun onSearchTouched() {
        binding?.appBarLayout?.setExpanded(false, true)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, userId: String) {
            context.startActivity(Intent(context, CommunityPersonalCenterActivity::class.java).apply {
                putExtra("userId", userId)
            })
        }
    }
}
