/*
 * Shows a dialog that lists default avatars in a four-column grid; picking one passes that entry's
 * url to the registered callback and closes the dialog. The binding's root becomes the content
 * view first, and then the list is loaded into the adapter once, during construction.
 */
package ui.headicon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.adapter.HeadIconAdapter
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.databinding.DialogHeadIconSelectorBinding

/**
 * 默认头像选择弹框
 */
class HeadIconDialog(context: Context?, headInfo: List<DefaultHeadInfo>) : BaseDialog(context),
    OnItemClickListener {
    val binding = DialogHeadIconSelectorBinding.inflate(LayoutInflater.from(context))
    private val adapter = HeadIconAdapter()
    var itemClickListener: ((String) -> Unit)? = null

    init {
        setContentView(binding.root)
        setupRecycler(headInfo)
    }

    fun setupRecycler(list: List<DefaultHeadInfo>) {
        val layoutManager = GridLayoutManager(mContext, 4)
        // The adapter gets a mutable copy, so later changes to the caller's list do not show up in
        // the grid.
        adapter.setNewInstance(list.toMutableList())
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@HeadIconDialog.adapter
        }
        adapter.setOnItemClickListener(this)
    }

    fun setOnHeadSelectedListener(listener: (String) -> Unit) {
        itemClickListener = listener
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entry is looked up by position in this dialog's own adapter; if no listener was set,
        // the dialog still dismisses.
        itemClickListener?.invoke((this.adapter.data[position] as DefaultHeadInfo).url)
        dismiss()
    }
}
