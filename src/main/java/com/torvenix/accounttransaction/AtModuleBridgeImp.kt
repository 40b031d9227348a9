/*
 * Implements IBaseAtModuleBridge so callers that only know the base interfaces can obtain this
 * module's home-list adapter and guide view.
 */
package com.torvenix.accounttransaction

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.pellanix.basecommons.base.interfaces.IBaseAtModuleBridge
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.view.ITreasureGuideView

class AtModuleBridgeImp : IBaseAtModuleBridge {
    /**
     * The context argument is unused, and each call builds an adapter over a fresh empty list, so
     * it starts with no rows.
     */
    override fun createHomeAdapter(context: Context?): BaseQuickAdapter<AtHomeBean, BaseViewHolder> =
        AtHomeAdapter(ArrayList())

    /**
     * The context is handed straight to the view, possibly null.
     */
    override fun createTreasureGuideView(context: Context?): ITreasureGuideView =
        TreasureGuideAttachView(context)
}
