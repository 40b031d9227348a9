package com.torvenix.downloadframework;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.downloadframework.databinding.ActivitySwitchInstallationModeBindingImpl;
import com.torvenix.downloadframework.databinding.FragmentBmDownloadManagerBindingImpl;
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBindingImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the download module's data-binding layouts to their binding classes (the data-binding
 * build normally generates this class); the app's DataBinderMapperImpl loads it by package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FRAGMENTDOWNLOADUPDATE = 1;
    private static final int LAYOUT_FRAGMENTBMDOWNLOADMANAGER = 2;
    private static final int LAYOUT_ACTIVITYSWITCHINSTALLATIONMODE = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_update, LAYOUT_FRAGMENTDOWNLOADUPDATE);
        LAYOUT_TAGS.put("layout/fragment_download_update_0", R.layout.fragment_download_update);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bm_download_manager, LAYOUT_FRAGMENTBMDOWNLOADMANAGER);
        LAYOUT_TAGS.put("layout/fragment_bm_download_manager_0", R.layout.fragment_bm_download_manager);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_installation_mode, LAYOUT_ACTIVITYSWITCHINSTALLATIONMODE);
        LAYOUT_TAGS.put("layout/activity_switch_installation_mode_0", R.layout.activity_switch_installation_mode);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId == LAYOUT_FRAGMENTDOWNLOADUPDATE) {
            final Object tag = view.getTag();
            if ("layout/fragment_download_update_0".equals(tag)) {
                return new FragmentDownloadUpdateBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_download_update is invalid. Received: " + tag);
        }
        if (localizedLayoutId == LAYOUT_FRAGMENTBMDOWNLOADMANAGER) {
            final Object tag = view.getTag();
            if ("layout/fragment_bm_download_manager_0".equals(tag)) {
                return new FragmentBmDownloadManagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bm_download_manager is invalid. Received: " + tag);
        }
        if (localizedLayoutId == LAYOUT_ACTIVITYSWITCHINSTALLATIONMODE) {
            final Object tag = view.getTag();
            if ("layout/activity_switch_installation_mode_0".equals(tag)) {
                return new ActivitySwitchInstallationModeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_switch_installation_mode is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
