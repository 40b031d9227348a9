/*
 * Lets callers get a home-list adapter for AtHomeBean items and a treasure-guide view from an
 * implementing module; both methods accept a nullable Context.
 */
package com.torvenix.pellanix.basecommons.base.interfaces

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.view.ITreasureGuideView

interface IBaseAtModuleBridge {
    fun createHomeAdapter(act: Context?): BaseQuickAdapter<AtHomeBean, BaseViewHolder>
    fun createTreasureGuideView(mContext: Context?): ITreasureGuideView
}
