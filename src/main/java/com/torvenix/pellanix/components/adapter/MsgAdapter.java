/*
 * Shows a list of PushInfo messages in a RecyclerView, one inflated item_msg row per entry.
 * onBindViewHolder fills in the title, brief, a read or unread flag and a time text from each
 * entry, and sends taps on the row to the registered OnItemClickListener. setData stores the list
 * by reference, and a null list reads as zero rows.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.data.netbean.PushInfo;
import com.torvenix.downframework.utils.IntervalUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {

    private Context context;
    /**
     * Null until setData is called; while it is null, getItemCount reports 0 and getItem returns
     * null.
     */
    private List<PushInfo> data;
    private OnItemClickListener listener;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    public List<PushInfo> getData() {
        return data;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        MsgViewHolder msgViewHolder = new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false));
        return msgViewHolder;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() :0;
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must trigger the refresh.
     */
    public void setData(List<PushInfo> data) {
        this.data = data;
    }

    public PushInfo getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    class MsgViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView flagView;
        private TextView contentView;
        private TextView timeView;

        public MsgViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.id_tv_msg_list_title);
            this.flagView = (TextView) itemView.findViewById(R.id.id_tv_msg_list_flag);
            this.contentView = (TextView) itemView.findViewById(R.id.id_tv_msg_list_content);
            this.timeView = (TextView) itemView.findViewById(R.id.id_tv_msg_list_time);
        }
    }

    @Override
    public void onBindViewHolder(final MsgViewHolder msgViewHolder, final int position) {
        // A new listener is set on each bind and captures the bind-time position, which is the
        // position the callback receives.
        msgViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(msgViewHolder.itemView, position);
                }
            }
        });

        if (getItem(position) != null) {
            msgViewHolder.titleView.setText(getItem(position).getPiTitle());
            msgViewHolder.contentView.setText(getItem(position).getPiBreif());

            // A status above zero counts as read and is shown in grey (0xFF888888); zero or below
            // counts as unread and is shown in opaque black.
            if (getItem(position).getStatus() > 0) {
                msgViewHolder.flagView.setText("已读");
                msgViewHolder.flagView.setTextColor(0xFF888888);
            } else {
                msgViewHolder.flagView.setText("未读");
                msgViewHolder.flagView.setTextColor(0xFF000000);
            }

            // The message time is first formatted as yyyy-MM-dd HH:mm:ss text, and the row shows
            // the string IntervalUtil.getInterval returns for it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            msgViewHolder.timeView.setText(IntervalUtil.getInterval(sdf.format(getItem(position).getCurDatetime())));
        }



    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the row's item view and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
