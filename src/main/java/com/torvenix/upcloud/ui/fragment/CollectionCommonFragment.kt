/*
 * Shows the child collections of one UpCollectionEntity in a RecyclerView, taking the entity only
 * from the fragment arguments, with no request of its own. On lazy init the list is set up, a
 * LoadSir state view is registered over it, and requestData fills the adapter or picks an empty or
 * timeout state. A click opens GameCollectionActivity for the tapped child. Scroll offsets go to
 * the host activity.
 */
package com.torvenix.upcloud.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.ext.setupLayoutManager
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.UpCollectionEntity
import com.torvenix.upcloud.databinding.FragmentCollectionCommonBinding
import com.torvenix.upcloud.ui.activity.GameCollectionActivity
import com.torvenix.upcloud.ui.activity.UpCloudStorageActivity
import com.torvenix.upcloud.ui.adapter.CollectionCommonAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.chad.library.adapter.base.listener.OnItemClickListener

class CollectionCommonFragment : LazyVmFragment<FragmentCollectionCommonBinding>(),
    OnItemClickListener {

    private var mUpCollection: UpCollectionEntity? = null

    private var loadService: LoadService<*>? = null

    //适配器对象
    private val mAdapter: CollectionCommonAdapter by lazy {
        CollectionCommonAdapter()
    }

    companion object {
        /**
         * Stores the entity under "upCollection", the key requestData reads back. A null entity is
         * accepted and ends in the empty or timeout state.
         */
        fun getInstance(entity: UpCollectionEntity?): CollectionCommonFragment {
            val collectionCommonFragment = CollectionCommonFragment()
            return collectionCommonFragment.putFragmentArguments {
                putParcelable("upCollection", entity)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_collection_common

    override fun lazyInit() {
        baseBinding?.recyclerView?.apply {
            setupLayoutManager(2, false)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this)
        // initLoadSir must run before requestData, or loadService is still null and the state
        // calls in requestData do nothing.
        initLoadSir()
        requestData()
        TrackUtils.onEvent(context,"UP网盘合集页")
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Assumes the host is UpCloudStorageActivity; any other host makes the cast throw
                // while scrolling.
                activity?.apply {
                    (this as UpCloudStorageActivity).onListScrolled(dy)
                }
            }

        })

    }

    /**
     * 初始化加载状态视图
     */
    private fun initLoadSir() {
        // The retry callback shows loading, then re-runs requestData, which reads the same
        // arguments again.
        loadService = LoadSir.getDefault().register(baseBinding?.recyclerView) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    /**
     * 获取数据
     */
    private fun requestData() {
        arguments?.apply {
            mUpCollection = getParcelable<UpCollectionEntity>("upCollection")
            // Content appears only for a non-null entity with a non-empty child list; a null or
            // empty list shows EmptyCallback when the network is up and TimeoutCallback when it is
            // not.
            if (mUpCollection != null && !mUpCollection?.childDataCollections.isNullOrEmpty()) {
                loadService?.showSuccess()
                mAdapter.setNewInstance(mUpCollection?.childDataCollections)
            } else {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The child at the clicked position supplies "id", while "name" and "parentId" come from
        // the parent entity read in requestData.
        val item = mAdapter.getItem(position)
        startActivity(
            Intent(context, GameCollectionActivity::class.java).putExtra("name", mUpCollection?.name)
                .putExtra("parentId", mUpCollection?.id)
                .putExtra("id", item.id)
        )
        TrackUtils.onEvent(context,"UP网盘合集_点击",item.name)

    }


}
