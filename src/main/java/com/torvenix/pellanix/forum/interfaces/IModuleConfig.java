/*
 * Lets a module add its IAppLife hooks and activity lifecycle callbacks into lists the caller
 * supplies.
 */
package com.torvenix.pellanix.forum.interfaces;

import android.app.Application;
import android.content.Context;

import java.util.List;

public interface IModuleConfig {
    void injectAppLifes(Context context, List<IAppLife> appLifes);
    void injectActivityLifecycles(Context context, List<Application.ActivityLifecycleCallbacks> lifecycle);
}
