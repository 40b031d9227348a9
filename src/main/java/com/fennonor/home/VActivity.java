package com.fennonor.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torvenix.pellanix.mvp.ui.view.SupportDecorViewFactory;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the modifier app's screens: sets the layout, binds its views, then runs the screen's
 * own start (initialize, initData, startSplash: each screen fills the one it uses).
 */
public abstract class VActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SupportDecorViewFactory.install(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initialize();
        initData();
        startSplash();
    }

    public abstract int getLayoutId();

    public void initialize() {
    }

    public void initData() {
    }

    public void startSplash() {
    }

    /** The page's name in the analytics events. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getVersionTitle() {
        return getPageName();
    }

    public Context getContext() {
        return this;
    }

    public Context getCurrentContext() {
        return this;
    }

    public void showLoading(String msg) {
        dismissLoading();
        loading = ProgressDialog.show(this, null, msg);
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
