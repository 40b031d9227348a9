package com.torvenix.pellanix.forum.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the forum's list pages: inflates getLayoutId() and runs initView once, when the page is
 * first shown (a pager's hidden page waits until it is selected); onVisibleChanged tells each later
 * show and hide.
 */
public abstract class BaseForumStateBarLazyFragment extends Fragment {

    private boolean initialized;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public Activity getHostActivity() {
        return getActivity();
    }

    public void onVisibleChanged(boolean isVisible) {
    }

    /** Called once, right after initView, when the page is first shown. */
    public void onFragmentFirstVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initialized = false;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized && getView() != null) {
            initialized = true;
            initView(getView());
            onFragmentFirstVisible();
        }
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleChanged(false);
    }
}
