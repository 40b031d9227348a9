/*
 * Splash screen that starts a socket-connect thread and a loading thread when created. startNext
 * routes to ProtocolActivity while the stored protocol state is false and to MainTabsActivity
 * otherwise. It finishes the splash screen in both cases.
 */
package com.torvenix.pellanix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.common.utils.SharePreferenceUtils;

public class LoadingActivity extends Activity {

  private void asyncBuiltSocket() {
    new Thread(new SocketConnectRunnable(this)).start();
  }

  private void asyncRun() {
    new Thread(new LoadingRunnable(this))
        .start();
  }

  /**
   * On the protocol branch, ProtocolRunnable runs on a new thread alongside the switch to
   * ProtocolActivity.
   */
  final void startNext() {
    if (!SharePreferenceUtils.getProtocolState(this)) {
      new Thread(new ProtocolRunnable(this))
          .start();
      startActivity(new Intent(this, ProtocolActivity.class));
      finish();
    } else {
      startActivity(new Intent(this, MainTabsActivity.class));
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loading);
    asyncBuiltSocket();
    asyncRun();

  }
}
