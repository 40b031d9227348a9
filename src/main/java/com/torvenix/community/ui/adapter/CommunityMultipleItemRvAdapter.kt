/*
 * Builds a community feed from models of mixed layout. It registers four item providers, turns
 * each model's style string into a view type, and BaseProviderMultiAdapter renders each row with
 * the provider whose item type matches. LoadMoreModule adds paging at the end of the list. The
 * numbers returned by getItemType must match the item types those providers declare, or no
 * provider fits the row.
 */
package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.ui.adapter.provider.BannerProvider
import com.torvenix.community.ui.adapter.provider.ChoiceProvider
import com.torvenix.community.ui.adapter.provider.ColumnProvider
import com.torvenix.community.ui.adapter.provider.DefaultProvider

class CommunityMultipleItemRvAdapter : BaseProviderMultiAdapter<CommunityMultipleTypeModel?>(), LoadMoreModule {

    init {
        addItemProvider(DefaultProvider())
        addItemProvider(BannerProvider())
        addItemProvider(ChoiceProvider())
        addItemProvider(ColumnProvider())
    }

    override fun getItemType(
        data: List<CommunityMultipleTypeModel?>,
        position: Int
    ): Int {
        // A null model or a null style falls back to 100, and so does any style not listed below:
        // "video" returns 100, and "defaultEmpty" also maps to 100 on purpose.
        if (data[position]?.style==null){
            return 100
        }
        when(data[position]?.style){
            "defaultEmpty"->{
              return 100
            }
            "banner"->{
                return 200
            }
            "choice"->{
                return 300
            }
            "column"->{
                return 400
            }
        }
        return 100
    }
}
