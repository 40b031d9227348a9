package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenix.community.R;

/**
 * Binding of dialog_custom_background: the custom background sheet's upload row, its audit-days
 * notice, the rules row and the close button.
 */
public final class DialogCustomBackgroundBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llUploadHeadDialog;

    @NonNull
    public final TextView tvAuditingDays;

    @NonNull
    public final RelativeLayout rlRegulations;

    @NonNull
    public final TextView dialogClose;

    private DialogCustomBackgroundBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.llUploadHeadDialog = rootView.findViewById(R.id.ll_upload_head_dialog);
        this.tvAuditingDays = rootView.findViewById(R.id.tv_auditing_days);
        this.rlRegulations = rootView.findViewById(R.id.rl_regulations);
        this.dialogClose = rootView.findViewById(R.id.dialog_close);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_custom_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogCustomBackgroundBinding((LinearLayout) root);
    }
}
