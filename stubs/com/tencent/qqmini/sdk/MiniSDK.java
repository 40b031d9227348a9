// Stand-in for the QQ mini-game SDK, which no registry serves: init keeps the application context
// (AppLoaderFactory); startMiniAppById opens no mini game (it logs the id and returns).
package com.tencent.qqmini.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MiniSDK {
    public static void init(Context context) {
        com.tencent.qqmini.sdk.launcher.AppLoaderFactory.g().setContext(context);
    }

    public static void startMiniAppById(Activity activity, String appId) {
        Log.i("MiniSDK", "no mini-game engine here; not starting " + appId);
    }
}
