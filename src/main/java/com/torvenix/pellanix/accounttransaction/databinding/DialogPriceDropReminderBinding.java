package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding of dialog_price_drop_reminder: the title, the list of goods, the action button and the
 * close button.
 */
public final class DialogPriceDropReminderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final ImageView ivClose;

    private DialogPriceDropReminderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.tvAction = rootView.findViewById(R.id.tv_action);
        this.ivClose = rootView.findViewById(R.id.iv_close);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPriceDropReminderBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_price_drop_reminder, null, false);
        return new DialogPriceDropReminderBinding((LinearLayout) root);
    }
}
