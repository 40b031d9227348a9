/*
 * Drops a list of previously selected users down below an anchor view. Tapping a row reports that
 * user to the listener and closes the popup. Tapping a row's clear button removes that user from
 * the shared EventBusHelper store and from the local list. Each call to show builds a new
 * PopupWindow and a new adapter, so the listener should be set before the user taps.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.EventBusHelper
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmUserAdapter

class UserSelectPopup(private val context: Context) : OnItemClickListener, OnItemChildClickListener {

    private var recyclerView: RecyclerView? = null
    private var popupWindow: PopupWindow? = null
    /**
     * This list is edited in place when a user is cleared.
     */
    private var users: MutableList<SimpleUser>? = null
    private var adapter: BmUserAdapter? = null

    interface OnUserSelectListener {
        fun onUserSelected(user: SimpleUser?)
    }

    private var listener: OnUserSelectListener? = null

    fun show(view: View?) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pup_bm_user, null)
        recyclerView = contentView.findViewById(R.id.recycler_view)
        // It starts out not focusable, but focus is turned on below before it is shown.
        this.popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        users = EventBusHelper.getSelectedUsers()
        // A null or empty store is replaced by one blank SimpleUser, so the popup always has at
        // least one row.
        if (users == null || users?.size == 0) {
            users = ArrayList()
            (users as ArrayList<SimpleUser>).add(SimpleUser())
        }
        adapter = BmUserAdapter(users)
        recyclerView?.adapter = adapter
        // A background together with outside touch lets a tap outside the popup close it.
        this.popupWindow?.setBackgroundDrawable(ColorDrawable())
        this.popupWindow?.isOutsideTouchable = true
        this.popupWindow?.isTouchable = true
        this.popupWindow?.isFocusable = true
        this.popupWindow?.showAsDropDown(view, 0, 0)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        // The clear button has to be registered here, or onItemChildClick never fires for it.
        adapter?.addChildClickViewIds(R.id.ib_user_clear)
    }

    fun setListener(listener: OnUserSelectListener?) {
        this.listener = listener
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is read from the adapter's data, not from the users field.
        val user = this.adapter?.data?.get(position)
        // The blank placeholder row has no username, so tapping it does nothing and the popup
        // stays open.
        if (TextUtils.isEmpty(user?.username)) return
        listener?.onUserSelected(user)
        popupWindow?.dismiss()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        if (id == R.id.ib_user_clear) {
            val size = this.adapter?.data?.size ?: 0
            // Ignores a position that is already past the end of the list.
            if (position >= size) return
            val user = this.adapter?.data?.get(position)
            if (!ObjectUtils.isEmpty(user)) {
                // Removes the user from the shared store by username, then from the local list at
                // the same position.
                EventBusHelper.removeSelectedUser(user?.username)
                users?.removeAt(position)
                // Example: with 2 users, clearing one leaves 1 and the list is redrawn. Clearing
                // the last one leaves 0, and the popup closes.
                if (users != null && users?.size!! > 0) {
                    this.adapter?.notifyDataSetChanged()
                    return
                }
                popupWindow?.dismiss()
            }
        }
    }
}
