/*
 * Full-width drop-down popup with an "all" option, five type options, and an empty area that
 * closes it. Tapping an option reports its index (0 for all, 1 to 5 for the others) and its label
 * text to the TypeSelecterListener. It then dismisses the window and restyles the options so that
 * only the tapped one looks selected. Callers open it with showWithHeight, which sets the height
 * before showing the popup below an anchor.
 */
package com.torvenix.pellanix.appcenter.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

public class AppSizeScreenPop extends PopupWindow implements View.OnClickListener{

    public View emptyView;//点击空白处关闭弹窗
    public TypeSelecterListener listener;

    public TextView tv_type_all;

    public TextView tv_type1,tv_type2,tv_type3,tv_type4,tv_type5;

    public Context context;

    /**
     * Views must be bound before listeners are attached, because bindClickListeners uses the
     * fields that bindViews fills.
     */
    public AppSizeScreenPop(Context context, TypeSelecterListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        View view = View.inflate(context, R.layout.app_size_screen_dialog, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close the window; the empty view inside the layout does that.
        setOutsideTouchable(false);
        bindViews(view);
        bindClickListeners();
    }

    private void bindClickListeners() {
        tv_type_all.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_type4.setOnClickListener(this);
        tv_type5.setOnClickListener(this);
        // This only dismisses the window: no selection is reported and the option styles stay as
        // they are.
        emptyView.setOnClickListener(v -> { dismiss(); });
    }

    private void bindViews(View view) {
        tv_type_all = view.findViewById(R.id.tv_type_all);
        tv_type1 = view.findViewById(R.id.tv_type1);
        tv_type2 = view.findViewById(R.id.tv_type2);
        tv_type3 = view.findViewById(R.id.tv_type3);
        tv_type4 = view.findViewById(R.id.tv_type4);
        tv_type5 = view.findViewById(R.id.tv_type5);
        emptyView = view.findViewById(R.id.view_empty);
    }

    /**
     * Compares views by identity, so only the view passed in gets the selected style and every
     * other option gets the unselected one.
     */
    private void updateSelection(View v) {
        styleTypeView(v == tv_type_all, tv_type_all);
        styleTypeView(v == tv_type1, tv_type1);
        styleTypeView(v == tv_type2, tv_type2);
        styleTypeView(v == tv_type3, tv_type3);
        styleTypeView(v == tv_type4, tv_type4);
        styleTypeView(v == tv_type5, tv_type5);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The index sent comes from the branch that matches the view id, not from the label; a
            // null listener skips reporting but still dismisses.
            if (v.getId() == R.id.tv_type_all) {
                listener.onTypeSelected(0, tv_type_all.getText().toString());
            } else if (v.getId() == R.id.tv_type1) {
                listener.onTypeSelected(1, tv_type1.getText().toString());
            } else if (v.getId() == R.id.tv_type2) {
                listener.onTypeSelected(2, tv_type2.getText().toString());
            } else if (v.getId() == R.id.tv_type3) {
                listener.onTypeSelected(3, tv_type3.getText().toString());
            } else if (v.getId() == R.id.tv_type4) {
                listener.onTypeSelected(4, tv_type4.getText().toString());
            } else if (v.getId() == R.id.tv_type5) {
                listener.onTypeSelected(5, tv_type5.getText().toString());
            }
        }
        // Dismisses before restyling, so the new selection shows only when this same instance is
        // shown again.
        dismiss();
        updateSelection(v);
    }
    private void styleTypeView(boolean selected, TextView mTypeView) {
        if (selected) {
            mTypeView.setTextColor(context.getResources().getColor(R.color.main_color));
            mTypeView.setBackgroundResource(R.drawable.shap_apk_size_selected);
        } else {
            mTypeView.setTextColor(context.getResources().getColor(R.color.color_909090));
            mTypeView.setBackgroundResource(R.drawable.shap_apk_size_unselected);
        }
    }

    /**
     * dropDownHeight is in pixels and replaces the WRAP_CONTENT height for this show and later
     * ones.
     */
    public void showWithHeight(View anchorView ,int dropDownHeight) {
        setHeight(dropDownHeight);
        super.showAsDropDown(anchorView);
    }

    public interface TypeSelecterListener{
        void onTypeSelected(int type, String name);
    }

}
