/*
 * Builds an upload progress dialog entirely in code: a rounded white panel with a spinner on the
 * left and a fixed label on the right. The constructor installs the panel as the content view, so
 * the dialog can be shown right after creation. The label text is fixed, and no method here
 * changes it or reports progress.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.DrawableHelper;

/**
 * 上传中提示对话框
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        setContentView(buildProgressView(context));
    }

    /**
     * Returns a new horizontal panel on each call. The label is MATCH_PARENT in both directions,
     * so it takes the width left after the spinner and its left margin, and CENTER_VERTICAL puts
     * its text at mid-height.
     */
    public final View buildProgressView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setBackground(DrawableHelper.getInstance().createRoundDrawable(context, "#ffffff", 8));
        int padding = DensityUtils.dp2px(context, 15);
        root.setPadding(padding, padding, padding, padding);
        root.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(context, 250),
                DensityUtils.dp2px(context, 50)
        );
        root.setLayoutParams(rootParams);

        ProgressBar progressBar = new ProgressBar(context);
        int size = DensityUtils.dp2px(context, 40);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressBar.setLayoutParams(progressParams);
        progressBar.setIndeterminate(false);

        TextView textView = new TextView(context);
        textView.setText("上传中...");
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.setMargins(DensityUtils.dp2px(context, 30), 0, 0, 0);
        textView.setLayoutParams(textParams);

        root.addView(progressBar);
        root.addView(textView);
        return root;
    }
}
