/*
 * Sends the user to the system app-details page for this package when its view is clicked. On
 * return with request code 636 it finishes, goes home and sets the MIUI preference flag to false.
 */
package com.torvenix.pellanix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.common.utils.AppInfoUtils;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.ui.base.BaseActivity;

public class MIUIActivity extends BaseActivity {

    /**
     * The View argument is not read; only the package name is passed on.
     */
    public void click(View view) {
        AppInfoUtils.showInstalledAppDetails(this, getPackageName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Only request code 636 is handled. The result code and intent are not checked, so any
            // return with that code takes this path.
            case 636:
                finish();
                BaseActivity.go2Home(this);
                SharePreferenceUtils.setMIUIState(this, false);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miui);
    }
}
