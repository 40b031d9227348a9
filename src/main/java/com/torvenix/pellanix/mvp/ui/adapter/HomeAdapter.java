package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.model.home.BmHomeModules;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older home's module list: one row a module, naming the apps (or other entries) of its
 * templates. count is the number of modules shown so far (the home resets it when it goes).
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ModuleHolder> {

    public static int count;

    private final Context context;
    private final List<BmHomeModules> modules = new ArrayList<>();

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /** The modules of pages 1..page (the home hands the whole list each time). */
    public void setData(int page, List<BmHomeModules> modules) {
        this.modules.clear();
        this.modules.addAll(modules);
        count = modules.size();
        notifyDataSetChanged();
    }

    /** A download of url moved on; the rows are redrawn. */
    public void notifyProgress(String url) {
        notifyDataSetChanged();
    }

    public void notifyState(String url) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        return new ModuleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleHolder holder, int position) {
        StringBuilder names = new StringBuilder();
        List<BmHomeTemplates> templates = modules.get(position).getTemplates();
        if (templates != null) {
            for (BmHomeTemplates template : templates) {
                if (template.getData() == null) continue;
                for (Object entry : template.getData()) {
                    Object name = entry instanceof Map ? nameOf((Map<?, ?>) entry) : null;
                    if (name != null) {
                        if (names.length() > 0) names.append("  ");
                        names.append(name);
                    }
                }
            }
        }
        ((TextView) holder.itemView).setText(names);
    }

    private static Object nameOf(Map<?, ?> entry) {
        return entry.get("appName") != null ? entry.get("appName") : entry.get("name");
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    static class ModuleHolder extends RecyclerView.ViewHolder {
        ModuleHolder(TextView itemView) {
            super(itemView);
        }
    }
}
