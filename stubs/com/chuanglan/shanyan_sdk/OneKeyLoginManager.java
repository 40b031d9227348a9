// Stand-in for the one-key login SDK, which no registry serves. It reaches no carrier: init and the
// number pre-fetch both report cancel, so callers fall back to their other sign-in ways.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {
    /** The code every call reports: the user's sign-in did not happen (cancelled). */
    public static final int CODE_CANCEL = -1;
    private static final String RESULT_CANCEL = "one-key login cancelled (stand-in SDK)";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private boolean debug;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (debug) Log.i("OneKeyLogin", "init appId=" + appId + ": " + RESULT_CANCEL);
        if (listener != null) listener.getInitStatus(CODE_CANCEL, RESULT_CANCEL);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) listener.getPhoneInfoStatus(CODE_CANCEL, RESULT_CANCEL);
    }
}
