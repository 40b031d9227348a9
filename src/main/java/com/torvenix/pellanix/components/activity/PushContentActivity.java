package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.components.views.TitleBack;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * One pushed system message (extra "pushInfo"): its title and its text.
 */
public class PushContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_content);
        TitleBack titleBack = (TitleBack) findViewById(R.id.id_push_titleback);
        titleBack.setTitle("消息详情");
        titleBack.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        if (pushInfo != null) {
            ((TextView) findViewById(R.id.id_tv_push_title)).setText(pushInfo.getPiTitle());
            ((TextView) findViewById(R.id.id_tv_push_content)).setText(pushInfo.getPiContent());
        }
    }
}
