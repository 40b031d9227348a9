/*
 * Lays out the home page as a list of categories, each drawn by a holder chosen from the
 * category's style type: 1 gives the horizontal container, 2 gifts, 3 the colorful item, and 4 or
 * any other value the vertical container. Before binding, each category's JSON payload is parsed
 * into a typed list and cached on the entity, so the holders work from that list. The vertical
 * container can refresh its list, which replaces the cached list and redraws that row. Download
 * progress and errors redraw the whole list.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.torvenix.pellanix.components.viewholder.BmHomepageVerticalContainerViewHolder;
import com.torvenix.pellanix.components.viewholder.BmRecommend1ViewHolder;
import com.torvenix.pellanix.components.viewholder.BmRecommend2ViewHolder;
import com.torvenix.pellanix.components.viewholder.BmRecommendColorfulViewHolder;
import com.torvenix.pellanix.components.views.item.BmHomepageColorfulItem;
import com.torvenix.pellanix.components.views.item.BmHomepageHorizontalContainerItem;
import com.torvenix.pellanix.components.views.item.BmHomepageRecommend2Item;
import com.torvenix.pellanix.components.views.item.BmHomepageVerticalContainerItem;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.data.homepage.SyvimexGift;
import com.torvenix.pellanix.data.homepage.SyvimexIndexCategory;
import com.torvenix.downframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BmHomepageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    private List<SyvimexIndexCategory> data;

    public BmHomepageRecyclerViewAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<SyvimexIndexCategory> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public List<SyvimexIndexCategory> getData() {
        return data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown style types fall back to the vertical container, the same as type 4.
        return viewType == 1 ? new BmRecommend1ViewHolder(new BmHomepageHorizontalContainerItem(context))
                :
                (viewType == 2 ? new BmRecommend2ViewHolder(new BmHomepageRecommend2Item(context))
                        :
                        (viewType == 3 ? new BmRecommendColorfulViewHolder(new BmHomepageColorfulItem(context))
                                :
                                (viewType == 4 ? new BmHomepageVerticalContainerViewHolder(new BmHomepageVerticalContainerItem(context))
                                        :
                                        new BmHomepageVerticalContainerViewHolder(new BmHomepageVerticalContainerItem(context)))));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final SyvimexIndexCategory entity = getItem(position);
        // A null entity only occurs when no data is set; the bind is skipped with an error log.
        if (entity == null) {
            LogUtil.e(this,"entity null");
            return;
        }

        if (holder instanceof BmRecommend1ViewHolder) {
            BmRecommend1ViewHolder viewHolder = (BmRecommend1ViewHolder) holder;
            // Parses the category's JSON as app records and caches them on the entity before the
            // holder reads it. The returned list itself is not needed here.
            getList(entity, SyvimexAppWithBLOBs[].class);/*仅仅用来解析*/
            viewHolder.bindData(entity);
        } else if (holder instanceof BmRecommend2ViewHolder) {
            BmRecommend2ViewHolder viewHolder = (BmRecommend2ViewHolder) holder;
            // Gift rows parse the same payload as SyvimexGift records instead.
            getList(entity, SyvimexGift[].class);/*仅仅用来解析*/
            viewHolder.bindData(entity);
        } else if (holder instanceof BmRecommendColorfulViewHolder) {
            BmRecommendColorfulViewHolder viewHolder = (BmRecommendColorfulViewHolder) holder;
            getList(entity, SyvimexAppWithBLOBs[].class);/*仅仅用来解析*/
            viewHolder.bindData(entity);
        } else if (holder instanceof BmHomepageVerticalContainerViewHolder) {
            BmHomepageVerticalContainerViewHolder viewHolder = (BmHomepageVerticalContainerViewHolder) holder;
            getList(entity, SyvimexAppWithBLOBs[].class);
            viewHolder.bindData(entity);
            // When the holder refreshes, the new list replaces the cached one and this row is
            // redrawn. The position used is the one captured at this bind.
            viewHolder.setOnRefreshListener(new BmHomepageVerticalContainerViewHolder.OnRefreshFinished() {
                @Override
                public void onRefreshed(List<SyvimexAppWithBLOBs> list) {
                    entity.setList(list);
                    notifyItemChanged(position);
                }
            });
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after rows move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }


    /**
     * Reuses the entity's list when it is non-empty. Otherwise it parses getDatas() as an array of
     * the given element class and stores the result on the entity. An empty result is stored too,
     * so such a category is parsed again on every bind.
     */
    private <T> List<T> getList(SyvimexIndexCategory entity, Class<T[]> type) {
        List<T> list;
        if (entity.getList() != null && entity.getList().size() > 0) {
            list = entity.getList();
        } else {
            list = stringTolist(entity.getDatas(), type);
            entity.setList(list);
        }
        return list;
    }

    private <T> List<T> stringTolist(String jsonString, Class<T[]> type) {
        // A new Gson is made on each call. Passing the array class lets it build elements of the
        // right type without a generic type token.
        Gson gson = new Gson();
        T[] list = gson.fromJson(jsonString, type);
        // Arrays.asList returns a fixed-size list backed by the parsed array. Adding or removing
        // items on it throws. A null or empty JSON string parses to null, which gives an empty list.
        return list == null ? new ArrayList<T>() : Arrays.asList(list);
    }

    @Override
    public int getItemViewType(int position) {
        // The category's style type serves as the view type, so it decides which holder
        // onCreateViewHolder builds.
        return getItem(position).getStyleType();
    }


    /*有效数据才有*/
    public SyvimexIndexCategory getItem(int position) {
        // Null only when no list is set; an out-of-range position throws from get.
        return data == null ? null : data.get(position);
    }


    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    public void updateProgress(String url) {
        LogUtil.e("zx","URL: "+url);
        // Any download url redraws every row, because this adapter keeps no mapping from url to
        // row.
        notifyDataSetChanged();/*全部更新*/
    }

    public void showException(String url) {
        // Errors also redraw all rows; the url is not used.
        notifyDataSetChanged();
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


}
