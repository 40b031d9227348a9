// Stand-in for the GDT ad SDK, which no registry serves: the ad page activity that the app
// excludes from screen adaptation. It loads no ad and closes at once.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;

public class RewardvideoLandscapeADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
