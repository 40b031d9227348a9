package com.torvenix.upcloud.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.appcenter.repo.getByIdAppInfo
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.upcloud.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * A UP resource's details (extra "appId", a String, as the UP lists, the web disk, the community
 * and the download list open it): the resource as api/app-new/v1/app/getById gives it - icon,
 * name, version and size, the UP user who shared it and its introduction.
 */
class UpResourceDetailsActivity : BmBaseActivity<ViewDataBinding>() {

    override fun getClassName(): String = "UP资源详情"

    override fun getLayoutId(): Int = R.layout.activity_up_resource_details

    override fun initView() {
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
    }

    override fun loadData() {
        val params = PublicParams.getPublicParams(this)
        params["appId"] = intent.getStringExtra("appId") ?: ""
        lifecycleScope.launch {
            flow { getByIdAppInfo(params) }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { show(it) }
        }
    }

    private fun show(info: AppInfoEntity?) {
        findViewById<TextView>(R.id.tv_no_data).visibility = if (info?.app == null) View.VISIBLE else View.GONE
        val app = info?.app ?: return
        ImageLoader.loadImage(this, app.icon, findViewById<ImageView>(R.id.iv_app_icon))
        findViewById<TextView>(R.id.tv_app_name).text = app.name
        findViewById<TextView>(R.id.tv_app_size).text =
            listOfNotNull(info.androidPackage?.version?.let { "V$it" }, info.androidPackage?.sizeStr).joinToString(" | ")
        findViewById<TextView>(R.id.tv_up_source).text = info.userDetail?.nickname?.let { "UP主：$it" } ?: ""
        findViewById<TextView>(R.id.tv_features).text = info.appDetail?.features ?: ""
    }
}
