/*
 * Shows the first-start statement with agree and disagree buttons. Disagree logs a TCAgent event
 * and closes the screen. Agree stores isNotFirstStart as true, so LoadingActivity skips this
 * screen on later launches, then logs an event and opens GuideActivity with the extras this screen
 * was given.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.downframework.util.PreferenceUtil;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

public class StatementActivity extends SyvimexActivity implements View.OnClickListener{

    Button agreeButton;
    Button disagreeButton;
    @Override
    public void initView() {
        agreeButton= (Button) findViewById(R.id.agree);
        agreeButton.setOnClickListener(this);
        disagreeButton=(Button)findViewById(R.id.disagree);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.disagree:
                TCAgent.onEvent(this, "免责申明","免责申明不同意被点击了，结束了页面");
                finish();
                break;
            case R.id.agree:
                // Stored before leaving, so the choice holds even if the guide is never finished.
                PreferenceUtil.putBoolean("isNotFirstStart", true);
                TCAgent.onEvent(this, "免责申明","免责申明同意被点击了，开启了引导页面");

                jumpToGuide();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    protected void jumpToGuide(){
        Intent intent=new Intent(this,GuideActivity.class);
        Bundle bundle=new Bundle();
        // Forwards tabConfigs, advOpen and advBitmap unchanged; getExtras must be non-null, which
        // holds when LoadingActivity starts this screen, since it always adds a bundle.
        bundle.putSerializable("tabConfigs",getIntent().getExtras().getSerializable("tabConfigs"));
        bundle.putSerializable("advOpen",getIntent().getExtras().getSerializable("advOpen"));
        bundle.putParcelable("advBitmap",getIntent().getExtras().getParcelable("advBitmap"));

        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the statement from the back stack once the guide opens.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the only ways out are the two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
