package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.pellanix.common.BundleKeys;

/**
 * 应用列表容器页：其调用方只传入名称、分类 id 与目标内容 id（BundleKeys）；本页显示该名称。
 * 其列表（旧版 CommonListFragment）仍在构建之外。
 */
public class CommonAppListContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 32, 0, 32);
        title.setTextSize(18);
        Bundle extras = getIntent().getExtras();
        title.setText(extras == null ? null : extras.getString(BundleKeys.NAME));
        setContentView(title);
    }
}
