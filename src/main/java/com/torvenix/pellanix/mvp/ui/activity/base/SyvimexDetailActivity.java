/*
 * Builds a screen in the same order as SyvimexActivity, but without the decor view factory. The
 * order is: BackgroundLibrary hook, super.onCreate, status bar flag, layout, binding, cached
 * resources, initView, then the swipe panel. Unlike SyvimexActivity, it binds with
 * ButterKnife.bind directly. Subclasses implement getLayoutId and initView. The loading dialog,
 * fragment helper, action bar height and 375-wide density adaptation match the other base
 * activities.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.blankj.swipepanel.SwipePanel;
import com.daasuu.ei.R;
import com.torvenix.pellanix.forum.utils.AccountUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.noober.background.BackgroundLibrary;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Base for detail screens, set up like SyvimexActivity, with a panel that closes on a swipe from
 * either edge.
 */
public abstract class SyvimexDetailActivity extends AppCompatActivity {

    /**
     * Taken from getResources in onCreate, so it holds the density-adapted resources.
     */
    protected Resources resources;
    /**
     * Built lazily by showLoadingDialog and reset to null when dismissed.
     */
    protected Dialog loadingDialog;
    private Unbinder unbinder;

    protected int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int[] attr = { R.attr.actionBarSize };
        TypedArray array = obtainStyledAttributes(tv.data, attr);
        // Gives -1 when actionBarSize does not resolve; the array must be recycled once it has
        // been read.
        int actionBarHeight = array.getDimensionPixelSize(0, -1);
        array.recycle();
        return actionBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, so it is in place before the layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent status bar starts at Lollipop, API 21, one level later than in
            // SyvimexActivity.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());

        if (AccountUtils.isContextMissing()) AccountUtils.setContext(getApplicationContext());
        // Bound before initView, so subclass code sees its @BindView fields set.
        unbinder = ButterKnife.bind(this);

        resources = getResources();

        initView();
        initSwipePanel();
    }

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still on screen when the activity is destroyed is dismissed so its window is
        // not leaked.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected final void setFragment(int containerId, Fragment targetFrag, boolean init) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            if (init) {
                // With init true the fragment is added alongside whatever containerId holds; with
                // false it replaces the fragments already there.
                ft.add(containerId, targetFrag);
            } else {
                ft.replace(containerId, targetFrag);
            }



            // Does not throw if state was already saved, but the change may be lost on restore.
            // Exceptions in this block are logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("SyvimexDetailActivity", "setFragment failed", e);
        }
    }

    protected void showLoadingDialog(String msg) {
        // msg is used only when the dialog is first built; later calls reuse that dialog until
        // dismissLoadingDialog clears it.
        if (loadingDialog == null) {
            loadingDialog = BMDialogUtils.showProgressDialog(this, msg).create();
        }

        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Not shown once the activity is finishing, because its window may already be going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public abstract int getLayoutId();

    /**
     * Adapts density to a 375-wide design on every call, so resources fetched anywhere get the
     * same scaling.
     */
    @Override
    public Resources getResources() {
        // 使用 px 作为单位，以当前设备的宽为基准进行适配，此时需传入 UI 图的设计图尺寸
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    private void initSwipePanel() {
        SwipePanel swipeBackLayout = new SwipePanel(this);
        // The left and right edges each respond to a 15dp strip converted to pixels.
        swipeBackLayout.setLeftEdgeSize(UIUtil.dip2px(this, 15f));
        swipeBackLayout.setLeftDrawable(com.torvenix.forum.R.drawable.logo);
        //启用右边滑动返回
        swipeBackLayout.setRightEnabled(true);
        swipeBackLayout.setRightEdgeSize(UIUtil.dip2px(this, 15f));
        swipeBackLayout.setRightDrawable(com.torvenix.forum.R.drawable.logo);
        // Wraps the content view, so it must run after setContentView in onCreate.
        swipeBackLayout.wrapView(this.findViewById(android.R.id.content));
        swipeBackLayout.setOnFullSwipeListener(position -> {
            closeOnSwipe(swipeBackLayout, position);
        });
        }

    private void closeOnSwipe(SwipePanel swipeBackLayout, int position) {
        // finish is called before the panel closes at the swiped edge.
        finish();
        swipeBackLayout.close(position);
    }
}
