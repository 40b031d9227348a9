/*
 * Shows fuzzy search suggestions in a RecyclerView and colors the first occurrence of the search
 * key inside each name with main_color. setDatas replaces the list and the key together and
 * refreshes every row, so the highlight always matches the data it was set with. A listener
 * registered through setOnItemClickListener receives the clicked view and the bound position.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.widget.SandboxAutoTipsViewHolder;

import java.util.List;

import listener.OnItemClickListener;

/**
 * 模糊搜索适配
 */
public class SandboxFuzzySearchAdapter extends RecyclerView.Adapter<SandboxAutoTipsViewHolder> {

    private Context context;

    /**
     * Null until setDatas runs, in which case getItemCount reports 0 and no row is bound.
     */
    private List<FuzzySearchInfo> fuzzySearchInfos;

    private String searchKey;

    private OnItemClickListener onItemClickListener;

    public SandboxFuzzySearchAdapter(Context context) {
        this.context = context;
    }

    public FuzzySearchInfo getItem(int position) {
        // Guards only a null list; position must still lie in 0 to getItemCount minus 1.
        return fuzzySearchInfos == null ? null : fuzzySearchInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return fuzzySearchInfos == null ? 0 : fuzzySearchInfos.size();
    }

    public void setDatas(List<FuzzySearchInfo> fuzzySearchInfos, String searchKey) {
        this.fuzzySearchInfos = fuzzySearchInfos;
        this.searchKey = searchKey;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SandboxAutoTipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SandboxAutoTipsViewHolder(View.inflate(context, R.layout.item_sandbox_hot_search_key, null));
    }

    @Override
    public void onBindViewHolder(SandboxAutoTipsViewHolder holder, int position) {
        if (fuzzySearchInfos != null && fuzzySearchInfos.get(position) != null) {
            // The name is highlighted only when a search key is present.
            if (!TextUtils.isEmpty(searchKey)) {
                String searchName = getItem(position).getName();

                ForegroundColorSpan col = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));

                SpannableStringBuilder builder = new SpannableStringBuilder(searchName);

                // indexOf is case-sensitive and finds the first match only: name "Star Farm" with
                // key "Farm" gives start 5 and end 9, coloring characters 5 to 8.
                int start = searchName.indexOf(searchKey);

                if (start != -1) {
                    int end = start + searchKey.length();
                    builder.setSpan(col, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getNameTv().setText(builder);
                } else {
                    // No match, so the name is shown plain, without any span.
                    holder.getNameTv().setText(searchName);
                }
            } else {
                holder.getNameTv().setText(getItem(position).getName());
            }
        }

        // The listener is read at bind time, so one set later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.getClickContainer().setOnClickListener(view -> {
                onItemClickListener.onItemClick(view, position);
            });
        }

    }
}
