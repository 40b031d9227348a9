package com.torvenix.upcloud.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.upcloud.R
import com.torvenix.upcloud.ui.fragment.UpIntroductionFragment
import com.torvenix.upcloud.viewModel.UpResourceDetailsVM

/**
 * A UP resource's details (extra "appId", a String, as the UP lists, the web disk, the community
 * and the download list open it): the resource as api/app-new/v1/app/getById gives it - icon,
 * name, version and size, with its transfer to my web disk - above its introduction tab
 * ([UpIntroductionFragment]), which the page's [UpResourceDetailsVM] shares.
 */
class UpResourceDetailsActivity : BmBaseActivity<ViewDataBinding>() {

    private val viewModel: UpResourceDetailsVM by viewModels()

    override fun getClassName(): String = "UP资源详情"

    override fun getLayoutId(): Int = R.layout.activity_up_resource_details

    override fun initView() {
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        // Saves the resource to the user's own web disk; the introduction tab tells of the result.
        findViewById<View>(R.id.tv_transfer).setOnClickListener { viewModel.saveWebDesk(intent.getStringExtra("appId")) }
    }

    override fun observe() {
        viewModel.gameInfo.observe(this) { show(it) }
    }

    override fun loadData() {
        val params = PublicParamsUtils.getPublicParams(this)
        params["appId"] = intent.getStringExtra("appId") ?: ""
        viewModel.getAppInfo(params, HashMap(params))
    }

    private fun show(gameInfo: GameInfoEntity) {
        val info = gameInfo.appInfo
        findViewById<TextView>(R.id.tv_no_data).visibility = if (info?.app == null) View.VISIBLE else View.GONE
        val app = info?.app ?: return
        ImageLoader.loadImage(this, app.icon, findViewById<ImageView>(R.id.iv_app_icon))
        findViewById<TextView>(R.id.tv_app_name).text = app.name
        findViewById<TextView>(R.id.tv_app_size).text =
            listOfNotNull(info.androidPackage?.version?.let { "V$it" }, info.androidPackage?.sizeStr).joinToString(" | ")
        if (supportFragmentManager.findFragmentById(R.id.fl_up_introduction) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_up_introduction, UpIntroductionFragment.newInstance(gameInfo))
                .commitNow()
        }
    }
}
