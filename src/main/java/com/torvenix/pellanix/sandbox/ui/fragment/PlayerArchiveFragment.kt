package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity
import com.torvenix.pellanix.mvp.ui.adapter.PlayerArchiveAdapter
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveFragmentBinding
import com.torvenix.pellanix.sandbox.vm.PlayerArchiveVM

/**
 * 玩家存档列表的一页：按一种排序（1 精选、2 最新、3 最热）列出玩家分享的云存档，每行一款游戏与
 * 一份存档；点一行打开这款游戏的存档列表，并标出这份存档。
 */
class PlayerArchiveFragment : BasePageLoadFragment<PlayerArchiveEntity, PlayerArchiveFragmentBinding>() {

    companion object {
        fun newInstance(type: Int, appId: String): PlayerArchiveFragment {
            val fragment = PlayerArchiveFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("appId", appId)
            }
            return fragment
        }
    }

    private val archiveVM: PlayerArchiveVM by viewModels()

    override val refreshLayoutId: Int = R.id.refresh_layout

    override val recyclerViewId: Int = R.id.recycler_view

    override val viewModel: BasePageLoadViewModel<PlayerArchiveEntity>
        get() = archiveVM.also {
            it.type = arguments?.getInt("type", 1) ?: 1
            it.appId = arguments?.getString("appId")
        }

    override fun getLayoutId(): Int = R.layout.player_archive_fragment

    override fun getSelfAdapter(): BaseQuickAdapter<PlayerArchiveEntity, BaseViewHolder> =
        PlayerArchiveAdapter(null).apply {
            setOnItemClickListener { _, _, position -> openGameArchives(getItem(position)) }
        }

    /** 这款游戏的存档列表（CloudFileListActivity），带上游戏与这份存档 */
    private fun openGameArchives(entity: PlayerArchiveEntity) {
        val app = entity.appInfo?.app ?: return
        val bundle = Bundle().apply {
            putString("tag_app_id", app.id.toString())
            putString("tag_app_name", app.name)
            entity.appInfo?.androidPackage?.packageName?.let { putString("packageName", it) }
            entity.cloudArchiveShareVo?.let {
                putString("tag_highlight_archive_id", it.shareId.toString())
                putLong("shareArchiveId", it.shareId)
            }
        }
        ARouterUtils.navigate(bundle, CommonConstants.ARouterPaths.cloudFileListPath, context)
    }
}
