package com.torvenix.upcloud.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.AppWebDiskInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.upcloud.R
import com.torvenix.upcloud.ui.activity.MyWebDiskActivity
import com.torvenix.upcloud.utils.UpAppUploadManager
import com.torvenix.upcloud.viewModel.MyWebDiskUpdateVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * My web disk's uploads on this device ("上传中"): the stored upload records of the signed-in
 * user with their progress; a failed or paused one is sent again, any one can be deleted (its
 * space given back on the server).
 */
class MyWebDiskUpdateFragment : Fragment() {

    val mVm: MyWebDiskUpdateVM by viewModels()

    var adapter: UploadingAdapter? = null

    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_disk_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.tv_no_data)
        // made here, on the main thread, before a deletion reads it on a worker
        mVm.hashCode()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        adapter = UploadingAdapter().also { list.adapter = it }
        adapter?.addChildClickViewIds(R.id.tv_retry, R.id.tv_delete)
        adapter?.setOnItemChildClickListener { _, v, position ->
            val bean = adapter?.getItem(position) ?: return@setOnItemChildClickListener
            when (v.id) {
                R.id.tv_delete -> lifecycleScope.launch(Dispatchers.IO) { deleteBean(bean) }
                R.id.tv_retry -> retry(bean, position)
            }
        }
        load()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** The user's stored upload records, newest first. */
    fun load() {
        val records = SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao.queryBuilder()
            .where(AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))
            .list().sortedByDescending { it.uploadTimeLong }
        adapter?.setList(records)
        if (records.isEmpty()) showEmpty() else emptyView?.visibility = View.GONE
        (activity as? MyWebDiskActivity)?.updateCount(records.size.toString())
    }

    fun showEmpty() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun retry(bean: AppWebDiskInfo, position: Int) {
        val userId = SystemUserCache.getSystemUserCache()?.id?.toString() ?: return
        // the upload client is made on first use, as the picker does
        val manager = UpAppUploadManager.getOrCreateInstance()
        if (manager?.ossClient == null) manager?.initOssClient(context)
        lifecycleScope.launch {
            OssUploadRepo().getUploadInfo(userId, "UP_APP")
                .catch {
                    it.printStackTrace()
                    onUploadInfo(bean, position, null)
                }
                .collect { onUploadInfo(bean, position, it) }
        }
    }

    /** A record changed (upload started, finished, paused): the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppWebDiskInfo) {
        load()
    }

    /** Upload progress: the row of that upload shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadMessage) {
        val data = adapter?.data ?: return
        val position = data.indexOfFirst { it.identification == event.identification }
        if (position >= 0) {
            data[position].progress = event.progress
            adapter?.notifyItemChanged(position)
        }
    }

    /** One upload: its name and version, its progress or state, and retry and delete. */
    class UploadingAdapter : BaseQuickAdapter<AppWebDiskInfo, BaseViewHolder>(R.layout.item_web_disk_update) {
        override fun convert(holder: BaseViewHolder, item: AppWebDiskInfo) {
            holder.setText(R.id.tv_app_name, item.etName ?: item.name)
            holder.setText(R.id.tv_app_size, listOfNotNull(item.version, item.uploadTime).joinToString("  "))
            holder.setText(R.id.tv_app_state, if (item.status == 1) "上传中 ${item.progress}%" else item.errorMsg ?: "")
            // a running upload is not sent again
            holder.setGone(R.id.tv_retry, item.status == 1 || item.status == 3)
        }

        fun removeItem(bean: AppWebDiskInfo) {
            data.remove(bean)
        }
    }
}
