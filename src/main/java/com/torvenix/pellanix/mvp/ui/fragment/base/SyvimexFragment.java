/*
 * Base for the app's fragments. It records the screen size, host activity, context and resources,
 * inflates the layout named by getLayoutId, binds its views with ButterKnife and releases that
 * binding on destroy. Subclasses may return layout params from getStatusBarLayoutParams to size
 * and colour a status-bar placeholder view. They may also show and dismiss a single loading dialog
 * through the two helpers.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenix.pellanix.mvp.ui.activity.base.LegacyViewBinders;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有Fragment的基类
 */

public abstract class SyvimexFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    protected LayoutInflater inflater;
    protected View rootView;
    protected View statusBarView;

    protected Dialog loadingDialog;

    protected int screenWidth;
    protected int screenHeight;
    protected Resources resources;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 获取屏幕分辨率
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the metrics before calling super, so the fragment must already be attached to an
        // activity at this point; the sizes are in pixels.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        super.onCreate(savedInstanceState);
    }

    /**
     * Gives EventBus a subscriber method on this class; AppListInfo events reach any registered
     * subclass and are ignored.
     */
    @Subscribe
    public void test(AppListInfo appListInfo) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
        resources = activity.getResources();
    }

    // 初始化view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflating with a null parent drops the layout params of the XML root; the container
        // argument is not used.
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = LegacyViewBinders.bindIfMissing(ButterKnife.bind(this, rootView), this, rootView, butterknife.internal.Finder.VIEW);
        // When a subclass returns params, its layout must contain a view with id status_bar_fix.
        // The getter is called twice here, so it should return equivalent params each time.
        if (getStatusBarLayoutParams() != null) {
            statusBarView = rootView.findViewById(R.id.status_bar_fix);
            statusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00b6ec));
            statusBarView.setLayoutParams(getStatusBarLayoutParams());
        }
        return rootView;

    }

    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 获取当前布局的id
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    public boolean shouldFixStatusBar() {
        return false;
    }

    /**
     * 加载布局
     */
    @Deprecated
    public final View inflateView(int resource) {
        return LayoutInflater.from(getActivity()).inflate(resource, null);
    }

    protected void showLoadingDialog(String msg) {
        if (null == loadingDialog) {
            loadingDialog = BMDialogUtils.showProgressDialog(activity, msg).create();
        }
        // The message is used only when the dialog is first built; while a dialog is kept, later
        // calls reshow it with its old text.
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoadingDialog build a new dialog, which picks
            // up its new message.
            loadingDialog = null;
        }
    }
}
