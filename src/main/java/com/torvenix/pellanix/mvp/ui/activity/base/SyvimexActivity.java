/*
 * Base activity that builds each screen in a fixed order in onCreate. The order is: layout
 * inflation hooks, the status bar flag, the layout from getLayoutId, view binding, cached
 * resources, the subclass's initView, and finally a swipe-to-close panel around the content.
 * Subclasses supply only getLayoutId and initView, and can rely on bound views inside initView.
 * The class also offers one reusable loading dialog, fragment swapping, and density adaptation
 * through getResources.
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

public abstract class SyvimexActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from getResources, so it carries the density adaptation.
     */
    protected Resources resources;
    private Unbinder unbinder;
    /**
     * Shared by showLoadingDialog and dismissLoadingDialog; null means no dialog is currently
     * built.
     */
    protected Dialog loadingDialog;

    protected int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int[] attr = {R.attr.actionBarSize};
        TypedArray array = obtainStyledAttributes(tv.data, attr);
        // Returns -1 if the theme does not resolve actionBarSize; the array is recycled right
        // after reading.
        int actionBarHeight = array.getDimensionPixelSize(0, -1);
        array.recycle();
        return actionBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both inflation hooks are installed before super.onCreate, ahead of any layout inflation.
        com.torvenix.pellanix.mvp.ui.view.SupportDecorViewFactory.install(this);
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        //使状态栏透明
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Applies only above KitKat, that is from API 20 on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        if (AccountUtils.isContextMissing()) AccountUtils.setContext(getApplicationContext());
        // Binding comes before initView, so @BindView fields are already set when subclass code
        // first runs.
        unbinder = LegacyViewBinders.bindIfMissing(ButterKnife.bind(this), this, this, butterknife.internal.Finder.ACTIVITY);

        resources = getResources();

        initView();
        // Runs after setContentView and initView, so the panel wraps the content view the layout
        // created.
        initSwipePanel();
    }

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a dialog that is still showing is dismissed; a built but hidden one is kept.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * With init true the fragment is added, otherwise it replaces the one in containerId. Any
     * exception is logged and nothing is committed.
     */
    protected final void setFragment(int containerId, Fragment targetFrag, boolean init) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            if (init) {
                ft.add(containerId, targetFrag);
            } else {
                ft.replace(containerId, targetFrag);
            }

            // A commit after the state is saved does not throw here, but the change may be lost if
            // the activity is recreated.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("SyvimexActivity", "setFragment failed", e);
        }
    }

    protected void showLoadingDialog(String msg) {
        // An existing dialog is reused as it is, so msg only takes effect when the dialog is first
        // built; dismissLoadingDialog drops it so the next call builds a new one.
        if (loadingDialog == null) {
            loadingDialog = BMDialogUtils.showProgressDialog(this, msg).create();
        }

        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Skipped while finishing, since showing a dialog for a closing window can fail.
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
     * The design width of 375 is applied on every call, so each caller, onCreate included, gets
     * the adapted density.
     */
    @Override
    public Resources getResources() {
        // 使用 px 作为单位，以当前设备的宽为基准进行适配，此时需传入 UI 图的设计图尺寸
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    private void initSwipePanel() {
        SwipePanel swipeBackLayout = new SwipePanel(this);
        // Each edge reacts to a 15dp strip, and both edges show the same drawable.
        swipeBackLayout.setLeftEdgeSize(UIUtil.dip2px(this, 15f));
        swipeBackLayout.setLeftDrawable(com.torvenix.forum.R.drawable.logo);
        //启用右边滑动返回
        swipeBackLayout.setRightEnabled(true);
        swipeBackLayout.setRightEdgeSize(UIUtil.dip2px(this, 15f));
        swipeBackLayout.setRightDrawable(com.torvenix.forum.R.drawable.logo);
        swipeBackLayout.wrapView(this.findViewById(android.R.id.content));
        swipeBackLayout.setOnFullSwipeListener(position -> {
            closeOnSwipe(swipeBackLayout, position);
        });
    }

    private void closeOnSwipe(SwipePanel swipeBackLayout, int position) {
        // Finishes first, then closes the panel at the edge that was swiped.
        finish();
        swipeBackLayout.close(position);
    }
}
