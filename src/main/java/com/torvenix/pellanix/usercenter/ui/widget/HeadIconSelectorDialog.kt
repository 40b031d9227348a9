/*
 * Shows a list of DefaultHeadInfo in a four-column grid. A tap hands the item's url to the
 * function set by setOnItemClickListener, then dismisses the dialog.
 */
package com.torvenix.pellanix.usercenter.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.forum.dialog.SyvimexAbsDialog
import com.torvenix.pellanix.usercenter.adapter.HeadIconAdapter
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.databinding.DialogHeadIconSelectorBinding

/**
 * 头像选择弹窗
 */
class HeadIconSelectorDialog (context: Context?, headInfo: List<DefaultHeadInfo>) :
    SyvimexAbsDialog(context),
    OnItemClickListener {
    /**
     * Shares its name with onItemClick's adapter parameter, which is why that method reads
     * this.adapter.
     */
    private val adapter = HeadIconAdapter()
    val binding: DialogHeadIconSelectorBinding = DialogHeadIconSelectorBinding.inflate(
        LayoutInflater.from(context)
    )
    /**
     * Runs after adapter and binding are set, because both are declared above it;
     * setupRecyclerView needs both.
     */
    init {
        setContentView(binding.root)
        setupRecyclerView(headInfo)
    }


    /**
     * With no listener set, a tap only dismisses the dialog.
     */
    var itemClickListener: ((url: String) -> Unit)? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        itemClickListener?.invoke((this.adapter.data[position] as DefaultHeadInfo).url)
        dismiss()
    }

    private fun setupRecyclerView(headInfo: List<DefaultHeadInfo>) {
        val gridLayoutManager = GridLayoutManager(mContext, 4)
        // The adapter gets its own mutable copy of the list.
        adapter.setNewInstance(headInfo.toMutableList())

        binding.containerRecycler.apply {
            layoutManager = gridLayoutManager
            adapter = this@HeadIconSelectorDialog.adapter
        }
        // The dialog itself receives item clicks, through onItemClick.
        adapter.setOnItemClickListener(this)
    }


    /**
     * 设置条目点击事件
     */
    fun setOnItemClickListener(listener: (url: String) -> Unit) {
        itemClickListener = listener
    }

}
