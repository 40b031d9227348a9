package com.torvenix.accounttransaction.ui.rvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter;

import java.util.List;

/**
 * The rows of a choice popup, one text each; the row at checkedIndex is shown in the highlight
 * colour while highlightSelected is on.
 */
public class HomePopupAdapter extends MultiItemTypeAdapter<String> {
    private final int checkedIndex;
    public boolean highlightSelected = true;

    public HomePopupAdapter(Context context, List<String> datas, int checkedIndex) {
        super(context, datas);
        this.checkedIndex = checkedIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_popup, parent, false)) { };
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String text, int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_popup_text);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(mContext, highlightSelected && position == checkedIndex
                ? R.color.popup_checked_text_user3 : R.color.popup_text_user3));
    }
}
