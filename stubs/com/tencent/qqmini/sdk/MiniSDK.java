// Stand-in for the QQ mini-game SDK, which no registry serves: init accepts the call and does
// nothing; no mini game can be opened.
package com.tencent.qqmini.sdk;

import android.content.Context;

public class MiniSDK {
    public static void init(Context context) {
    }
}
