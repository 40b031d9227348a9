/*
 * Shows an eight-second countdown on a text view, then leaves for the protocol screen or the main
 * screen depending on the stored protocol state. A Runnable on a main-thread Handler reposts
 * itself to tick the countdown, and tapping the text skips ahead and cancels it. Both exits finish
 * this activity, and the back key is swallowed while the screen is showing.
 */
package com.torvenix.pellanix.component.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.ProtocolActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

public class BmHistoryActivity extends Activity {
    private TextView hideTimeView;
    /**
     * Decremented once per tick. The run at 0 s shows "8秒 跳过", and each later second shows one
     * less, down to 1 at about 7 s. The run at about 8 s finds 0 and navigates.
     */
    private int countdownSeconds = 8; // 倒计时8秒
    private Handler handler = new Handler();
    private Runnable countdownRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_history);
        final boolean isAd = SharePreferenceUtils.getBooleanSharePreference(getApplicationContext(), "is_boot", "isAd");
        hideTimeView = (TextView) findViewById(R.id.id_tv_history_hideTime);
        hideTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextScreen(isAd);
                if (null != handler) { // 离开页面停止倒计时
                    handler.removeCallbacks(countdownRunnable);
                }
            }
        });
        countdownRunnable = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    hideTimeView.setText(countdownSeconds + "秒 跳过");
                    countdownSeconds--;
                    handler.postDelayed(this, 1000);
                } else {
                    goToNextScreen(isAd);
                }
            }
        };
        // A zero delay still queues the first tick on the main looper instead of running it
        // inline.
        handler.postDelayed(countdownRunnable, 0);
    }

    /**
     * Finishes this screen on both branches, so back cannot return to the countdown.
     */
    private void goToNextScreen(boolean isAd) {
        if (!SharePreferenceUtils.getProtocolState(BmHistoryActivity.this)) {
            startActivity(new Intent(BmHistoryActivity.this, ProtocolActivity.class));
            BmHistoryActivity.this.finish();
        } else {
            startActivity(new Intent(BmHistoryActivity.this, MainActivity.class));
            BmHistoryActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this removal, a pending tick could run after destruction and start the next
        // screen a second time.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
