package app.cloud;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.virutalbox_floating.bean.ScriptList;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;
import app.util.DrawableHelper;

/**
 * The key recorder's list of saved scripts. A row offers 循环 (action 1), 播放 (action 2) and
 * 重命名 (action 3) to its listener; in select mode the row is a check box that marks it for
 * deletion.
 */
public class ScriptAdapter extends BaseAdapter {

    public interface OnItemActionListener {
        void onItemAction(ScriptList script, int position, int action);
    }

    public Context context;
    public boolean selectMode;
    public List<ScriptList> checkedItems = new ArrayList<>();
    private List<ScriptList> scripts = new ArrayList<>();
    private final OnItemActionListener listener;

    public ScriptAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<ScriptList> getScripts() {
        return scripts;
    }

    public void setScripts(List<ScriptList> scripts) {
        this.scripts = scripts;
        notifyDataSetChanged();
    }

    public List<ScriptList> getSelectedScripts() {
        return checkedItems;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void selectAll() {
        checkedItems.clear();
        checkedItems.addAll(scripts);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        checkedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scripts.size();
    }

    @Override
    public ScriptList getItem(int position) {
        return scripts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ScriptList script = scripts.get(position);
        int padding = DensityUtils.dpToPx(context, 10);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);

        if (selectMode) {
            CheckBox check = new CheckBox(context);
            check.setText(script.getName());
            check.setTextColor(Color.parseColor("#323232"));
            check.setChecked(checkedItems.contains(script));
            check.setOnClickListener(v -> {
                if (checkedItems.contains(script)) {
                    checkedItems.remove(script);
                } else {
                    checkedItems.add(script);
                }
            });
            row.addView(check, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }

        TextView name = new TextView(context);
        name.setText(script.getName());
        name.setTextColor(Color.parseColor("#323232"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(actionButton("循环", script, position, 1));
        row.addView(actionButton("播放", script, position, 2));
        row.addView(actionButton("重命名", script, position, 3));
        return row;
    }

    private TextView actionButton(String text, ScriptList script, int position, int action) {
        TextView button = new TextView(context);
        int padding = DensityUtils.dpToPx(context, 8);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        button.setBackground(DrawableHelper.getInstance().createRoundBackground(context, "#0089FF", 12));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = padding;
        button.setLayoutParams(lp);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(script, position, action);
            }
        });
        return button;
    }
}
