package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * The modifier home's help menu: the help page, and the root edition when it is installed
 * (packageInfo not null). The anchor is the help text that opened it.
 */
public class HelpDialog extends Dialog implements View.OnClickListener {

    private final PackageInfo packageInfo;
    private View.OnClickListener clickListener;

    public HelpDialog(TextView anchor, Context context, PackageInfo packageInfo) {
        super(context);
        this.packageInfo = packageInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modifier_help);
        findViewById(R.id.txt_help).setOnClickListener(this);
        View root = findViewById(R.id.txt_start_root);
        root.setOnClickListener(this);
        root.setVisibility(packageInfo == null ? View.GONE : View.VISIBLE);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
