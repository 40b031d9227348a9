package com.torvenix.pellanix.sandbox.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the sandbox's plain screens: sets the layout that layoutId() names, then runs initView().
 */
public abstract class BaseSandBoxActivity extends AppCompatActivity {

    public abstract int layoutId();

    /** The screen's name for the statistics. */
    public abstract String getClassName();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initView();
    }
}
