package com.torvenix.pellanix.appcenter.ui.activity

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.getByIdAppInfo
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.utils.CommonUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * An H5 game's page ("page.appH5gameHome", a list's H5 game): the game of the jump's "appId", its
 * introduction, and 开始玩, which opens its play address as the lists' H5 button does.
 */
class H5GameHomePageActivity : BmBaseActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_h5_game_home_page

    override fun initView() {
        val actionBar = findViewById<com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar>(R.id.action_bar)
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        val params: MutableMap<String, Any> = PublicParams.getParams(this)
        params["appId"] = intent.getStringExtra("appId") ?: ""
        lifecycleScope.launch {
            flow { getByIdAppInfo(params) }
                .catch { emit(null) }
                .collect { game -> game?.let { show(it) } }
        }
    }

    private fun show(game: AppInfoEntity) {
        findViewById<com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar>(R.id.action_bar)
            .setMiddleTitle(game.app?.name, R.color.black_000000)
        findViewById<BmAppInfoItemView>(R.id.h5_game_info).bindData(game, true)
        findViewById<TextView>(R.id.tv_h5_game_features).text = CommonUtils.htmlToSpanned(game.appDetail?.features)
        val playUrl = game.appDetail?.h5PlayUrl
        findViewById<View>(R.id.tv_h5_game_play).apply {
            visibility = if (playUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                PageJumpUtil.jump(this@H5GameHomePageActivity, playUrl, null)
                CommonDataRefreshUtil.refresh(1, game.app?.id?.toInt() ?: 0)
            }
        }
    }
}
