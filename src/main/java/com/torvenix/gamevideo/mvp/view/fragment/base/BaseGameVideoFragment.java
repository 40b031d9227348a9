package com.torvenix.gamevideo.mvp.view.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 游戏视频页面的 Fragment 基类：按 getLayoutId 建布局，initView 找控件，随后 initData 加载数据；
 * isLazyLoad 为 true 时 initData 推迟到页面第一次可见（onResume）时，每个视图只调用一次。
 */
public abstract class BaseGameVideoFragment extends Fragment {

    private View rootView;
    private boolean dataInitialized;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * 默认懒加载
     */
    public boolean isLazyLoad() {
        return true;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        dataInitialized = false;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (!isLazyLoad()) {
            dataInitialized = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataInitialized && !isHidden()) {
            dataInitialized = true;
            initData();
        }
    }
}
