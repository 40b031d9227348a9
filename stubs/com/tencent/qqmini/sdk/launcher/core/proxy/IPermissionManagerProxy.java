// Stand-in for the QQ mini-game SDK's permission proxy, which no registry serves: the request
// reports whether the app already holds the permission (it shows no system prompt).
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;

public interface IPermissionManagerProxy {
    interface RequestListener {
        void onResult(boolean granted);
    }

    void requestForPermission(Context context, String permission, RequestListener listener);
}
