package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;

/**
 * 懒加载 Fragment 基类：视图建好后交给 initView，第一次对用户可见（resume）时才调用 lazyLoad 取数据；
 * 另带一个请求中的进度对话框。
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean loaded;
    private AlertDialog progressDialog;

    public abstract int getLayoutResId();

    protected abstract void initView(View view);

    /** The first load, once the page is first shown. */
    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !loaded && isResumed()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected void showProgressDialog(String msg) {
        dismissProgressDialog();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        progressDialog = BMDialogUtils.showProgressDialog(getActivity(), msg).setCancelable(false).create();
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }
}
