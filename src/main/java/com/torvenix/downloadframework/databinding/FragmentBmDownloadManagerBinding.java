package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downloadframework.R;

/**
 * Binding of fragment_bm_download_manager: the usage-access tips bar, the game-time line, the
 * download task list with its empty view and the delete bar.
 */
public abstract class FragmentBmDownloadManagerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout permissionTipsLayout;

    @NonNull
    public final TextView gameTimeView;

    @NonNull
    public final ListView downloadManagerList;

    @NonNull
    public final TextView downloadManagerEmpty;

    @NonNull
    public final TextView deleteSelectedView;

    @NonNull
    public final TextView deleteAllView;

    protected FragmentBmDownloadManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout permissionTipsLayout, TextView gameTimeView, ListView downloadManagerList,
            TextView downloadManagerEmpty, TextView deleteSelectedView, TextView deleteAllView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionTipsLayout = permissionTipsLayout;
        this.gameTimeView = gameTimeView;
        this.downloadManagerList = downloadManagerList;
        this.downloadManagerEmpty = downloadManagerEmpty;
        this.deleteSelectedView = deleteSelectedView;
        this.deleteAllView = deleteAllView;
    }

    @NonNull
    public static FragmentBmDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bm_download_manager, root, attachToRoot);
    }
}
