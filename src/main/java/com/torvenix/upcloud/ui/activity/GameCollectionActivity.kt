package com.torvenix.upcloud.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.upcloud.R
import com.torvenix.upcloud.viewModel.UpRecommendVM

/**
 * One child collection of the UP cloud (extras "name", "parentId", "id", as a collection page
 * opens it): the collection's apps, listed by its id as [UpRecommendVM]'s data id, a page at a
 * time; an app opens its UP resource details.
 */
class GameCollectionActivity : BasePageLoadActivity<AppInfoEntity, ViewDataBinding>() {

    override val viewModel: UpRecommendVM by viewModels()

    private val mAdapter by lazy { CollectionAppsAdapter() }

    override val recyclerViewId: Int get() = R.id.recycler_view

    override val refreshLayoutId: Int get() = R.id.refresh_layout

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> = mAdapter

    override fun getLayoutId(): Int = R.layout.activity_game_collection

    override fun initView() {
        super.initView()
        viewModel.dataId = intent.getIntExtra("id", 0)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("name")
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("appId", mAdapter.getItem(position).app?.id.toString())
            ARouterUtils.navigate(bundle, AppGlobals.ActivityRoutes.UP_RESOURCE_DETAILS_ACTIVITY, this)
        }
    }
}

/** The collection's apps, each its icon and name, paged through the list's load-more. */
private class CollectionAppsAdapter :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_hot_search_resource), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoader.loadImage(context, item.app?.icon, holder.getView(R.id.iv_hot_search_term_icon))
        holder.setText(R.id.tv_hot_search_term_name, item.app?.name)
    }
}
