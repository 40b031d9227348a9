/*
 * Disclaimer screen. Agreeing stores isNotFirstStart as true, logs an event, opens GuideActivity
 * and closes this screen. Disagreeing logs an event and closes it, and the back key is consumed so
 * one of the two buttons must be used.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.utils.PreferenceStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 功能：免责申明界面
 */

public class StatementActivity extends SyvimexActivity implements View.OnClickListener {

  Button agreeButton;
  Button disagreeButton;

  @Override
  public int getLayoutId() {
    return R.layout.activity_statement;
  }

  @Override
  public void initView() {
    agreeButton = (Button) findViewById(R.id.agree);
    agreeButton.setOnClickListener(this);
    disagreeButton = (Button) findViewById(R.id.disagree);
    disagreeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.agree:
        // The flag is stored before the guide opens.
        PreferenceStore.putBoolean("isNotFirstStart", true);
        TCAgent.onEvent(this, "", "免责申明同意被点击了，开启了引导页面");
        initSwipePanel();
        break;

      case R.id.disagree:
        TCAgent.onEvent(this, "", "免责申明不同意被点击了，结束了页面");
        finish();
        break;

      default:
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



  /**
   * Starts GuideActivity, then finishes this activity, so back from the guide cannot return here.
   */
  protected void initSwipePanel() {
    Intent mIntentMain = new Intent(StatementActivity.this, GuideActivity.class);
    startActivity(mIntentMain);
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 重写此方法，不响应手机或模拟器上相关操作
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

}
