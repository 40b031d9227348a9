/*
 * Backs an app details screen with exactly three fixed rows: app info, comments and related apps.
 * Each row's view type equals its position, so onCreateViewHolder maps 0, 1 and 2 to those three
 * holders, and each holder binds the same SyvimexRelated data. Binding the related-apps row
 * records its position and view, which notifyItem later uses to pass a download url into that row
 * and redraw it. An optional listener receives clicks and long clicks along with the row's current
 * layout position.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.pellanix.components.viewholder.BmDetailCommentViewHolder;
import com.torvenix.pellanix.components.viewholder.BmHomepageDetailInfoViewHolder;
import com.torvenix.pellanix.components.viewholder.BmHomepageDetailCorrelationViewHolder;
import com.torvenix.pellanix.components.views.item.BmCommentItem;
import com.torvenix.pellanix.components.views.item.BmHomepageDetailsCorrelationItem;
import com.torvenix.pellanix.components.views.item.BmHomepageDetailsInfoItem;
import com.torvenix.pellanix.data.homepage.SyvimexRelated;

import java.util.concurrent.ConcurrentHashMap;

public class BmHomepageDetailsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private SyvimexRelated data;
    private OnItemClickLitener mOnItemClickLitener;
    private ConcurrentHashMap<String, BmHomepageDetailsCorrelationItem> view = new ConcurrentHashMap<>();
    /**
     * Passed to the comment row's holder when that holder is created.
     */
    private FragmentActivity fa;

    public BmHomepageDetailsRecyclerViewAdapter(Context context, FragmentActivity fa) {
        this.context = context;
        this.fa = fa;
    }

    public void setData(SyvimexRelated data) {
        this.data = data;
        // Rebinds all three rows with the new data.
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 gives the related-apps row; with three rows, that is type 2.
        return viewType == 0 ? new BmHomepageDetailInfoViewHolder(new BmHomepageDetailsInfoItem(context))
                : (viewType == 1 ? new BmDetailCommentViewHolder(new BmCommentItem(context), fa)
                : new BmHomepageDetailCorrelationViewHolder(new BmHomepageDetailsCorrelationItem(context)));
    }

    /**
     * Position of the related-apps row, set when that row is bound; with the fixed row order it is
     * 2.
     */
    private int needNotifyPosition;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BmHomepageDetailInfoViewHolder) {
            ((BmHomepageDetailInfoViewHolder) holder).bindData(data);
        } else if (holder instanceof BmHomepageDetailCorrelationViewHolder) {
            ((BmHomepageDetailCorrelationViewHolder) holder).bindData(data);
            needNotifyPosition = position;
            // Keeps the bound related-apps view so notifyItem can reach the list inside it.
            recommandItem = (BmHomepageDetailsCorrelationItem) holder.itemView;
        } else if (holder instanceof BmDetailCommentViewHolder) {
            ((BmDetailCommentViewHolder) holder).bindData(data);
        }

        /*点击监听*/
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than capturing it at bind, so a
                    // moved row reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    BmHomepageDetailsCorrelationItem recommandItem;

    public void notifyItem(String url) {
        boolean isContain = false;
        // Acts only when the url matches the download address of one of the related apps. Nothing
        // happens if data or its list is null, or if no address matches.
        if(data != null && data.getAlikeApps() != null){
            for(int i  = 0; i< data.getAlikeApps().size();i++){
                if(data.getAlikeApps().get(i).getDownadress().equals(url)){
                    isContain = true;
                    break;
                }
            }
            if(isContain){
                if(recommandItem != null){
                    // The related-apps view first updates its own item for the url, then the row
                    // is rebound at its recorded position.
                    recommandItem.notifyAdapterItem(url);
                }
                notifyItemChanged(needNotifyPosition);
            }
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


}
