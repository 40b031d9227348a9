/*
 * Shows a list of gift-code strings in a vertical RecyclerView through GiftCodeListAdapter; the
 * sure button or a touch outside closes it.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.adapter.GiftCodeListAdapter

/**
 * 领取礼包的cdk码 弹窗
 */
class SeeGiftCodesDialog constructor(mContext: Context, cdksBeans: List<String>) : Dialog(mContext) {

    private val rootView: View
    /**
     * context and giftCodes must stay declared above init. initViews runs from init, and Kotlin
     * initializes properties in declaration order, so below it they would still be null when
     * initViews reads them.
     */
    private val context = mContext
    private val giftCodes: List<String> = cdksBeans

    var titleView: TextView? = null
    var sureView: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: GiftCodeListAdapter? = null


    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = View.inflate(context, R.layout.dialog_see_gift_codes, null)
        setContentView(rootView)
        initViews()
    }

    private fun initViews() {
        setCanceledOnTouchOutside(true)
        titleView = findViewById(R.id.tv_title)
        sureView = findViewById(R.id.tv_sure)
        recyclerView = findViewById(R.id.rv_gift_codes)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = OrientationHelper.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager
        adapter = GiftCodeListAdapter(giftCodes)
        recyclerView?.adapter = adapter
        // The sure button only dismisses the dialog; it reports nothing back to the caller.
        sureView?.setOnClickListener { dismiss() }
    }

}
