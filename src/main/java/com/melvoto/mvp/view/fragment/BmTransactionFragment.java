package com.melvoto.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 马甲包主页的交易标签页。它的列表与请求不在任何文件里，所以页面是空的，切到此标签时的
 * onNetWorkData 也没有可刷新的内容。
 */
public class BmTransactionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void onNetWorkData() {
    }
}
