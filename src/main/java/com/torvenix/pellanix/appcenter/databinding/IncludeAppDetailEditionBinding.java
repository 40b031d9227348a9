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
    public final AppDetailProgressButton btEditionD;

    @NonNull
    public final AppDetailProgressButton btEditionG;

    @NonNull
    public final AppDetailProgressButton btEditionH;

    @NonNull
    public final AppDetailProgressButton btEditionI;

    @NonNull
    public final AppDetailProgressButton btEditionK;

    private IncludeAppDetailEditionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.btEditionD = rootView.findViewById(R.id.bt_edition_d);
        this.btEditionG = rootView.findViewById(R.id.bt_edition_g);
        this.btEditionH = rootView.findViewById(R.id.bt_edition_h);
        this.btEditionI = rootView.findViewById(R.id.bt_edition_i);
        this.btEditionK = rootView.findViewById(R.id.bt_edition_k);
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
