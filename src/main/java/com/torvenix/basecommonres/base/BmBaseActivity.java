package com.torvenix.basecommonres.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older task screens: sets the layout that getLayoutId() names, then runs initView();
 * context is the screen itself.
 */
public abstract class BmBaseActivity extends AppCompatActivity {

    protected Context context;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
    }
}
