// Stand-in for the Pangle ad SDK, which no registry serves: the ad page activity that the app
// excludes from screen adaptation. It loads no ad and closes at once.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.os.Bundle;

public class Stub_Standard_Portrait_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
