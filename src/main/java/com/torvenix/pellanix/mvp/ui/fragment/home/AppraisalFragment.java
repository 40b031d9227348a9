package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 教程页的测评子页。它的列表（哪一类文章）不在任何文件里，所以页面是空的。
 */
public class AppraisalFragment extends Fragment {

    public static AppraisalFragment newInstance() {
        return new AppraisalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
