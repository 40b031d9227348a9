package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pellanix.basecommonlib.utils.StatusCompatUtils;

/**
 * Base of the detail screens whose header draws under a transparent status bar: sets the layout
 * that setLayout() names, then runs initView() and initData().
 */
public abstract class BaseImmersiveActivity extends AppCompatActivity {

    protected abstract int setLayout();

    public abstract void initView();

    public abstract void initData();

    /** The screen's name for the statistics. */
    public abstract String getClassName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatUtils.removeTransparent(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
        setContentView(setLayout());
        initView();
        initData();
    }

    protected <T extends View> T bindViewById(@IdRes int id) {
        return findViewById(id);
    }
}
