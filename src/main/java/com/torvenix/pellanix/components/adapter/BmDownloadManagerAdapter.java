/*
 * Download-manager adapter built on BaseRecyclerViewAdapter that adds only a constructor and a
 * getOtherItemViewType returning null for every position. The type parameter named String shadows
 * java.lang.String inside this class.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;

import com.torvenix.pellanix.components.adapter.base.BaseRecyclerViewAdapter;
import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;

public class BmDownloadManagerAdapter<String> extends BaseRecyclerViewAdapter<BaseViewHolder> {
     public BmDownloadManagerAdapter(Context context) {
         super(context);
     }

     @Override
     protected ViewType getOtherItemViewType(int position) {
         return null;
     }
}
