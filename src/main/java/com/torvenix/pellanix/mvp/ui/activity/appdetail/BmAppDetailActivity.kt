package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import listener.NoDoubleClickListener

/**
 * 游戏详情: the game of the "appId" extra, loaded from the server (getById): its icon, name and
 * introduction, and the download button for its package. binding (the full detail layout with its
 * tabs) stays null on this page until that layout is built.
 */
class BmAppDetailActivity : BmBaseActivity<ActivityAppDetailsBinding>() {

    val viewModel: AppDetailVM by viewModels()

    var appId: String? = null
        private set

    /** The game (name, icon, modes) once loaded. */
    var appInfo: AppEntity? = null
        private set

    /** The game's package (url, name, size, version) once loaded. */
    var appDetailInfo: AppPackageEntity? = null
        private set

    /** The whole reply of getById. */
    var appDetailEntity: AppInfoEntity? = null
        private set

    private var downloadInfo: AppInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_bm_app_detail

    override fun getClassName(): String = getString(R.string.bm_game_details_page)

    override fun initView() {
        appId = intent.getStringExtra("appId")
        val actionBar = findViewById<SyvimexActionBar>(R.id.app_detail_title)
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.backBtn?.setOnClickListener { finish() }
        findViewById<View>(R.id.bt_app_detail_download).visibility = View.INVISIBLE
    }

    override fun observe() {
        viewModel.appDetailLiveData.observe(this) { showGame(it) }
    }

    override fun loadData() {
        viewModel.loadAppDetail(CommonUtils.parseLongOrDefault(appId, 0L))
    }

    private fun showGame(entity: AppInfoEntity?) {
        appDetailEntity = entity
        appInfo = entity?.app
        appDetailInfo = entity?.androidPackage
        val app = entity?.app ?: return
        findViewById<SyvimexActionBar>(R.id.app_detail_title).setTitle(app.name ?: "", "#000000")
        findViewById<BmRoundCardImageView>(R.id.iv_app_detail_icon).setIconImage(app.icon)
        findViewById<TextView>(R.id.tv_app_detail_name).text = app.masterName ?: app.name
        findViewById<TextView>(R.id.tv_app_detail_summary).text =
            CommonUtils.htmlToSpanned(entity.appDetail?.introduction ?: app.summary)
        bindDownloadButton(entity, findViewById(R.id.bt_app_detail_download))
    }

    /** The button shows the package's download state and starts (or continues) its download. */
    private fun bindDownloadButton(entity: AppInfoEntity, button: BmDetailProgressNewButton) {
        val app = entity.app
        val androidPackage = entity.androidPackage
        if (app == null || androidPackage == null) {
            button.visibility = View.INVISIBLE
            return
        }
        button.visibility = View.VISIBLE
        val downloadBean = DownloadInfo()
        downloadBean.setListInfo(androidPackage)
        downloadBean.setAppName(app.name)
        downloadBean.setMasterName(app.masterName)
        downloadBean.setNameSuffix(app.nameSuffix)
        downloadBean.setIcon(app.icon)
        downloadBean.setCategoryId(app.categoryId)
        downloadBean.setAntiAddictionGameFlag(app.antiAddictionGameFlag)
        downloadBean.setSecondPlay(app.supportSecondPlay)
        val info = AppDownloadUtils.buildAppInfoWithSpeed(downloadBean)
        downloadInfo = info
        GetAppListUtils.updateAppStatus(this, info, MODInstalledAppUtils.isAppInstalled(info?.apppackagename))
        button.updateStatus(info)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                AppDownloadUtils.startDownloadWithMiniGame(
                    this@BmAppDetailActivity, downloadInfo, entity.appDetail?.appAllowlist, button, entity.jumpUrl
                )
            }
        })
    }
}
