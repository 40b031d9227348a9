package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 马甲包主页的"我的"标签页。它的内容不在任何文件里，所以页面是空的。
 */
public class BmMyFragment extends Fragment {

    public static BmMyFragment newInstance() {
        return new BmMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
