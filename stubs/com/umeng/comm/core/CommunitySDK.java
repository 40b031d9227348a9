/*
 * Stand-in for the Umeng micro-community SDK (com.umeng.comm), which no registry serves. After the app's own server has
 * checked a points user's name and password, the app hands that user to the community so that its posts carry the
 * same account. There is no community server here: the stand-in keeps the user handed to it as the community's
 * signed-in user and answers the listener with code 0 on the main thread, as the SDK does once its server has
 * accepted the user; a user with no id is refused (code -1).
 */
package com.umeng.comm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

public class CommunitySDK {
    private CommUser loggedInUser;

    public void loginToUmengServer(Context context, final CommUser user, final LoginListener listener) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean accepted = user != null && user.id != null && !user.id.isEmpty();
                if (accepted) {
                    loggedInUser = user;
                }
                listener.onComplete(accepted ? 0 : -1, accepted ? loggedInUser : null);
            }
        });
    }
}
