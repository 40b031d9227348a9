/*
 * Hooks a component implements to run when the application is created, when it terminates, and
 * when its base context is attached.
 */
package com.torvenix.pellanix.forum.interfaces;

import android.app.Application;
import android.content.Context;

public interface IAppLife {

    void onAppCreate(Application application);
    void onAppTerminate(Application application);
    void attachBaseContext(Context base);
}
