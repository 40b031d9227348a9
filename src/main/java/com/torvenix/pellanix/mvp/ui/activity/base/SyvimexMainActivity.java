/*
 * Sets up each screen in onCreate in this order: decor view factory and BackgroundLibrary hooks
 * before super.onCreate, a translucent status bar from KitKat on, the layout from getLayoutId,
 * view binding, cached resources, and finally the subclass's initView. Subclasses provide
 * getLayoutId and initView. The rest of the class supplies a reusable loading dialog, fragment add
 * or replace, and an action bar height lookup.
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

import com.daasuu.ei.R;
import com.torvenix.pellanix.forum.utils.AccountUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.noober.background.BackgroundLibrary;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Base for main screens, set up like SyvimexActivity but with no swipe-to-close panel.
 */
public abstract class SyvimexMainActivity extends AppCompatActivity {

    /**
     * Set in onCreate through getResources, so it is already density-adapted.
     */
    protected Resources resources;
    private Unbinder unbinder;
    protected Dialog loadingDialog;

    protected int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int[] attr = { R.attr.actionBarSize };
        TypedArray array = obtainStyledAttributes(tv.data, attr);
        int actionBarHeight = array.getDimensionPixelSize(0, -1);
        // -1 stands for an unresolved actionBarSize; recycling releases the styled array.
        array.recycle();
        return actionBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both inflation hooks go in before super.onCreate, ahead of setContentView.
        com.torvenix.pellanix.mvp.ui.view.SupportDecorViewFactory.install(this);
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        // KitKat, API 19, is included here; SyvimexActivity starts one level later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());

        if (AccountUtils.isContextMissing()) AccountUtils.setContext(getApplicationContext());
        // Bound before initView, so subclass code can use its @BindView fields.
        unbinder = ButterKnife.bind(this);

        resources = getResources();

        initView();
    }

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a dialog that is still visible is dismissed here.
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
                // add keeps the fragments already in containerId; replace removes them first.
                ft.add(containerId, targetFrag);
            } else {
                ft.replace(containerId, targetFrag);
            }

            // Allows a commit after state was saved. Any exception above is logged and nothing is
            // committed.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("SyvimexMainActivity", "setFragment failed", e);
        }
    }

    protected void showLoadingDialog(String msg) {
        // Reuses an existing dialog, so msg is taken only when the dialog is first built.
        if (loadingDialog == null) {
            loadingDialog = BMDialogUtils.showProgressDialog(this, msg).create();
        }

        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Skipped while finishing, so no dialog is shown for a closing activity.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Nulling the field lets the next showLoadingDialog build a dialog with its new
            // message.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public abstract int getLayoutId();

    /**
     * Runs the 375-wide conversion on every call, so every caller gets adapted metrics.
     */
    @Override
    public Resources getResources() {
        // 使用 px 作为单位，以当前设备的宽为基准进行适配，此时需传入 UI 图的设计图尺寸
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }
}
