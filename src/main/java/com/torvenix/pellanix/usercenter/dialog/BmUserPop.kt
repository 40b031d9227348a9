/*
 * Shows a drop-down popup that lists the users saved in XMLUserUtils and lets the user pick or
 * delete one. showPopup must run first, because it creates the window, the list and the adapter
 * that both click callbacks read through the nullable fields. Tapping a user with a non-empty
 * username passes that user to the listener from setUserClickListener and closes the popup.
 * Tapping the clear button removes the user from storage and from the users list, and closes the
 * popup once that list is empty.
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
import com.torvenix.pellanix.basecommons.utils.XMLUserUtils
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmUserAdapter

class BmUserPop constructor(val context: Context) : OnItemClickListener,
    OnItemChildClickListener {
    var popupWindow: PopupWindow? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BmUserAdapter? = null
    private var users: MutableList<SimpleUser>? = null
    private var userClickListener: OnGetUserClickListener? = null

    fun showPopup(v: View?) {
        //获取popWindow的视图对象
        val contentView = LayoutInflater.from(context).inflate(R.layout.pup_bm_user, null)
        recyclerView = contentView.findViewById(R.id.recycler_view)
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager

        users = XMLUserUtils.getUsers()
        // With no saved users, one blank SimpleUser is shown as a placeholder row, and onItemClick
        // ignores it because its username is empty.
        if(users==null||users!!.size==0){
            users= mutableListOf()
            users!!.add(SimpleUser())
        }

        adapter = BmUserAdapter(users)
        recyclerView?.adapter = adapter

        popupWindow?.setBackgroundDrawable(ColorDrawable())
        // Together with the background drawable and focusability, these settings let a tap outside
        // the window close the popup.
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        popupWindow?.isFocusable = true
        popupWindow?.showAsDropDown(v, 0, 0)

        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        // Only taps on a row's clear button reach onItemChildClick.
        adapter?.addChildClickViewIds(R.id.ib_user_clear)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id){
            R.id.ib_user_clear->{
                val packName= this.adapter?.data?.size
                // This skips a stale position: with 2 rows, position 2 or higher returns without
                // changing anything.
                if((packName ?: 0) <=position){
                    return
                }
                val user:SimpleUser?=this.adapter?.data?.get(position) as SimpleUser?
                if(!ObjectUtils.isEmpty(user)){
                    // The stored entry is removed by username, and then the same row is dropped
                    // from users by position.
                    XMLUserUtils.removeUser(user?.username)
                    users?.removeAt(position)
                    // The list is refreshed while rows remain; deleting the last row closes the
                    // popup instead.
                    if((users?.size ?: 0) >0){
                        this.adapter?.notifyDataSetChanged()
                    }else{
                        popupWindow?.dismiss()
                    }
                }
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val user:SimpleUser?=this.adapter?.data?.get(position) as SimpleUser?
        if(TextUtils.isEmpty(user?.username))return
        userClickListener?.onGetUser(user)
        popupWindow?.dismiss()
    }

    interface OnGetUserClickListener {
        fun onGetUser(user: SimpleUser?)
    }

    fun setUserClickListener(userClickListener: OnGetUserClickListener?) {
        this.userClickListener=userClickListener
    }
}
