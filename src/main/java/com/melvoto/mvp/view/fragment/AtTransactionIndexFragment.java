package com.melvoto.mvp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 交易页下方的列表页签（账号交易、小号夺宝）的基类：页签给出布局、请求与刷新；
 * activity 与 resources 在 onAttach 时取得。
 */
public abstract class AtTransactionIndexFragment extends Fragment {

    protected Activity activity;
    protected Resources resources;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
        resources = context.getResources();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    public abstract int layoutId();

    /** 按当前页码请求列表 */
    protected abstract void request();

    /** 从第 1 页重新加载 */
    protected abstract void refresh();

    protected int getPage() {
        return 1;
    }

    /** 页面统计用的名称 */
    protected abstract String getClassName();
}
