package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;

/** The views of include_app_detail_edition, included in activity_app_details as app_detail_edition. */
public final class IncludeAppDetailEditionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppDetailProgressButton d;

    @NonNull
    public final AppDetailProgressButton g;

    @NonNull
    public final AppDetailProgressButton h;

    @NonNull
    public final AppDetailProgressButton i;

    @NonNull
    public final AppDetailProgressButton k;

    private IncludeAppDetailEditionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.d = rootView.findViewById(R.id.bt_edition_d);
        this.g = rootView.findViewById(R.id.bt_edition_g);
        this.h = rootView.findViewById(R.id.bt_edition_h);
        this.i = rootView.findViewById(R.id.bt_edition_i);
        this.k = rootView.findViewById(R.id.bt_edition_k);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAppDetailEditionBinding bind(@NonNull View rootView) {
        return new IncludeAppDetailEditionBinding(rootView);
    }
}
