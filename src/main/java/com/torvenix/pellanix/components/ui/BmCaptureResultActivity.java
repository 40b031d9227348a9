/*
 * Shows a scan result, passed as the "result" string extra, under a top bar titled 扫描结果. Only the
 * left button is visible, and it and the back button both close the screen.
 */
package com.torvenix.pellanix.components.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.torvenix.pellanix.components.views.view.BmActionBarView;
import com.zhangkongapp.joke.pellanix.R;

public class BmCaptureResultActivity extends Activity {

    private BmActionBarView topBar;
    private TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_capture_result);

        tv = (TextView) findViewById(R.id.id_scan_result);
        topBar = (BmActionBarView) findViewById(R.id.id_scan_top_bar);
        topBar.setOnLeftAndRightClickListener(new BmActionBarView.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onBackButtonClick() {
                finish();
            }
        });
        topBar.setLeftButtonAndRightButtonVisibility(true, false);
        topBar.setMiddleTextViewAndRightTextViewValue("扫描结果", "");
        showResult();
    }

    private void showResult() {
        Bundle bundle = getIntent().getExtras();
        String result = bundle.getString("result");
        if (!result.equals("http://")) {
            tv.setText(result);
        }
    }
}
