package com.torvenix.pellanix.components.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.torvenix.pellanix.basecommons.utils.AboutLinks;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The user agreement that the older start screens show until it is accepted: accepting keeps that and opens the
 * main screen; declining leaves.
 */
public class ProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ((WebView) findViewById(R.id.id_wv_protocol)).loadUrl(AboutLinks.userAgreementUrl(this));
        findViewById(R.id.id_btn_protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreferenceUtils.setProtocolState(ProtocolActivity.this, true);
                startActivity(new Intent(ProtocolActivity.this, MainActivity.class));
                finish();
            }
        });
        findViewById(R.id.id_btn_protocol_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
