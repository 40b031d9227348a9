/*
 * Shows a list of gift code strings in a vertical RecyclerView and closes when its confirm button
 * or an outside tap is used. The constructor stores the list, inflates the layout and calls
 * initView. initView sets the adapter over that stored list and makes the confirm button dismiss
 * the dialog.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.adapter.GiftCodeListAdapter

class GiftCodeDialog(mContext: Context, cdksBeans: List<String>) : Dialog(mContext) {
    val mContext: Context
    val rootView: View
    val cdkCodes:List<String>
    var titleView: TextView? = null
    var confirmView: TextView? = null
    var giftCodesView: RecyclerView? = null
    var adapter: GiftCodeListAdapter? = null

    init {
        // The constructor parameter mContext shadows the property, so the explicit this is needed
        // to assign it.
        this.mContext = mContext
        this.cdkCodes = cdksBeans
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = View.inflate(mContext, R.layout.dialog_see_gift_codes, null)
        setContentView(rootView)
        initView()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun initView() {
        // Lets an outside tap cancel, unlike dialogs built on BaseDialog.
        setCanceledOnTouchOutside(true)
        titleView = findViewById<TextView>(R.id.tv_title)
        confirmView = findViewById<TextView>(R.id.tv_sure)
        giftCodesView = findViewById(R.id.rv_gift_codes)
        giftCodesView?.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = GiftCodeListAdapter(cdkCodes)
        giftCodesView?.adapter = adapter
        // Confirm only dismisses; no result is reported to the caller.
        confirmView?.setOnClickListener { v -> onCancelClicked(v) }
    }
}
