package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.torvenix.pellanix.mvp.presenter.BmHomePresenter;
import com.torvenix.pellanix.mvp.ui.listener.OnTaskActionListener;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare centre's unclaimed download rewards: the app, its beans and a claim button, whose
 * tap goes to the listener with the record id, the row and the list it belongs to.
 */
public class UnclaimedPeasAdapter extends RecyclerView.Adapter<UnclaimedPeasAdapter.PeasHolder> {

    private final Context context;
    private final OnTaskActionListener listener;
    private List<UnclaimedPeasInfo> list = new ArrayList<>();

    public UnclaimedPeasAdapter(Context context, OnTaskActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<UnclaimedPeasInfo> list) {
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PeasHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PeasHolder(LayoutInflater.from(context).inflate(R.layout.item_unclaimed_peas, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PeasHolder holder, final int position) {
        final UnclaimedPeasInfo info = list.get(position);
        holder.name.setText(info.getAppName());
        holder.points.setText("+" + info.getPoints());
        holder.claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTaskAction(info.getId(), position,
                        String.valueOf(BmHomePresenter.PLATFORM), info.getBelongTop());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class PeasHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView points;
        final TextView claim;

        PeasHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.unclaimed_peas_name);
            points = itemView.findViewById(R.id.unclaimed_peas_points);
            claim = itemView.findViewById(R.id.unclaimed_peas_claim);
        }
    }
}
