/*
 * Loads a plugin object from a separate context and forwards host activity lifecycle events to it
 * by reflection. initPlugin must run first: it records the application and, through PluginManager,
 * obtains a context whose class loader instantiates PluginEntry. The callActivity methods look up
 * the matching public method on that object and invoke it. getFuncPtr hands the stored application
 * to NativeCtrl and returns its result.
 */
package com.torvenix.bamenplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.syvimex.jni.NativeCtrl;
import com.syvimex.xuanfu.view.PluginManager;

import java.lang.reflect.Method;

public class PluginManagerImpl {
    private static PluginManagerImpl mPluginManagerImpl = null;

    private Context context;
    private Application application;
    private Object plugin;
    private ClassLoader appclassLoader;
    private String TAG = "janus_plugin";

    /**
     * Lazy creation with no synchronization, so there is one instance only while calls come from a
     * single thread.
     */
    public static PluginManagerImpl getInstance()
    {
        if(mPluginManagerImpl == null)
        {
            mPluginManagerImpl = new PluginManagerImpl();
        }
        return mPluginManagerImpl;
    }

    @Keep
    public String getFuncPtr()
    {
        Log.i(TAG, "getFuncPtr: PluginManagerImpl");
        return  NativeCtrl.getInstance().init(application, "/sdcard/log.txt", "/data/test/testConfig.txt");
    }

    public void initPlugin(Application application, ClassLoader appclassLoader)
    {
        this.application = application;
        this.appclassLoader = appclassLoader;
        initPlugin(this.application);
        Log.i(TAG, "initPlugin: ");
    }

    /**
     * onCreate receives the plugin context, the activity and this manager. The other lifecycle
     * methods are looked up with no parameters and ignore their activity argument. If loading
     * failed, plugin is null and the lookup throws inside the try, so only a stack trace is
     * printed.
     */
    public void callActivityCreate(Activity activity)
    {
        try {
            Method pluginMethod = plugin.getClass().getMethod("onCreate", Context.class, Activity.class, PluginManagerImpl.class);
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(plugin, context, activity, this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "callActivityCreate: ");
    }

    public void callActivityDestroy(Activity activity)
    {
        try {
            Method pluginMethod = plugin.getClass().getMethod("onDestroy");
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(plugin);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "callActivityDestroy: ");
    }

    public void callActivityResume(Activity activity)
    {
        try {
            Method pluginMethod = plugin.getClass().getMethod("onResume");
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(plugin);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "callActivityResume: ");
    }

    public void callActivityPause(Activity activity)
    {
        try {
            Method pluginMethod = plugin.getClass().getMethod("onPause");
            pluginMethod.setAccessible(true);
            pluginMethod.invoke(plugin);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "callActivityPause: ");
    }

    /**
     * Any exception here is printed and swallowed, which leaves context or plugin null.
     */
    private void initPlugin(Application application)
    {
        try {
            PluginManager.getInstance().setContext(application);
            context = PluginManager.getInstance().loadPath();
            ClassLoader classLoader = context.getClassLoader();
            Class<?> Plugin = classLoader.loadClass("com.torvenix.bamenplugin.PluginEntry");
            plugin = Plugin.getConstructor().newInstance();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
