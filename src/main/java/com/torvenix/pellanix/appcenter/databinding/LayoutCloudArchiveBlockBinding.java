package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.appcenter.R;

/** The views of layout_cloud_archive_block, included in fragment_app_share_details as cloud_archive_block. */
public final class LayoutCloudArchiveBlockBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout cloudArchiveLayout;

    @NonNull
    public final TextView cloudArchiveCount;

    @NonNull
    public final TextView cloudArchiveTitle;

    private LayoutCloudArchiveBlockBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.cloudArchiveLayout = rootView.findViewById(R.id.cloud_archive_layout);
        this.cloudArchiveCount = rootView.findViewById(R.id.cloud_archive_count);
        this.cloudArchiveTitle = rootView.findViewById(R.id.cloud_archive_title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCloudArchiveBlockBinding bind(@NonNull View rootView) {
        return new LayoutCloudArchiveBlockBinding(rootView);
    }
}
