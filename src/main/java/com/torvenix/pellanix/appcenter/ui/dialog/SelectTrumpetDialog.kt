/*
 * Lets the user pick one child account from a list, then passes the chosen ChildUsersBean to a
 * callback when the click handler bound to p fires. Tapping a row clears flag on every item, sets
 * it on the tapped item, stores that item in selectedChildUser and redraws the list, so at most
 * one row is flagged at a time. One create overload takes the lambda directly. The other wraps an
 * OnTrumpetSelectListener in a lambda that receives the id and a non-null name.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.databinding.DialogSelectTrumpetBinding
import com.torvenix.pellanix.appcenter.ui.adapter.SelectTrumpetAdapter
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class SelectTrumpetDialog private constructor(
    context: Context,
    cancelable: Boolean,
    var childUsersList: List<ChildUsersBean>,
    private val onSelected: (ChildUsersBean) -> Unit
) : Dialog(context), OnItemClickListener {

    var binding: DialogSelectTrumpetBinding? = null
    var adapter: SelectTrumpetAdapter? = null

    var selectedChildUser: ChildUsersBean? = null

    init {

        // A fully transparent background drawable replaces the default window background behind
        // the inflated layout.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        val layout = window?.attributes
        layout?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what makes the window apply the MATCH_PARENT width.
            window?.attributes = it
        }
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_trumpet, null, false)
        binding?.root?.let { setContentView(it) }
        // The cancelable argument controls only taps outside the dialog. It does not change
        // whether the back key cancels the dialog.
        setCanceledOnTouchOutside(cancelable)
        window?.setWindowAnimations(R.style.IOSAnimStyle)   //Dialog进入、退出动画
        initView()
    }

    private fun initView() {
        adapter = SelectTrumpetAdapter(childUsersList).apply {
            addChildClickViewIds(R.id.tv_copy)
        }
        binding?.n?.layoutManager = LinearLayoutManager(context)
        binding?.n?.adapter = adapter
        adapter?.setOnItemClickListener(this)

        //点击取消
        binding?.o?.setDebouncedClickListener {
            dismiss()
        }

        //点击允许
        binding?.p?.setDebouncedClickListener {
            // If no row has been tapped, selectedChildUser is null, so this click does nothing and
            // the dialog stays open.
            selectedChildUser?.let {
                onSelected(it)
                dismiss()
            }
        }
    }

    /** The picked child account's id and name. */
    interface OnTrumpetSelectListener {
        fun trumpetSelectCallBack(id: Int, name: String)
    }

    companion object {
        fun create(
            context: Context, cancelable: Boolean,
            childUsersList: List<ChildUsersBean>, listener: OnTrumpetSelectListener
        ): SelectTrumpetDialog = create(context, cancelable, childUsersList) {
            // A null childUserName reaches the listener as an empty string.
            listener.trumpetSelectCallBack(it.childUserId, it.childUserName.orEmpty())
        }

        fun create(
            context: Context, cancelable: Boolean,
            childUsersList: List<ChildUsersBean>, trumpetInfo: (ChildUsersBean) -> Unit
        ): SelectTrumpetDialog {
            return SelectTrumpetDialog(context, cancelable, childUsersList, trumpetInfo)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Clearing every flag first keeps the selection single. For example, tapping row 2 after
        // row 0 unflags row 0, flags row 2 and makes row 2 the pending choice.
        this.adapter?.data?.forEach {
            it.flag = false
        }
        selectedChildUser = this.adapter?.data?.get(i)
        this.adapter?.data?.get(i)?.flag = true
        // A full refresh redraws both changed rows, the previously flagged one and the newly
        // flagged one.
        this.adapter?.notifyDataSetChanged()
    }

}
