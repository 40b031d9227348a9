package com.fennonor.home;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.remote.aidl.CaculateAidl;

/**
 * The modifier's window service. Its screens tell it which page is in front ("update" while the
 * batch update page is open, "search" again after it); it answers with the page it held before.
 */
public class WindwonService extends Service {

    private String page = "search";

    private final CaculateAidl.RemoteAddCallback binder = new CaculateAidl.RemoteAddCallback() {
        @Override
        public String exchange(String msg) {
            String previous = page;
            page = msg;
            return previous;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
