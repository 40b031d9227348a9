package com.melvoto.mvp.view.activity.base;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 交易页面基类：设置 getLayoutId() 的布局，绑定 ButterKnife 的视图，然后调用 initialize()。
 */
public abstract class AtBaseActivity extends AppCompatActivity {

    protected Resources resources;

    public abstract int getLayoutId();

    public abstract void initialize();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initialize();
    }
}
