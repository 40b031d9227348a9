/*
 * Turns a list of TaskCenterEntity into RecyclerView rows. It can add a header row first, a footer
 * row last, and one placeholder row when the list is null or empty. getItemCount rebuilds the row
 * count from the data and these flags each time it is called. getItemViewType reads that stored
 * count to find the footer, so it depends on RecyclerView calling getItemCount first. Only task
 * rows are bound, and tapping one opens TaskListActivity with the tapped entity.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.TaskListActivity;
import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;
import com.torvenix.pellanix.components.views.items.BmTaskCenterItem;
import com.torvenix.pellanix.data.netbean.TaskCenterEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class TaskCenterRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<TaskCenterEntity> data;
    private BaseViewHolder headerHolder,footerHolder,emptyHolder;
    /**
     * isEmpty holds a copy of isEmpty(). Only the constructor and setData refresh it, so the row
     * count follows the data only after one of those runs.
     */
    private boolean hasHeader, hasFooter , isEmpty;
    /**
     * Total row count, overwritten on every getItemCount call; getItemViewType compares positions
     * against it to place the footer.
     */
    private int itemCount;

    public TaskCenterRecyclerAdapter(Context context) {
        this.context = context;
        isEmpty=isEmpty();
    }

    public List<TaskCenterEntity> getData() {
        return data;
    }


    /**
     * Replaces the list and refreshes the empty flag but does not notify RecyclerView, so the
     * caller must call a notify method before the rows redraw.
     */
    public void setData(List<TaskCenterEntity> data) {
        this.data = data;
        isEmpty=isEmpty();
    }

    /**
     * Index is into data and does not count the header; null data throws NullPointerException, and
     * an index outside the list throws from List.get.
     */
    public TaskCenterEntity getItem(int position) {
        if (null == data) {
            throw new NullPointerException();
        }
        return data.get(position);
    }

    /**
     * A null holder is ignored, so once a header is set this method cannot turn it off.
     */
    public void setHeaderHolder(BaseViewHolder headerHolder) {
        if (null != headerHolder) {
            this.headerHolder = headerHolder;
            hasHeader = true;
        }
    }

    public void setFooterHolder(BaseViewHolder footerHolder) {
        if (null != footerHolder) {
            this.footerHolder = footerHolder;
            hasFooter = true;
        }
    }
    public void setEmptyHolder(BaseViewHolder emptyHolder) {
        this.emptyHolder = emptyHolder;
    }

    public boolean isEmpty(){
        return null == data || data.size() <= 0;
    }

    /**
     * Writes into the footer's loading TextView and does nothing when no footer holder is present.
     */
    public void setFooterTips(String txt) {

        if (!hasFooter || footerHolder == null) return;

        TextView mLoadingTxtView = (TextView) footerHolder.getItemView().findViewById(R.id.id_tv_homeheader_loadingtxt);
        mLoadingTxtView.setText(txt);
    }

    /**
     * The row count follows hasFooter, because getItemCount rebuilds itemCount from the flags and
     * replaces this increment.
     */
    public void addFooter() {
        if (!hasFooter) {
            itemCount++;
            hasFooter = true;
            notifyDataSetChanged();
        }
    }

    public void removeFooter() {
        if (hasFooter) {
            itemCount--;
            hasFooter = false;
        }
        // Notifies even when no footer was present.
        TaskCenterRecyclerAdapter.this.notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return hasHeader;
    }



    @Override
    public int getItemCount(){
        // Example: 3 entities with header and footer give 0+3+1+1 = 5 rows; no entities with the
        // same flags give 0+1+1+1 = 3, the middle one being the placeholder.
        itemCount=isEmpty?0:data.size();
        if (hasHeader) {
            itemCount++;
        }
        if (hasFooter) {
            itemCount++;
        }
        if (isEmpty) {
            itemCount++;
        }
        return itemCount;
    }
    @Override
    public int getItemViewType(int position) {
        // With 5 rows plus header and footer, position 0 is HEADER, 4 is FOOTER and 1 to 3 are
        // ITEM; when the list is empty, the rows between them are EMPTY.
        return hasHeader && position == 0 ? ViewType.HEADER.ordinal()
                : hasFooter && position == itemCount - 1 ? ViewType.FOOTER.ordinal()
                : isEmpty? ViewType.EMPTY.ordinal()
                : ViewType.ITEM.ordinal();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back
        // to the constant.
        ViewType type = ViewType.values()[viewType];
        BaseViewHolder viewHolder = null;
        switch (type) {
            case ITEM:
                viewHolder = new BaseViewHolder(new BmTaskCenterItem(context),ViewType.ITEM);
                break;
            case HEADER:
                // Returns the instance given to setHeaderHolder as it is, with nothing inflated.
                viewHolder = headerHolder;
                break;
            case EMPTY:
                viewHolder =new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false),type);
                break;
            case FOOTER:
                viewHolder = null != footerHolder ? footerHolder
                        : new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_footer, parent, false),type);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        ViewType type = holder.getViewType();
        switch (type) {
            case ITEM:
                BmTaskCenterItem view = (BmTaskCenterItem) holder.getItemView();
                // Skips the header: with a header, position 1 maps to entity 0.
                final int index = hasHeader ? position - 1 : position;
                view.setTitle(getItem(index).getJtaskName());
                view.setContent(getItem(index).getJtaskContent());
                view.doTask(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setClass(context,TaskListActivity.class);
                        // The entity is read again at click time through the captured index, so it
                        // reflects the list as it is then; putExtra needs it to be Serializable or
                        // Parcelable.
                        intent.putExtra("entity",getItem(index));
                        context.startActivity(intent);
                    }
                });
                view.setIcon(getItem(index).getJtaskImgs());


            break;
        }
    }




}
