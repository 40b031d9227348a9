package com.torvenix.upcloud;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.databinding.ActivityUpUserResourceBindingImpl;
import com.torvenix.upcloud.databinding.FragmentUpIntroductionBindingImpl;
import com.torvenix.upcloud.databinding.FragmentUpSearchKeyBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps the UP cloud module's data-binding layouts to their binding classes (the data-binding build
 * normally generates this class); the app's mapper loads it by package. The module's first layouts
 * are mapped by the community mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_up_introduction) {
            if ("layout/fragment_up_introduction_0".equals(tag)) {
                return new FragmentUpIntroductionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_up_introduction is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_up_user_resource) {
            if ("layout/activity_up_user_resource_0".equals(tag)) {
                return new ActivityUpUserResourceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_up_user_resource is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_up_search_key) {
            if ("layout/fragment_up_search_key_0".equals(tag)) {
                return new FragmentUpSearchKeyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_up_search_key is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_up_introduction_0".equals(tag)) return R.layout.fragment_up_introduction;
        if ("layout/fragment_up_search_key_0".equals(tag)) return R.layout.fragment_up_search_key;
        if ("layout/activity_up_user_resource_0".equals(tag)) return R.layout.activity_up_user_resource;
        return 0;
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
