/*
 * Full-width drop-down popup that lists the caller's strings in a vertical RecyclerView, with an
 * empty area that closes it. Tapping a row marks it as selected in ItemSelectAdapter, passes its
 * position and text to the TypeSelectListener, and dismisses the window.
 */
package com.torvenix.pellanix.appcenter.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.mvp.ui.adapter.ItemSelectAdapter;

import java.util.List;

public class PlayOnlineClassifyPop extends PopupWindow implements View.OnClickListener{

    public View emptyView;//点击空白处关闭弹窗

    public TypeSelectListener listener;
    public Context context;
    public ItemSelectAdapter adapter;
    public RecyclerView recyclerView;
    public List<String> items;

    /**
     * Order matters: bindViews fills recyclerView and emptyView, setupRecyclerView creates
     * adapter, and bindListeners needs both.
     */
    public PlayOnlineClassifyPop(Context context, TypeSelectListener listener,List<String> items) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.items = items;
        View view = View.inflate(context, R.layout.dialog_play_online_classify, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        bindViews(view);
        setupRecyclerView();
        bindListeners();
    }

    private void setupRecyclerView() {
        adapter = new ItemSelectAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        emptyView.setOnClickListener(view -> dismiss());
        // The lambda's adapter parameter hides the field, so this.adapter is used for the
        // selection and the parameter is used for reading data.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the data are ignored, but the popup still closes.
            if (adapter.getData().size() > position) {
                this.adapter.setSelectIndex(position);
                listener.onTypeSelected(position, (String) adapter.getData().get(position));
            }
            dismiss();
        });
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private void bindViews(View view) {
        emptyView = view.findViewById(R.id.view_empty);
        recyclerView = view.findViewById(R.id.rv_item_select);
    }


    /**
     * dropDownHeight is in pixels and replaces the WRAP_CONTENT height for this show and later
     * ones.
     */
    public void showWithHeight(View anchorView ,int dropDownHeight) {
        setHeight(dropDownHeight);
        super.showAsDropDown(anchorView);
    }

    public interface TypeSelectListener{
        void onTypeSelected(int type,String name);
    }

}
